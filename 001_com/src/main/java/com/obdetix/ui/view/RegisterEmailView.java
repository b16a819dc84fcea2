package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.KingSoftConfig;
import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.RegisterEmailCtrl;
import com.obdetix.utils.WebUtil;

/**
 * 邮箱注册界面
 */
public class RegisterEmailView extends BaseView {
	private String TAG = RegisterEmailView.class.getSimpleName();

	private boolean isFinishFlag = false; // 判断页面是否已经加载完成
	private Activity mActivity;
	private WebView webWindowPage; // 用于显示页面的WebView
	private RegisterEmailCtrl.RegisterEmailWebInterface webMethod;

	public RegisterEmailView(Activity activity) {
		if (activity == null) {
			KLog.error(TAG, "InitView", "Cant find Activity", null);
		} else {
			mActivity = activity;
			init();
		}
	}


	private void init() {
		setActivity(mActivity);
		mActivity.setContentView(getWebLayout());
		webWindowPage = getWebView();
		final String mPage = "/registerEmail.html";
		// 加载页面，并注册页面方法
		WebUtil.loadWeb(mActivity, webWindowPage, mPage,
				new WebUtil.WebPageEvent() {
					@Override
					public void onPageFinished(WebView webView, String url) {
						// 当页面加载完成之后，才可以执行js
						isFinishFlag = true;
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView webView,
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
        // The agreement is shown only when KingSoftConfig.isUsePurge() is false; the call runs
        // right after loadWeb returns, with the flag as it is then.
        setDisplayAgreement(!KingSoftConfig.isUsePurge());
	}

	public void setPasswordUI() {
		// Reset so setter calls made while the second page loads pass false rather than the first
		// page's true.
		isFinishFlag = false; // 初始化加载状态
		final String mPage = "/registerEmail2.html";
		// 加载页面，并注册页面方法
		WebUtil.loadWeb(mActivity, webWindowPage, mPage,
				new WebUtil.WebPageEvent() {
					@Override
					public void onPageFinished(WebView webView, String url) {
						// 当页面加载完成之后，才可以执行js
						isFinishFlag = true;
						// Called after the flag is set, so it passes true to the freshly loaded
						// page.
						setReSendDelay(true);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView webView,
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

	public void setEmailWebMethod(RegisterEmailCtrl.RegisterEmailWebInterface webMethod) {
		this.webMethod = webMethod;
	}

	public void setSubmitText(String text) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setSubmitText", text));
	}

	public void setReSendText(String text) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setReSendText", text));
	}

	public void setReSendDelay(boolean enable) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setReSendDelay", enable));
	}

	public void setCountdown(String second, String unitText, String reSendText) {
		// Order is seconds, unit, resend text, e.g. ("60", "s", "Resend") becomes ["60", "s",
		// "Resend"].
		String[] data = new String[3];
		data[0] = second;
		data[1] = unitText;
		data[2] = reSendText;
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setCountdown", data));
	}

	public void setDisplayAgreement(boolean enalbe) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayAgreement", enalbe));
	}
}
