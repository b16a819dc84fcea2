/*
 * Receives dispatcher callbacks through SdkCallbackListener and relays the logout result to the
 * KSCallbackListener the app registered. It is a lazily created singleton, and initSDK calls init
 * with the activity before dispatching InitSdk.
 */
package com.obdetix.sdk;

import android.content.Context;
import android.os.Bundle;

import com.obdetix.sdk.interf.KSCallbackListener;
import com.obdetix.sdk.interf.Listener.SdkCallbackListener;

public class SdkListener implements SdkCallbackListener<Bundle, Bundle>{
    private static SdkListener _sdklistener;
    private Context context = null;

    public static SdkListener getInstance() {
        if (_sdklistener == null) {
            _sdklistener = new SdkListener();
        }
        return _sdklistener;
    }

    public SdkListener init(Context ctx) {
        this.context = ctx;
        // Returns the singleton field rather than this; they are the same object when the instance
        // came from getInstance.
        return _sdklistener;
    }

    private KSCallbackListener<String> logoutListener;

    public void setLogoutListener(KSCallbackListener<String> listener) {
        logoutListener = listener;
    }

    public KSCallbackListener<String> getLogoutListener() {
        return logoutListener;
    }

    @Override
    public Bundle callback(int listenerCode, Bundle data) {
        Bundle backdata = new Bundle();
        switch (listenerCode) {
            case SdkCallbackType.LISTENER_LOGOUT:
                int status = data.getInt("status");
                String msg = data.getString("msg");
                if (getLogoutListener() != null) {
                    getLogoutListener().callback(status, msg);
                }
                break;
        }
        return backdata;
    }

}
