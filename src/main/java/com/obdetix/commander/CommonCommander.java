/*
 * Routes common commands: EnterUserCenter opens the user info screen through the account
 * singleton, and every other command does nothing. call always returns null. isLogin reports the
 * login state from the stored uid.
 */
package com.obdetix.commander;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdetix.KingSoftAccount;
import com.obdetix.KingSoftAccountData;
import com.obdetix.sdk.interf.Commands;
import com.obdetix.sdk.interf.ICall;
import com.obdetix.sdk.interf.KSCallbackListener;

/**
 * 公共
 *
 * @Title: CommonCommander
 */

public class CommonCommander implements ICall {

    @Override
    public Bundle call(Commands apiName, Bundle data, Activity activity,
                       KSCallbackListener<?> listener) {

        switch (apiName) {
            case EnterUserCenter:
                showUserInfo();
                break;
            default:
                break;
        }

        return null;
    }

    /**
     * 判断是否已经登录
     *
     * @Title: isLogin
     * @return boolean
     */
    public final boolean isLogin(){
        // A null or empty uid counts as logged out; any non-empty uid counts as logged in.
        String uid = KingSoftAccountData.getInstance().getUid();
        return !TextUtils.isEmpty(uid);
    }


    /**
     * 显示用户信息
     *
     * @Title: showUserInfo
     */
    public final void showUserInfo() {
        KingSoftAccount.getInstance().showUserInfo();

    }

}
