/*
 * Callbacks that ForgetPasswordActivity implements, one for each step's success with the bean and
 * one for failure.
 */
package com.obdetix.sdk.module.view;

import com.obdetix.sdk.module.base.IBaseView;
import com.obdetix.sdk.module.bean.ForgetpwdBean;

public interface IForgetPasswordView extends IBaseView{
        void onSuccess(int action,ForgetpwdBean forgetpwdBean);
        void onFailure(int action,String msg);


}
