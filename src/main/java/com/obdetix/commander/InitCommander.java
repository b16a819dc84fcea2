/*
 * Initialises the SDK by copying the app id and key from the Bundle into the shared config class
 * and then starting a login through the account singleton. The id and key are stored before login
 * is started, and call always returns null.
 */
package com.obdetix.commander;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.KingSoftAccount;
import com.obdetix.KingSoftConfig;
import com.obdetix.sdk.interf.Commands;
import com.obdetix.sdk.interf.ICall;
import com.obdetix.sdk.interf.KSCallbackListener;
import com.obdetix.sdk.utils.KSLog;

/**
 * 初始化指令
 *
 * @Title: InitCommander
 */
public class InitCommander implements ICall {

    @Override
    public Bundle call(Commands apiName, Bundle data, Activity activity, KSCallbackListener<?> listener) {
        init(data, activity, listener);
        return null;
    }

    /**
     * 初始化sdk
     *
     * @Title: init
     */
    private void init(Bundle data, Activity activity, KSCallbackListener<?> listener) {

        // With a null Bundle nothing is stored and no login starts.
        if (data != null) {
            // A missing key yields null, and that null is stored unchanged.
            String appId = data.getString("appid");
            String appKey = data.getString("appkey");
            KSLog.debug("InitCommander","init","3.0.7");
            //把游戏的id 和key 保存到KingSoftConfig类中
            KingSoftConfig.setAppId(appId);
            KingSoftConfig.setAppKey(appKey);

            KingSoftAccount.getInstance().login();

        }

    }


}
