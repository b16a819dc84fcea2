package com.fenredor.questionnaire.client.impl;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenredor.questionnaire.client.QuestionnaireService;

/**
 * 问卷WebView的初始化。
 */
public class WebViewUtil {
	/**
	 * 打开JavaScript，挂上问卷的WebViewClient(识别回调页、自动关闭页)和WebChromeClient。
	 * @param continer 显示问卷的QuestionnaireActivity或QuestionnaireDialog
	 */
	public static void initWebView(Context context, WebView webView, String qUrl,
			QuestionnaireService questionnaireService, Object continer) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(true);
		webView.setWebViewClient(new QuestionnaireWebViewClient(context, qUrl, questionnaireService, continer));
		webView.setWebChromeClient(new QuestionnaireWebChromeClient());
	}
}
