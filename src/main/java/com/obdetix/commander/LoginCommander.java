/*
 * Routes account commands: Logout signs the current user out through the account singleton, and
 * any other command is ignored. call always returns null.
 */
package com.obdetix.commander;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.KingSoftAccount;
import com.obdetix.sdk.interf.Commands;
import com.obdetix.sdk.interf.ICall;
import com.obdetix.sdk.interf.KSCallbackListener;

/**
 * 登陆注册指令
 *
 * @Title: LoginCommander
 */

public class LoginCommander implements ICall {

    @Override
    public Bundle call(Commands apiName, Bundle data, Activity activity,
                       KSCallbackListener<?> listener) {

        // apiName must not be null, because switching on a null enum throws NullPointerException.
        switch (apiName) {
            case Logout:
                logout();
                break;
            default:
                break;
        }

        return null;
    }

    /**
     * 退出当前用户
     *
     * @Title: logout
     */
    public void logout() {
        KingSoftAccount.getInstance().logout();
    }



}
