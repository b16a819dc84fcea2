/*
 * Sends an SMS code and binds a phone number through PhoneBindingModel, relaying each asynchronous
 * result to the view. Both steps share the view's onSuccess and onFailure, so the code is the only
 * way to tell a send result from a binding result.
 */
package com.obdetix.sdk.module.presenter;

import android.app.Activity;

import com.obdetix.sdk.module.bean.PhoneBindingBean;
import com.obdetix.sdk.module.model.IDataResult;
import com.obdetix.sdk.module.model.IPhoneBindingModel;
import com.obdetix.sdk.module.model.PhoneBindingModel;
import com.obdetix.sdk.module.view.IPhoneBindingView;

public class PhoneBindingPresenter {
    /**
     * Both fields are public, so other code can read or replace the view and model.
     */
    public IPhoneBindingView mPhoneBindingView;
    public IPhoneBindingModel mPhoneBindingModel;

    public PhoneBindingPresenter(IPhoneBindingView iPhoneBindingView) {
        this.mPhoneBindingView = iPhoneBindingView;
        mPhoneBindingModel = new PhoneBindingModel();

    }

    public void doSendMsg(Activity activity, PhoneBindingBean registerBean) {
        // The model's code and data reach the view exactly as reported.
        mPhoneBindingModel.onSendSms(activity, registerBean, new IDataResult() {
            @Override
            public void onSuccess(int code, String data) {
                mPhoneBindingView.onSuccess(code, data);
            }

            @Override
            public void onFailure(int code, String msg) {
                mPhoneBindingView.onFailure(code, msg);
            }
        });

    }


    public void doPhoneBinding(Activity activity, PhoneBindingBean phoneBindingBean) {
        // Reports through the same callbacks as doSendMsg.
        mPhoneBindingModel.onPhoneBinding(activity, phoneBindingBean, new IDataResult() {
            @Override
            public void onSuccess(int code, String data) {
                mPhoneBindingView.onSuccess(code, data);
            }

            @Override
            public void onFailure(int code, String msg) {
                mPhoneBindingView.onFailure(code, msg);
            }
        });
    }
}
