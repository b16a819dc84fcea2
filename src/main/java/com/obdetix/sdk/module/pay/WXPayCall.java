/*
 * Runs a WeChat H5 payment inside a full-screen WebView. It loads the mweb_url stored in
 * PayURLResult and sends the stored preferer as the Referer header. Page navigations are
 * intercepted: a weixin link is opened as an external ACTION_VIEW intent with request code 1, and
 * any other link is reloaded with the same Referer. When request 1 returns, the activity finishes;
 * no payment callback is made here.
 */
package com.obdetix.sdk.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class WXPayCall extends Activity {
	private static final String TAG = "WXPayCall";

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWebView = new WebView(this);
		// -1 is MATCH_PARENT for both width and height, so the WebView fills the screen.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		mWebView.setLayoutParams(params);
		setContentView(mWebView);
		mWebView.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setUseWideViewPort(true);

		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Non-weixin links return true because this code loads them itself; weixin links
				// return the base class's result.
				boolean isSuper = true;
				Log.i("wxpay", url);
				Uri uri = Uri.parse(url);
				Log.i("wxpay", "scheme=" + uri.getScheme());
				if ("weixin".equals(uri.getScheme())) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(uri);

					startActivityForResult(intent, 1);
					Log.d(TAG, "333 weixin");
					// Loading about:blank leaves the view empty while the external app handles the
					// weixin link.
					view.loadUrl("about:blank");
					isSuper = super.shouldOverrideUrlLoading(view, url);
				} else {
					// Reloading through loadUrl with extraHeaders puts the Referer on each
					// followed link as well as the first page.
					Map<String, String> extraHeaders = new HashMap<String, String>();
					extraHeaders.put("Referer", PayURLResult.getPreferer());
					view.loadUrl(url, extraHeaders);
				}
				return isSuper;
			}
		});
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("Referer", PayURLResult.getPreferer());
		mWebView.loadUrl(PayURLResult.getMweb_url(), extraHeaders);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the weixin hand-off, request code 1, closes the activity; the result code and data
		// are not inspected.
		if (requestCode == 1) {
			if (this != null) {
				this.finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
