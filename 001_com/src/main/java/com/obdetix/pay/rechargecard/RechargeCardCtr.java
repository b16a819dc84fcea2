/*
 * Shows a recharge-card payment page in a full-screen WebView inside the given activity. call
 * first reads pay_url from the bundle's payExtra JSON. It then registers a pending callback for
 * action 1041 with code 8000 and the bundle's order ids and trade numbers. After that it builds
 * the layout, configures the WebView and loads the URL. The page can close the window through
 * closeResultWindow, which is exposed to JavaScript as androidFunction and triggers the activity's
 * back handling on the UI thread.
 */
package com.obdetix.pay.rechargecard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdetix.ActionCallback;
import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.PaymentModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeCardCtr extends Dispatcher {

	private Activity mActivity;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public void call(Activity activity, Bundle mBundle) {
		mActivity = activity;
		String payUrl = this.getPayUrl(mBundle);
		// This is registered before the page loads, so action 1041 already holds this default
		// result while the payment page is open.
		this.setRCardCallback(mBundle);
		
		BaseView bv = new BaseView();
		bv.setActivity(activity);
		activity.setContentView(bv.getFullWebLayout());
		bv.getWebView().getSettings().setDefaultTextEncodingName("UTF-8");

		// 不用高速缓存
		bv.getWebView().getSettings()
				.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 启用javaScript脚本
		bv.getWebView().getSettings().setJavaScriptEnabled(true);
		bv.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		// A wide viewport plus overview mode zooms the page out to fit the screen width.
		bv.getWebView().getSettings().setUseWideViewPort(true); 
		bv.getWebView().getSettings().setLoadWithOverviewMode(true);
		bv.getWebView().getSettings().setSupportZoom(true);
		bv.getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Exposes this object's @JavascriptInterface methods to page scripts as
		// window.androidFunction. On API 17 and later only the annotated closeResultWindow is
		// callable.
		bv.getWebView().addJavascriptInterface(this, "androidFunction"); 
		  
		bv.getWebView().setWebViewClient(new WebViewClient() {
			@SuppressLint("NewApi")
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {
				return super.shouldInterceptRequest(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each link the page follows is loaded again in this same WebView and true is
				// returned, so navigation stays inside the popup.
				view.loadUrl(url);
				return true;
			}
		});
		bv.getWebView().loadUrl(payUrl);
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {

	}

	private void setRCardCallback(Bundle bundle) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("code", Integer.toString(8000));
		map.put("extra", "Pay result unkown");
		// A key missing from the bundle makes getString return null, and that null is stored in
		// the map.
		map.put("orderIds", bundle.getString("orderIds"));
		map.put("tradeNos", bundle.getString("tradeNos"));
		ActionCallback.setCallback(1041, map);
	}

	private String getPayUrl(Bundle bundle) {
		String payExtra = bundle.getString("payExtra");
		String payUrl = "";
		try {
			JSONObject jsonObject = new JSONObject(payExtra);
			// On a parse error or a missing pay_url, the error is logged and "" is returned, and
			// call still goes on to load it.
			payUrl = jsonObject.getString("pay_url");
		} catch (JSONException e) {
			KLog.error(TAG, "call", "get pay_url error", e);
		}
		return payUrl;
	}
	

	@JavascriptInterface
	public void closeResultWindow() {
		// JavaScript bridge calls arrive on a WebView background thread, so the back press is
		// posted to the UI thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity.onBackPressed();
			}
		});
	}


	private final String TAG = PaymentModel.class.getSimpleName();
}
