/*
 * Dialog version of the questionnaire screen. onCreate fetches the service from QSFactory, so init
 * must have run, and then inflates a layout and looks up views by name through the context given
 * to the constructor. The close button dismisses the dialog, the WebView is set up by WebViewUtil
 * and loaded with the URL from QuestionnaireServiceImpl, and any failure is logged and dismisses
 * the dialog. Every dismissal runs onDestroy through the listener registered in the constructor,
 * which releases the WebView.
 */
package com.fenredor.questionnaire.client.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.fenredor.questionnaire.client.QSFactory;
import com.fenredor.questionnaire.client.QuestionnaireService;

public class QuestionnaireDialog extends Dialog {
    private static final String TAG = QuestionnaireDialog.class.getName();
    private WebView webView;
    private Context context = null;
    private QuestionnaireService questionnaireService = null;
    private Dialog mDialog = null;

    public QuestionnaireDialog(Context context) {
        super(context);
        this.context = context;
        // Registered in the constructor so that the WebView is released on any dismissal, whether
        // from the close button, the failure path in initView or outside code.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDestroy();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws a RuntimeException when QSFactory.init has not been called.
        questionnaireService = QSFactory.instance();
        mDialog = this;
        initView();
    }

    private void initView() {
        try {
            Log.i(TAG, "showQuestionnaire() start");

            // Resources are resolved through the constructor's context, so the layout and both ids
            // must exist there under exactly these names.
            setContentView(RUtil.getLayout(context, "dialog_ssquestionnaire"));
            Log.d(TAG, "The ssquestionnaire is-->" + RUtil.getLayout(context, "dialog_ssquestionnaire"));
            final int imgBtnNo = RUtil.getId(context, "questionnaireDialogCloseButton");
            Log.d(TAG, "The imgBtnNo is-->" + imgBtnNo);
            // 关闭按钮
            ImageButton imgBtn_dialog = (ImageButton) findViewById(imgBtnNo);
            Log.d(TAG, "The imgBtn_dialog is-->" + imgBtn_dialog);
            imgBtn_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == imgBtnNo) {
                        mDialog.dismiss();
                    }
                }
            });

            int webViewId = RUtil.getId(context, "questionnaireDialogWebView");
            Log.d(TAG, "The webViewId is-->" + webViewId);
            webView = (WebView) findViewById(webViewId);
            Log.d(TAG, "The webView is-->" + webView);
            // The cast requires the factory's service to be QuestionnaireServiceImpl; any other
            // type throws ClassCastException, which is caught below.
            String qUrl = ((QuestionnaireServiceImpl) questionnaireService).buildQuestionnaireUrl();
            WebViewUtil.initWebView(context, webView, qUrl, questionnaireService, this);

            webView.loadUrl(qUrl);
            Log.i(TAG, "showQuestionnaire() end:" + qUrl);
        } catch (Throwable t) {
            Log.w(TAG, "Exception when showQuestionnaire()", t);
            // Dismissing triggers the listener and so onDestroy, where webView may still be null
            // if setup failed early.
            dismiss();
        }
    }

    /**
     * Not a Dialog lifecycle override; in this class it runs only from the dismiss listener. The
     * field still refers to the WebView after destroy.
     */
    protected void onDestroy() {
        /**
         * 释放webview。
         */
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }
}
