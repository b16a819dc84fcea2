package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.KingSoftConfig;
import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.ctrl.RegisterPassportCtrl;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.WebUtil;

/**
 * 手机注册界面
 */
public class RegisterPassportView extends BaseView {
	private String TAG = RegisterPassportView.class.getSimpleName();

	private boolean isFinishFlag = false; // 判断页面是否已经加载完成
	private WebView webWindowPage; // 用于显示页面的WebView
	private RegisterPassportCtrl.RegisterPassportWebInterface webMethod;

	public RegisterPassportView(Activity activity) {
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
		final String mPage = "/registerPassport.html";

		// 加载页面，并注册页面方法
		WebUtil.loadWeb(mActivity, webWindowPage, mPage,
				new WebUtil.WebPageEvent() {
					@Override
					public void onPageFinished(WebView webView, String url) {
						isFinishFlag = true;
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView webView,
															String url) {
						boolean isOverride = false;
						// Handled URLs return true; every other URL returns false.
						if (url.indexOf("kingsoft://") > -1) {
							isOverride = true;
							webMethod.callMethod(url);
						}
						return isOverride;
					}
				});

		// 绑定流程下显示绑定文案
		if (ViewType.isBind() == 1003) {
			// The text is the string CommonMethod.getString returns for
			// COM_KINGSOFT_REGISTER_BINDING_TXT, and it is sent only when ViewType.isBind()
			// returns 1003.
			setSubmitText(CommonMethod.getString("COM_KINGSOFT_REGISTER_BINDING_TXT"));
		}
        // The agreement is displayed only when isUsePurge() returns false.
        setDisplayAgreement(!KingSoftConfig.isUsePurge());
	}

	public void setWebMethod(RegisterPassportCtrl.RegisterPassportWebInterface webMethod) {
		this.webMethod = webMethod;
	}

	public void setSubmitText(String text) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setSubmitText", text));
	}

	public void setDisplayAgreement(boolean enalbe) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayAgreement", enalbe));
	}
}
