package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.KingSoftConfig;
import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.RegisterPhoneCtrl;
import com.obdetix.utils.WebUtil;

/**
 * @explain 手机注册界面
 */
public class RegisterPhoneView extends BaseView {
	private String TAG = RegisterPhoneView.class.getSimpleName();// 日志TAG
	private Activity mActivity;// Activity上下文
	private WebView webWindowPage;// 网页窗口
	private RegisterPhoneCtrl.RegisterWebInterface webMethod;// JS注入接口
	/**
	 * Passed to every loadOnThread call; false until the current page's onPageFinished runs, and
	 * reset to false when the page is swapped.
	 */
	private boolean isFinishFlag = false;// 页面是否初始化完成
	
	public RegisterPhoneView(Activity activity) {
		// With a null activity only an error is logged, so no layout is set and mActivity and
		// webWindowPage stay null.
		if (activity == null) {
			KLog.error(TAG, "InitView", "Cant find Activity", null);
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
		WebUtil.loadWeb(mActivity, webWindowPage, "/registerPhone.html",
				new WebUtil.WebPageEvent() {
					@Override
					public void onPageFinished(WebView view, String url) {
						// 开放页面初始化消息
						isFinishFlag = true;
					}

					// Returning true keeps the WebView from loading the link, after it is handed
					// to the interface; any other URL loads as usual.
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// 判断特殊链接
						if (url.indexOf("kingsoft://") > -1) {
							webMethod.callMethod(url);
							return true;
						}
						return false;
					}
				});
		// The service agreement is shown only when the purge setting is off.
		if (KingSoftConfig.isUsePurge() == false) {
			this.setDisplayAgreement(true);
		} else {
			this.setDisplayAgreement(false);
		}
	}

	/**
	 * 切换到密码界面
	 */
	public void setPasswordUI() {
		// Cleared first so setter calls made while the second page is loading carry false, as for
		// the first page.
		isFinishFlag = false;
		// 加载WEB窗口页
		WebUtil.loadWeb(mActivity, webWindowPage, "/registerPhone2.html",
				new WebUtil.WebPageEvent() {
					@Override
					public void onPageFinished(WebView view, String url) {
						// 开放页面初始化消息
						isFinishFlag = true;
						// Called after the flag is set, so this call carries isFinishFlag true for
						// the newly loaded page.
						setReSendDelay(true);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// 判断特殊链接
						if (url.indexOf("kingsoft://") > -1) {
							webMethod.callMethod(url);
							return true;
						}
						return false;
					}
				});
	}

	/**
	 * 设置JS注入方法映射
	 */
	public void setWebMethod(RegisterPhoneCtrl.RegisterWebInterface webMethod) {
		this.webMethod = webMethod;
	}
	
	/**
	 * 设置提交按钮文字
	 */
	public void setSubmitText(String text) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setSubmitText", text));
	}

	/**
	 * 设置重发按钮文字
	 */
	public void setReSendText(String text) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setReSendText", text));
	}

	/**
	 * 设置重发按钮Enable
	 */
	public void setReSendDelay(boolean enalbe) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setReSendDelay", enalbe));
	}

	/**
	 *
	 * 设置重发倒计时
	 */
	public void setCountdown(String second, String t_second, String t) {
		// The three values reach the single setCountdown JS call as one array in this order.
		String[] data = new String[]{second, t_second, t};
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setCountdown", data));
	}
	
	/**
	 * 设置 服务协议 显示/隐藏
	 */
	public void setDisplayAgreement(boolean enalbe) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayAgreement", enalbe));
	}
}
