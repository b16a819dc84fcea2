package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.ModifyPhoneCtrl;
import com.obdetix.utils.WebUtil;

/**
 * 修改手机模块
 */
public class ModifyPhoneView extends BaseView {

	private boolean isFinishFlag = false;
	private Activity mActivity;
	private WebView webWindowPage; // 用于显示页面的WebView
	private ModifyPhoneCtrl.ModifyPhoneWebInterface webMethod; // 页面方法
	private final String pageUrl = "/connentPhone.html";

	/**
	 * A null activity is only logged, which leaves webWindowPage null for every setter.
	 */
	public ModifyPhoneView(Activity activity) {
		if (activity == null) {
			KLog.error(ModifyPhoneView.class.getSimpleName(), "InitView", "Cant find Activity", null);
		} else {
			mActivity = activity;
			init();
		}
	}


	private void init() {
		setActivity(mActivity);
		mActivity.setContentView(getWebLayout());
		webWindowPage = getWebView();
		// 加载页面，并注册页面方法
		WebUtil.loadWeb(mActivity, webWindowPage, pageUrl,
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
	}

	public void setWebMethod(
			ModifyPhoneCtrl.ModifyPhoneWebInterface webMethod) {
		this.webMethod = webMethod;
	}

	public void setPhoneNumberInput(String str) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setPhoneNumber", str));
	}

	public void setReSendText(String str) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setReSendText", str));
	}

	public void setReSendDelay(boolean enable) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setReSendDelay", enable));
	}

	public void setCountdown(String second, String unitText, String reSendText) {
		// Packs seconds, unit text and resend text in that order, e.g. ("30", "s", "Resend")
		// becomes ["30", "s", "Resend"].
		String[] data = new String[3];
		data[0] = second;
		data[1] = unitText;
		data[2] = reSendText;
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setCountdown", data));
	}

	/**
	 * getJS turns the boolean into a call of the page function with the same name.
	 */
	public void setOnLockPhoneNumber(boolean enable) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setOnLockPhoneNumber", enable));
	}
}
