/*
 * Callbacks for phone registration, returning the RegisterBean or a message for an action.
 */
package com.obdetix.sdk.module.view;

import com.obdetix.sdk.module.base.IBaseView;
import com.obdetix.sdk.module.bean.RegisterBean;

public interface IPhoneRegisterView extends IBaseView {
    void onSuccess(int action, RegisterBean registerBean);
    void onFailure(int action,String msg);
}
