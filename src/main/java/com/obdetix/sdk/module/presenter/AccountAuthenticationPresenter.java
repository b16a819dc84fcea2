/*
 * Passes an account-authentication confirmation from the view to a newly built
 * AccountAuthenticationModel and relays the model's asynchronous result back to the view
 * unchanged. The view given at construction receives both the success and the failure callbacks.
 */
package com.obdetix.sdk.module.presenter;

import android.app.Activity;

import com.obdetix.sdk.module.bean.AuthBean;
import com.obdetix.sdk.module.model.AccountAuthenticationModel;
import com.obdetix.sdk.module.model.IAccountAuthenticationModel;
import com.obdetix.sdk.module.model.IDataResult;
import com.obdetix.sdk.module.view.IAccountAuthenticationView;

public class AccountAuthenticationPresenter {
    private IAccountAuthenticationModel mAccountAuthenticationModel;
    private IAccountAuthenticationView mAccountAuthenticationView;
    public AccountAuthenticationPresenter(IAccountAuthenticationView iAccountAuthenticationView){
        this.mAccountAuthenticationView = iAccountAuthenticationView;
        mAccountAuthenticationModel = new AccountAuthenticationModel();
    }

    /**
     * Hands the activity and AuthBean to the model. The anonymous IDataResult forwards code and
     * data, or status and message, to the view as they arrive, with no translation of codes.
     */
    public void onConfirm(Activity activity, AuthBean authBean){
        mAccountAuthenticationModel.onConfirm(activity, authBean, new IDataResult() {
            @Override
            public void onSuccess(int code, String data) {
                mAccountAuthenticationView.onSuccess(code, data);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                mAccountAuthenticationView.onFailure(statusCode, msg);
            }
        });
    }

    /**
     * Does nothing: no model call is made, so the view gets no callback for a cancel.
     */
    public void onCancel(Activity activity){
    }
}
