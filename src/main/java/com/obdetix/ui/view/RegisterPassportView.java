package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.KingSoftConfig;
import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.ctrl.RegisterPassportCtrl;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.WebUtil;

public class RegisterPassportView extends BaseView {
    private String TAG = RegisterPassportView.class.getSimpleName();
    private WebView webWindowPage;

    private RegisterPassportCtrl.RegisterPassportWebInterface webMethod;
    private boolean isFinishFlag = false;

    public RegisterPassportView(Activity activity) {
        if (activity == null) {
            KLog.error(TAG, "InitView", "Cant find Activity", null);
            return;
        }

        // mActivity is not declared in this class, so this sets the field inherited from BaseView.
        this.mActivity = activity;
        init();
    }

    private void init() {
        setActivity(this.mActivity);
        this.mActivity.setContentView(getWebLayout());

        this.webWindowPage = getWebView();

        WebUtil.loadWeb(this.mActivity, this.webWindowPage, "/registerPassport.html", new WebUtil.WebPageEvent() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isFinishFlag = true;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean bOverride = false;

                // Any URL containing this text, wherever it appears, is routed to webMethod and
                // reported as handled.
                if (url.indexOf("kingsoft://") > -1) {
                    bOverride = true;

                    webMethod.callMethod(url);
                }
                return bOverride;
            }

        });

        // In binding mode the submit button is relabelled with the text looked up under
        // COM_KINGSOFT_REGISTER_BINDING_TXT.
        if (ViewType.isBind() == ViewType.REGISTER_BING) {
            setSubmitText(CommonMethod.getString("COM_KINGSOFT_REGISTER_BINDING_TXT"));
        }

        // The agreement is shown only when purge is turned off.
        setDisplayAgreement(!KingSoftConfig.isUsePurge());
    }

    public void setWebMethod(RegisterPassportCtrl.RegisterPassportWebInterface webMethod) {
        this.webMethod = webMethod;
    }

    public void setSubmitText(String str) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setSubmitText", str));
    }

    public void setDisplayAgreement(boolean enalbe) {
        WebUtil.loadOnThread(isFinishFlag, this.webWindowPage, WebUtil.getJS("setDisplayAgreement", enalbe));
    }

}
