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
import com.obdetix.sdk.module.pay.KPayParamsUtil;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.PaymentModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeCardCtr extends Dispatcher {

    private final String TAG = PaymentModel.class.getSimpleName();

    private Activity mActivity;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void call(Activity activity, Bundle mBundle) {

        mActivity = activity;

        String url = getPayUrl(mBundle);
        setRCardCallback(mBundle);

        BaseView view = new BaseView();
        view.setActivity(activity);
        activity.setContentView(view.getFullWebLayout());
        view.getWebView().getSettings().setDefaultTextEncodingName("UTF-8");
        view.getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        view.getWebView().getSettings().setUseWideViewPort(true);
        view.getWebView().getSettings().setLoadWithOverviewMode(true);
        view.getWebView().getSettings().setSupportZoom(true);
        view.getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 给js提供java方法
        view.getWebView().addJavascriptInterface(this, "androidFunction");

        view.getWebView().setWebViewClient(new WebViewClient() {

            @Override
            @SuppressLint("NewApi")
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        view.getWebView().loadUrl(url);
    }

    /**
     * rechargeCard callback
     *
     * @param bundle
     */
    private void setRCardCallback(Bundle bundle) {
        HashMap<String, String> resultMap = new HashMap<String, String>();

        resultMap.put("code", Integer.toString(KPayParamsUtil.PAY_UNKNOWN));
        resultMap.put("extra", "Pay result unkown");
        resultMap.put("orderIds", bundle.getString("orderIds"));
        resultMap.put("tradeNos", bundle.getString("tradeNos"));

        ActionCallback.setCallback(1041, resultMap);

    }

    /**
     * get pay url
     *
     * @param bundle
     * @return
     */
    private String getPayUrl(Bundle bundle) {
        String payExtra = bundle.getString("payExtra");
        String url = "";
        try {
            JSONObject json = new JSONObject(payExtra);
            url = json.getString("pay_url");

        } catch (JSONException e) {
            KLog.error(TAG, "call", "get pay_url error", e);
        }
        return url;
    }

    @Override
    public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
    }

    /**
     * 关闭webview回调
     */
    @JavascriptInterface
    public void closeResultWindow() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.onBackPressed();
            }
        });
    }

}
