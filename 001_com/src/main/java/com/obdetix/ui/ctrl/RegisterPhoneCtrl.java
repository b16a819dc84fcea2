/*
 * Wires the phone registration screen in the same shape as the email one: call builds a
 * RegisterPhoneView, a RegisterPhoneModel around it, and registers a RegisterWebInterface on the
 * view. Page URLs have the custom scheme prefix removed, then the method name picks a header
 * action or a model call. The model calls send an SMS to a given number, resend through the
 * no-argument sendMsg, register with captcha, password and protocol flag, show the protocol,
 * switch to passport registration, or unlock the timer.
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.RegisterPhoneModel;
import com.obdetix.ui.view.RegisterPhoneView;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

public class RegisterPhoneCtrl extends Dispatcher {
    private String TAG = RegisterPhoneCtrl.class.getSimpleName();

    private RegisterPhoneModel mModel;
    private RegisterPhoneView mView;
    private PopupActivity.WebHeaderInterface mHeaderInterface;

    @Override
    public void call(final Activity activity, Bundle mBundle) {
        KLog.debug(TAG, "call", "init view..");
        mView = new RegisterPhoneView(activity);

        KLog.debug(TAG, "call", "init model..");
        mModel = new RegisterPhoneModel(activity, mView);

        KLog.debug(TAG, "call", "init button listener..");
        setListener();

        KLog.debug(TAG, "call", "check SMS send status..");
    }

    private void setListener() {
        mView.setWebMethod(new RegisterWebInterface());
    }

    @Override
    public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
        // Close and back requests from the page depend on this having been called first.
        this.mHeaderInterface = mHeaderInterface;
    }

    public class RegisterWebInterface {
        public void callMethod(String originUrl) {
            originUrl = originUrl.replace("kingsoft://", "");
            String methodName = WebUtil.getMethodName(originUrl);
            java.util.HashMap<String, String> params = WebUtil.getUrlParams(originUrl);
            switch (methodName) {
                case "closesPage":
                    mHeaderInterface.closesPage();
                    return;
                case "backPage":
                    mHeaderInterface.backPage();
                    return;
                case "registerPassportPage":
                    mModel.registerPassportPage();
                    return;
                case "sendMsg":
                    // A page that omits phoneNumber passes null to the model.
                    mModel.sendMsg(params.get("phoneNumber"));
                    return;
                case "reSendMsg":
                    mModel.sendMsg();
                    return;
                case "AgreementLink":
                    mModel.showProtocol();
                    return;
                case "registerPhone":
                    // The protocol flag is true only for the text "true" in any letter case;
                    // anything else, or no value, gives false.
                    mModel.doRegisterPhone(params.get("captcha"), params.get("pwd"), Boolean.parseBoolean(params.get("protocol")));
                    return;
                case "unlockTimer":
                    mModel.unlockTimer();
                    return;
            }
            // Reached only when no case matched, since every case returns.
            KLog.error("WebInterface", "callMethod", "can not find " + originUrl, null);
        }
    }

}
