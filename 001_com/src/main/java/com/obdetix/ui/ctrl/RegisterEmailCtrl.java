/*
 * Wires the email registration screen: call builds a RegisterEmailView, a RegisterEmailModel
 * around it, and a RegisterEmailWebInterface that is handed to the view. The interface receives
 * URLs from the page and strips the custom scheme prefix. It then routes the method name to the
 * header interface for closing or going back, or to the model for sending and resending mail,
 * showing the protocol, registering and unlocking the timer.
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.RegisterEmailModel;
import com.obdetix.ui.view.RegisterEmailView;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

public class RegisterEmailCtrl extends Dispatcher {
    private String TAG = RegisterEmailCtrl.class.getSimpleName();

    private RegisterEmailModel mModel;
    private RegisterEmailView mView;
    private PopupActivity.WebHeaderInterface mHeaderInterface;
    private RegisterEmailWebInterface registerEmailWebInterface;
    @Override
    public void call(final Activity activity, Bundle mBundle) {
        KLog.debug(TAG, "call", "init view..");
        mView = new RegisterEmailView(activity);

        KLog.debug(TAG, "call", "init model..");
        mModel = new RegisterEmailModel(activity, mView);

        KLog.debug(TAG, "call", "init button listener..");
        // The interface must exist before setListener runs, since setListener hands over this
        // field as it stands; swapping the two lines would pass null to the view.
        registerEmailWebInterface=new RegisterEmailWebInterface();
        setListener();

        KLog.debug(TAG, "call", "check SMS send status..");
    }

    private void setListener(){
        mView.setEmailWebMethod(registerEmailWebInterface);
    }

    @Override
    public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
        this.mHeaderInterface = mHeaderInterface;
    }

    public class RegisterEmailWebInterface{
        public void callMethod(String originUrl){
            // Removing the scheme prefix first leaves only the method name and query for WebUtil
            // to parse.
            originUrl=originUrl.replace("kingsoft://","");
            String methodName = WebUtil.getMethodName(originUrl);
            java.util.HashMap<String, String> params = WebUtil.getUrlParams(originUrl);
            switch (methodName){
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
                    // A page that omits emailNumber passes null to the model.
                    mModel.sendEmail(params.get("emailNumber"));
                    return;
                case "reSendMsg":
                    mModel.sendEmailMsg();
                    return;
                case "AgreementLink":
                    mModel.showProtocol();
                    return;
                case "registerPhone":
                    // Boolean.parseBoolean yields true only for "true" in any letter case, so a
                    // missing or different protocol value counts as false; a missing captcha or
                    // pwd arrives as null.
                    mModel.doRegisterEmail(params.get("captcha"), params.get("pwd"), Boolean.parseBoolean(params.get("protocol")));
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
