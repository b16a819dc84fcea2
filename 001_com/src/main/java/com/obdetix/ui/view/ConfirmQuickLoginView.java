package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.ConfirmQuickLoginCtrl;
import com.obdetix.utils.WebUtil;

/**
 * 验证登录模块
 */
public class ConfirmQuickLoginView extends BaseView {

	/**
	 * Set to true by onPageFinished once the page has loaded.
	 */
	private boolean isFinishFlag = false;
	private Activity mActivity;
	private WebView webWindowPage; // 用于显示页面的WebView
	private ConfirmQuickLoginCtrl.ConfirmQuickLoginWebInterface webMethod; // 页面方法
	private final String pageUrl = "/confirmBindPassport.html";

	public ConfirmQuickLoginView(Activity activity) {
		if (activity == null) {
			KLog.error(ConfirmQuickLoginView.class.getSimpleName(), "InitView", "Cant find Activity", null);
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
						// Matches the scheme anywhere in the URL, not only as a prefix; returning
						// true reports the URL as handled here.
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
			ConfirmQuickLoginCtrl.ConfirmQuickLoginWebInterface webMethod) {
		this.webMethod = webMethod;
	}
}
