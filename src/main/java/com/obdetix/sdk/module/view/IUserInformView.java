/*
 * Callbacks for user information actions, with a message on success only.
 */
package com.obdetix.sdk.module.view;

import com.obdetix.sdk.module.base.IBaseView;

public interface IUserInformView extends IBaseView {
    void onSuccess(int action,String optionMsg);
    void onFailure(int action);
}
