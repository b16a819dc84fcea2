package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.UserInfoCtrl;
import com.obdetix.utils.WebUtil;

public class UserInfoView extends BaseView {

    private UserInfoCtrl.UserInfoWebInterface webMethod;
    private WebView webWindowPage;
    private Activity mActivity;
    /**
     * Starts false and is set only by onPageFinished; nothing here resets it.
     */
    private boolean isFinishFlag = false;

    public UserInfoView(Activity activity) {
        if (activity == null) {
            KLog.error(UserInfoView.class.getSimpleName(), "InitView", "Cant find Activity", null);
            return;
        }

        this.mActivity = activity;
        init();
    }

    private void init() {
        setActivity(this.mActivity);
        this.mActivity.setContentView(getWebLayout());

        this.webWindowPage = getWebView();
        WebUtil.loadWeb(this.mActivity, this.webWindowPage, "/userInfo.html", new WebUtil.WebPageEvent() {

            @Override
            public void onPageFinished(WebView view, String url) {
                isFinishFlag = true;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean bOverride = false;

                // Any URL with this text anywhere in it is forwarded whole and reported as
                // handled.
                if (url.indexOf("kingsoft://") > -1) {
                    webMethod.callMethod(url);
                    bOverride = true;
                }
                return bOverride;
            }
        });

        // Sends an empty timer message as the starting state.
        setTimerMsg("");

    }

    public void setWebMethod(UserInfoCtrl.UserInfoWebInterface webMethod) {
        this.webMethod = webMethod;
    }

    public void setTimerMsg(String str) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setTimerMsg", str));
    }

    public void setAccountInput(String str) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setAccount", str));
    }

    /**
     * Passes the boolean straight to the page's setDisplayConnentPhone function; the passport
     * method below works the same way.
     */
    public void setDisplayConnentPhone(boolean enable) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setDisplayConnentPhone", enable));
    }

    public void setDisplayConnentPassport(boolean enable) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setDisplayConnentPassport", enable));
    }

    /**
     * Shows or hides the page's submit control; hiding it also sends a margin of "10" to the page.
     */
    public void setDisplayLogout(boolean flag) {

        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setDisplaySubmit", flag));
        // With flag false, two calls go out, setDisplaySubmit(false) then setMargin("10"); with
        // true, only the first is sent.
        if (!flag) {
            WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setMargin", "10"));
        }
    }

    public void setBottomAdUrl(String url) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setBottomAdUrl", url));
    }

    public void setConnentPhoneText(String str) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setConnentPhoneText", str));
    }
}
