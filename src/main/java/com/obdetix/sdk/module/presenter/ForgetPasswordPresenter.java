/*
 * Drives the forgotten-password flow: one call asks the model to start recovery and another asks
 * it to reset the password, both through a single ForgetPasswordModel. Both calls report to the
 * same view callbacks with the model's code and the ForgetpwdBean it returns. The view can tell
 * the two steps apart only by that code or by its own state.
 */
package com.obdetix.sdk.module.presenter;

import android.app.Activity;

import com.obdetix.sdk.module.bean.ForgetpwdBean;
import com.obdetix.sdk.module.model.ForgetPasswordModel;
import com.obdetix.sdk.module.model.IForgetPasswordModel;
import com.obdetix.sdk.module.model.IForgetPwdResult;
import com.obdetix.sdk.module.view.IForgetPasswordView;

public class ForgetPasswordPresenter {
    private IForgetPasswordView iForgetPasswordView;
    private IForgetPasswordModel iForgetPasswordModel;

    public ForgetPasswordPresenter(IForgetPasswordView iForgetPasswordView){
        this.iForgetPasswordView =  iForgetPasswordView;
        iForgetPasswordModel = new ForgetPasswordModel();
    }

    public void doForgetPassword(Activity activity, ForgetpwdBean forgetpwdBean){

        // Starts recovery. The success callback passes on the bean supplied by the model, which is
        // a separate parameter from the argument and need not be the same object.
        iForgetPasswordModel.forgetPwd(activity, forgetpwdBean, new IForgetPwdResult() {
            @Override
            public void onSuccess(int code, ForgetpwdBean forgetpwdBean) {
                iForgetPasswordView.onSuccess(code, forgetpwdBean);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                iForgetPasswordView.onFailure(statusCode, msg);
            }
        });

    }



    public void resetPwd(Activity activity, ForgetpwdBean forgetpwdBean){
        // Resets the password. Results arrive through the same onSuccess and onFailure as
        // doForgetPassword, with the model's code unchanged.
        iForgetPasswordModel.resetPwd(activity, forgetpwdBean, new IForgetPwdResult() {
            @Override
            public void onSuccess(int code, ForgetpwdBean forgetpwdBean) {
                iForgetPasswordView.onSuccess(code, forgetpwdBean);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                iForgetPasswordView.onFailure(statusCode, msg);
            }
        });

    }
}
