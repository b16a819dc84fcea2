/*
 * Shows a web page in a full-screen dialog and lets the page drive the dialog through
 * custom-scheme links. showWebUI records the host of the starting URL, builds the dialog (which
 * creates the WebView and progress bar) and then loads the page. Links with the custom prefix are
 * parsed into a method name and parameters and handled by callMethod instead of being loaded. The
 * token is handed to the page only while its current host matches the recorded one. The Activity
 * is held in a static field, so the most recently created instance sets it for all instances.
 */
package com.obdetix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obdetix.utils.AndroidUtil;
import com.obdetix.utils.WebUtil;
import com.obdetix.utils.WebUtil.WebPageEvent;

import java.util.HashMap;

public class KSAdvert {
    private Dialog mDialog;
    private static Activity mActivity;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private boolean isLoaded = false;
    /**
     * Host of the URL given to showWebUI; isTrustedPage compares the current page's host against
     * it.
     */
    private String mTrustedHost;


    public KSAdvert(Activity act) {
        mActivity = act;
    }

    public void showWebUI(String url) {
        mTrustedHost = Uri.parse(url).getHost();
        // Must run before loadWeb, because getDialog is what creates the mWebView and mProgressBar
        // used below.
        mDialog = getDialog(mActivity);
        mDialog.show();
        WebUtil.loadWeb(mActivity, mWebView, url, new WebPageEvent(5000) {
            @Override
            public void onTimeOut() {
            }

            @Override
            public void onPageFinished(WebView mWebView, String mUrl) {
                super.onPageFinished(mWebView, mUrl);
                // The spinner is hidden once a page finishes, and isLoaded is later passed to
                // WebUtil when the token is sent.
                mProgressBar.setVisibility(View.GONE);
                isLoaded = true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                mDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String mUrl) {
                // Custom-scheme links are consumed here and never loaded; any other URL resets
                // isLoaded until the next page finishes.
                if (mUrl.startsWith("kingsoft://")) {
                    callMethod(mUrl);
                    return true;
                } else {
                    isLoaded = false;
                }
                view.loadUrl(mUrl);
                return false;
            }
        });
    }

    private void callMethod(String originUrl) {
        String method = WebUtil.getMethodName(originUrl);
        HashMap<String, String> map = WebUtil.getUrlParams(originUrl);
        // Method names with no case here are ignored.
        switch (method) {
            case "closesPage":
                mDialog.dismiss();
                break;
            case "getTpToken":
                // The token is sent only if the page now shown is on the starting host; a later
                // page on a different host gets nothing.
                if (isTrustedPage()) {
                    setTpToken();
                }
                break;
            case "backPage":
                // Back navigates the WebView's history while it has any, and closes the dialog
                // once it has none.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mDialog.dismiss();
                    break;
                }
                break;
            case "openLink":
                // Opens the url parameter with an ACTION_VIEW intent, so the target leaves the
                // dialog and goes to whichever app handles it.
                Uri uri = Uri.parse(map.get("url"));
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(it);
                break;
        }
    }

    private Dialog getDialog(Activity mActivity) {
        Dialog mDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout relativeLayout = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout backgroundLayout = new RelativeLayout(mActivity);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(AndroidUtil.dp2px(mActivity, 5));
        shape.setColor(Color.parseColor("#99000000"));
        backgroundLayout.setBackgroundDrawable(shape);
        backgroundLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        WebView webView = new WebView(mActivity);
        this.mWebView = webView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        webView.setLayoutParams(lp);
        ProgressBar progressBar = new ProgressBar(mActivity);
        int pbWH = AndroidUtil.dp2px(mActivity, 50);
        RelativeLayout.LayoutParams mgParams = new RelativeLayout.LayoutParams(pbWH, pbWH);
        mgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(mgParams);
        this.mProgressBar = progressBar;
        // The order of adding sets the stacking: the WebView is added last and sits above the
        // spinner and the translucent rounded background.
        relativeLayout.addView(backgroundLayout);
        relativeLayout.addView(progressBar);
        relativeLayout.addView(webView);
        mDialog.setContentView(relativeLayout, rlp);
        // A fully transparent window background, so only the layout's own background shows.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
        // The back key dismisses the dialog.
        mDialog.setCancelable(true);
        return mDialog;
    }


    private boolean isTrustedPage() {
        String current = mWebView.getUrl();
        if (current == null || mTrustedHost == null) {
            return false;
        }
        return mTrustedHost.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    private void setTpToken() {
        // Nothing is sent when no token is stored; otherwise a setTpToken JavaScript call carrying
        // the token is run in the WebView.
        if (!TextUtils.isEmpty(KingSoftAccountData.getInstance().getTpToken())) {
            WebUtil.loadOnThread(isLoaded, mWebView, WebUtil.getJS("setTpToken", KingSoftAccountData.getInstance().getTpToken()));
        }
    }


}
