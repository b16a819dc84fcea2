/*
 * Wires the passport registration screen: call builds a RegisterPassportView, a
 * RegisterPassportModel around it, and registers a RegisterPassportWebInterface on the view. Page
 * URLs reach callMethod, which sends close and back requests to the header interface set by
 * setWebInterface, and registration and protocol requests to the model.
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.RegisterPassportModel;
import com.obdetix.ui.view.RegisterPassportView;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

public class RegisterPassportCtrl extends Dispatcher {
    private String TAG = RegisterPassportCtrl.class.getSimpleName();

    private RegisterPassportModel mModel;
    private RegisterPassportView mView;
    private PopupActivity.WebHeaderInterface mHeaderInterface;

    @Override
    public void call(final Activity activity, Bundle mBundle) {
        KLog.debug(TAG, "call", "init view..");
        mView = new RegisterPassportView(activity);

        KLog.debug(TAG, "call", "init model..");
        mModel = new RegisterPassportModel(activity, mView);

        KLog.debug(TAG, "call", "init button listener..");
        setListener();

    }

    private void setListener() {
        mView.setWebMethod(new RegisterPassportWebInterface());
    }

    @Override
    public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
        this.mHeaderInterface = mHeaderInterface;
    }

    public class RegisterPassportWebInterface {
        public void callMethod(String originUrl) {
            // Unlike the phone and email screens, the URL is parsed here without stripping a
            // scheme prefix.
            String methodName = WebUtil.getMethodName(originUrl);
            java.util.HashMap<String, String> params = WebUtil.getUrlParams(originUrl);
            switch (methodName) {
                case "closesPage":
                    mHeaderInterface.closesPage();
                    return;
                case "backPage":
                    mHeaderInterface.backPage();
                    return;
                case "registerPassport":
                    // A protocol value other than "true" in any letter case, including a missing
                    // one, is passed as false; a missing account or pwd arrives as null.
                    mModel.registerPassport(params.get("account"),params.get("pwd"),Boolean.parseBoolean( params.get("protocol")));
                    return;
                case "AgreementLink":
                    mModel.showProtocol();
                    return;
            }
            // Reached only when no case matched, since every case returns.
            KLog.error("WebInterface", "callMethod", "can not find " + originUrl, null);
        }
    }

}
