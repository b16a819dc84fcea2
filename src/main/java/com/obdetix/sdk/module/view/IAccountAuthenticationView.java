/*
 * Callbacks for the account authentication step, reporting an account status and open id.
 */
package com.obdetix.sdk.module.view;

import com.obdetix.sdk.module.base.IBaseView;

public interface IAccountAuthenticationView extends IBaseView {
    void onSuccess(int accountStatus,String openId);
    void onFailure(int errorCode,String msg);
}
