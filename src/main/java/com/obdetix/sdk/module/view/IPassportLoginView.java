/*
 * Callbacks for passport login, returning an access token and open id.
 */
package com.obdetix.sdk.module.view;

import com.obdetix.sdk.module.base.IBaseView;

public interface IPassportLoginView extends IBaseView {
    void onSuccess(int action, String accessToken, String openId);
    void onFailure(int action,String err_msg);
}
