/*
 * Activity that shows the questionnaire in a WebView. onCreate fetches the service from QSFactory,
 * so QSFactory.init must have run first, and then inflates a layout whose views are found by
 * resource name through RUtil. The close button finishes the activity, and the WebView is set up
 * by WebViewUtil and loaded with the URL built by QuestionnaireServiceImpl. Any failure while
 * building the view is logged and finishes the activity, and onDestroy stops and destroys the
 * WebView.
 */
package com.fenredor.questionnaire.client.impl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.fenredor.questionnaire.client.QSFactory;
import com.fenredor.questionnaire.client.QuestionnaireService;

public class QuestionnaireActivity extends Activity {
    private static final String TAG = QuestionnaireActivity.class.getName();
    private WebView webView;
    private QuestionnaireService questionnaireService = null;
    private Activity mActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws a RuntimeException when QSFactory.init has not been called, before any view
        // exists.
        questionnaireService = QSFactory.instance();
        mActivity = this;
        initView();
    }

    private void initView() {
        try {
            Log.i(TAG, "showQuestionnaire() start");

            // Resources are resolved by name at run time, so the layout and both view ids must
            // exist under exactly these names.
            setContentView(RUtil.getLayout(this, "activity_ssquestionnaire"));
            Log.d(TAG, "The ssquestionnaire is-->" + RUtil.getLayout(this, "activity_ssquestionnaire"));
            final int imgBtnNo = RUtil.getId(this, "questionnaireActivityCloseButton");
            Log.d(TAG, "The imgBtnNo is-->" + imgBtnNo);
            // 关闭按钮
            ImageButton imgBtn_dialog = (ImageButton) findViewById(imgBtnNo);
            Log.d(TAG, "The imgBtn_dialog is-->" + imgBtn_dialog);
            imgBtn_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == imgBtnNo) {
                        mActivity.finish();
                    }
                }
            });

            int webViewId = RUtil.getId(this, "questionnaireActivityWebView");
            Log.d(TAG, "The webViewId is-->" + webViewId);
            webView = (WebView) findViewById(webViewId);
            Log.d(TAG, "The webView is-->" + webView);
            // The cast requires the factory's service to be QuestionnaireServiceImpl; any other
            // type throws ClassCastException, which is caught below.
            String qUrl = ((QuestionnaireServiceImpl) questionnaireService).buildQuestionnaireUrl();
            WebViewUtil.initWebView(getApplicationContext(), webView, qUrl, questionnaireService, this);
            webView.loadUrl(qUrl);
            Log.i(TAG, "showQuestionnaire() end:" + qUrl);
        } catch (Throwable t) {
            Log.w(TAG, "Exception when showQuestionnaire()", t);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        /**
         * 释放webview。
         */
        if (webView != null) {
            // webView stays null if initView failed before finding it, hence the null check.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
