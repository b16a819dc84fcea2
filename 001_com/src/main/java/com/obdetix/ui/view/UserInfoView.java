package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.UserInfoCtrl;
import com.obdetix.utils.WebUtil;

/**
 * @explain 用户信息界面
 */
public class UserInfoView extends BaseView {
	private Activity mActivity;// Activity上下文
	private WebView webWindowPage;// 网页窗口
	private UserInfoCtrl.UserInfoWebInterface webMethod;// JS注入接口
	/**
	 * Given to every loadOnThread call; only onPageFinished sets it to true.
	 */
	private boolean isFinishFlag = false;// 页面是否初始化完成
	
	public UserInfoView(Activity activity) {
		// A null activity is only logged; the view then has no layout and no web page.
		if (activity == null) {
			KLog.error(UserInfoView.class.getSimpleName(), "InitView", "Cant find Activity", null);
		} else {
			this.mActivity = activity;
			init();
		}
	}

	/**
	 * 初始化操作
	 */
	private void init() {
		setActivity(mActivity);
		mActivity.setContentView(getWebLayout());
		webWindowPage = getWebView();
		WebUtil.loadWeb(mActivity, webWindowPage, "/userInfo.html",
				new WebUtil.WebPageEvent() {
					@Override
					public void onPageFinished(WebView view, String url) {
						// 开放页面初始化消息
						isFinishFlag = true;
					}
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// 判断特殊链接
						if (url.indexOf("kingsoft://") > -1) {
							// The handler calls webMethod directly, so setWebMethod needs to run
							// before the page navigates to such a link.
							webMethod.callMethod(url);
							return true;
						}
						return false;
					}
				});
		// Sends an empty top message right after loading starts.
		setTimerMsg("");
	}

	/**
	 * 设置JS注入方法映射
	 */
	public void setWebMethod(UserInfoCtrl.UserInfoWebInterface webMethod) {
		this.webMethod = webMethod;
	}

	/**
	 * 设置顶部文字
	 */
	public void setTimerMsg(String timerMsg) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setTimerMsg", timerMsg));
	}

	/**
	 *
	 * 设置当前登录信息
	 */
	public void setAccountInput(String mAccount) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setAccount",mAccount));
	}

	/**
	 * 设置 "绑定手机" 按钮显示/隐藏
	 */
	public void setDisplayConnentPhone(boolean enable) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayConnentPhone", enable));
	}

	/**
	 * 设置 "绑定通行证" 按钮显示/隐藏
	 */
	public void setDisplayConnentPassport(boolean enable) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayConnentPassport", enable));
	}
	
	/**
	 * 设置登出按钮显示/隐藏
	 */
	public void setDisplayLogout(boolean enable) {
		// The logout button is driven by the page's setDisplaySubmit function; hiding it also
		// sends setMargin with "10".
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplaySubmit", enable));
		if (enable == false) {
			WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setMargin", "10"));
		}
	}

	/**
	 * 设置底部广告
	 */
	public void setBottomAdUrl(String url) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setBottomAdUrl", url));
	}

	/**
	 * 设置“已绑定手机用户”前缀文字
	 */
	public void setConnentPhoneText(String text) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setConnentPhoneText", text));
	}
}
