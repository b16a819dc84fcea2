/*
 * Callbacks for switching accounts, reporting a status and open id.
 */
package com.obdetix.sdk.module.view;

import com.obdetix.sdk.module.base.IBaseView;

public interface ISwitchAccountView extends IBaseView {
    void onSuccess(int status,String openId);
    void onFailure(int status,String err_msg);
}
