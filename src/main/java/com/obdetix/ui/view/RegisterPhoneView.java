package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.KingSoftConfig;
import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.RegisterPhoneCtrl;
import com.obdetix.utils.WebUtil;

public class RegisterPhoneView extends BaseView {
    private String TAG = RegisterPhoneView.class.getSimpleName();
    private WebView webWindowPage;
    private Activity mActivity;
    private RegisterPhoneCtrl.RegisterWebInterface webMethod;
    /**
     * Tracks whether the currently loaded page has finished; each page's onPageFinished sets it
     * and setPasswordUI clears it.
     */
    private boolean isFinishFlag = false;

    public RegisterPhoneView(Activity activity) {
        // A null Activity leaves the view without a layout, WebView or page; only an error is
        // logged.
        if (activity == null) {
            KLog.error(TAG, "InitView", "Cant find Activity", null);
            return;
        }

        this.mActivity = activity;
        init();
    }

    private void init() {
        setActivity(this.mActivity);
        this.mActivity.setContentView(getWebLayout());

        this.webWindowPage = getWebView();

        WebUtil.loadWeb(this.mActivity, this.webWindowPage, "/registerPhone.html", new WebUtil.WebPageEvent() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isFinishFlag = true;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean bOverride = false;

                // The check finds the text anywhere in the URL; such links are passed whole to
                // webMethod and reported as handled, while others return false.
                if (url.indexOf("kingsoft://") > -1) {
                    webMethod.callMethod(url);
                    bOverride = true;
                }
                return bOverride;
            }

        });


        // Purge on hides the agreement; purge off shows it.
        setDisplayAgreement(!KingSoftConfig.isUsePurge());

    }

    public void setPasswordUI() {
        // Reset so that calls made before the second page finishes are passed false.
        isFinishFlag = false;
        WebUtil.loadWeb(this.mActivity, this.webWindowPage, "/registerPhone2.html", new WebUtil.WebPageEvent() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isFinishFlag = true;
                // The flag is already true here, so the resend delay call is passed true.
                setReSendDelay(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean bOverride = false;
                if (url.indexOf("kingsoft://") > -1) {
                    webMethod.callMethod(url);
                    bOverride = true;
                }
                return bOverride;
            }
        });
    }


    public void setWebMethod(RegisterPhoneCtrl.RegisterWebInterface webMethod) {
        this.webMethod = webMethod;
    }

    /**
     * 提交按钮文字
     *
     * @param str
     */
    public void setSubmitText(String str) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setSubmitText", str));
    }

    /**
     * 重发按钮文字
     *
     * @param str
     */
    public void setReSendText(String str) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setReSendText", str));
    }

    /**
     * 重发延迟
     *
     * @param flag
     */
    public void setReSendDelay(boolean flag) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setReSendDelay", flag));
    }

    public void setCountdown(String expire_in, String minute, String resend) {
        // The array order fixes the arguments the script gets: expire_in, minute, resend.
        String[] str = {expire_in, minute, resend};

        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setCountdown", str));
    }

    public void setDisplayAgreement(boolean enalbe) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setDisplayAgreement", enalbe));
    }

}
