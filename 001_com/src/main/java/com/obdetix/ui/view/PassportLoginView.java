package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.PassportLoginCtrl;
import com.obdetix.utils.WebUtil;

/**
 * 登录模块
 */
public class PassportLoginView extends BaseView {

	private boolean isFinishFlag = false; // 判断页面是否已经加载完成
	private Activity mActivity;
	private WebView webWindowPage; // 用于显示页面的WebView
	private PassportLoginCtrl.LoginWebInterface webMethod;

	public PassportLoginView(Activity activity) {
		if (activity == null) {
			KLog.error(PassportLoginView.class.getSimpleName(), "InitView", "Cant find Activity", null);
		} else {
			mActivity = activity;
			init();
		}
	}

	/**
	 * Only prepares the WebView; showLoginPage must follow for anything to be shown.
	 */
	private void init() {
		setActivity(mActivity);
		mActivity.setContentView(getWebLayout());
		webWindowPage = getWebView();
	}

	/**
	 * 显示登录页面
	 */
	public void showLoginPage() {
		final String mPage = "/login.html";
		// 加载页面，并注册页面方法
		WebUtil.loadWeb(mActivity, webWindowPage, mPage,
				new WebUtil.WebPageEvent() {
					@Override
					public void onPageFinished(WebView webView, String url) {
						// 当页面加载完成之后，才可以执行js
						isFinishFlag = true;
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
															String url) {
						boolean isOverride = false;
						if (url.indexOf("kingsoft://") > -1) {
							// 如果调用的是KSO方法，则回调给回调类
							isOverride = true;
							webMethod.callMethod(url);
						}
						return isOverride;
					}
				});
	}

	public void setWebMethod(PassportLoginCtrl.LoginWebInterface webMethod) {
		this.webMethod = webMethod;
	}

	public void setAccountInput(String mAccount) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setAccount", mAccount));
	}

	public void setPasswordInput(String mPassword) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setPwd", mPassword));
	}

	/**
	 * The whole array is handed to getJS as one argument for the page's setAccountList function.
	 */
	public void setAccountList(String[] mAccountList) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setAccountList", mAccountList));
	}
}
