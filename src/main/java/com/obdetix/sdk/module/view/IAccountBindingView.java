/*
 * Callbacks for account binding, reporting a status and open id or an error.
 */
package com.obdetix.sdk.module.view;

import com.obdetix.sdk.module.base.IBaseView;

public interface IAccountBindingView extends IBaseView {
    void onSuccess(int status,String openId);
    void onFailure(int errorCode,String msg);
}
