package com.obdetix.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdetix.rex.ctrl.UIRexUpdateCtrl;

import java.util.HashMap;

/**
 * 页面与Java互通：页面通过 kingsoft://method?k=v 调用Java，Java通过 javascript:method(...) 调用页面
 */
public class WebUtil {

	public static final String SCHEME = "kingsoft://";

	/** 页面事件 */
	public static abstract class WebPageEvent {
		private int timeout = 0;
		private boolean finished = false;

		public WebPageEvent() {
		}

		/** timeout 毫秒内页面未加载完时调用 onTimeOut */
		public WebPageEvent(int timeout) {
			this.timeout = timeout;
		}

		public void onTimeOut() {
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}

		public void onPageFinished(WebView view, String url) {
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}
	}

	/** 页面根目录：下载的资源包或assets里的html */
	public static String getPageRoot() {
		String html = UIRexUpdateCtrl.getZipHtmlFilePath();
		return UIRexUpdateCtrl.HTML.equals(html) ? "file:///android_asset/" + html : "file://" + html;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public static void loadWeb(Activity activity, WebView webView, String page, final WebPageEvent event) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (event != null) {
					event.finished = true;
					event.onPageFinished(view, url);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (event != null) {
					event.onReceivedError(view, errorCode, description, failingUrl);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return event != null && event.shouldOverrideUrlLoading(view, url);
			}
		});
		if (event != null && event.timeout > 0) {
			webView.postDelayed(new Runnable() {
				public void run() {
					if (!event.finished) {
						event.onTimeOut();
					}
				}
			}, event.timeout);
		}
		webView.loadUrl(page.startsWith("http") ? page : getPageRoot() + page);
	}

	/** 拼出调用页面方法的脚本：javascript:method('a',true) */
	public static String getJS(String method, Object... args) {
		StringBuilder sb = new StringBuilder("javascript:").append(method).append("(");
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				if (i > 0) {
					sb.append(",");
				}
				Object arg = args[i];
				if (arg instanceof Boolean || arg instanceof Number) {
					sb.append(arg);
				} else {
					String s = arg == null ? "" : arg.toString();
					sb.append("'").append(s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")).append("'");
				}
			}
		}
		return sb.append(")").toString();
	}

	/** 在UI线程执行脚本；页面未加载完时稍后执行 */
	public static void loadOnThread(boolean isFinished, final WebView view, final String js) {
		if (view == null) {
			return;
		}
		Runnable r = new Runnable() {
			public void run() {
				view.loadUrl(js);
			}
		};
		if (isFinished) {
			view.post(r);
		} else {
			view.postDelayed(r, 500);
		}
	}

	public static void loadOnThread(WebView view, String js) {
		loadOnThread(true, view, js);
	}

	/** kingsoft://login?account=a（或已去掉kingsoft://的 login?account=a）得到 login */
	public static String getMethodName(String url) {
		String s = url.indexOf(SCHEME) > -1 ? url.substring(url.indexOf(SCHEME) + SCHEME.length()) : url;
		int q = s.indexOf('?');
		s = q > -1 ? s.substring(0, q) : s;
		return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
	}

	/** kingsoft://login?account=a&pwd=b 的参数（已解码） */
	public static HashMap<String, String> getUrlParams(String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		int q = url.indexOf('?');
		if (q < 0) {
			return params;
		}
		for (String pair : url.substring(q + 1).split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq > -1 ? pair.substring(0, eq) : pair;
			String v = eq > -1 ? pair.substring(eq + 1) : "";
			params.put(Uri.decode(k), Uri.decode(v));
		}
		return params;
	}
}
