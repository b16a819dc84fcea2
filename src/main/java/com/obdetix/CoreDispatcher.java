/*
 * Routes SDK commands to handler classes. invoke looks up the Commands value in a static table,
 * creates a fresh ICall instance of the mapped class by reflection and returns the Bundle that its
 * call produces. Failures come back as a Bundle whose status is -2 instead of as an exception. The
 * dispatcher itself is a lazily created singleton.
 */
package com.obdetix;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.commander.AdvertCommander;
import com.obdetix.commander.CommonCommander;
import com.obdetix.commander.InitCommander;
import com.obdetix.commander.LoginCommander;
import com.obdetix.commander.PayCommander;
import com.obdetix.commander.ShareCommander;
import com.obdetix.commander.UploadGameInfoCommander;
import com.obdetix.sdk.interf.Commands;
import com.obdetix.sdk.interf.Dispatcher;
import com.obdetix.sdk.interf.ICall;
import com.obdetix.sdk.interf.KSCallbackListener;

import java.util.HashMap;

public class CoreDispatcher extends Dispatcher {
    private static CoreDispatcher _coreDispatcher = null;

    @Override
    public Bundle invoke(Commands apiName, Bundle parm, Activity act, KSCallbackListener<?> listener) {
        Bundle res = null;
		ICall api = null;
		Class<?> apiclass = apiClassMap.get(apiName);
		if (apiclass != null) {
			try {
                // A new handler is created on every call, so handlers keep no state between
                // commands, and each mapped class needs an accessible no-argument constructor.
                api = (ICall)apiclass.newInstance();
				res = api.call(apiName, parm, act, listener);
				return res;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// Reaching here means reflection failed; the status is -2 with no msg, unlike the
			// unmapped case below.
			res = new Bundle();
			res.putInt("status", -2);
		} else {
			res = new Bundle();
			res.putInt("status", -2);
			// The message says that the core module defines no interface for this command.
			res.putString("msg", String.format("%s模块中没有定义%s接口", "core", apiName.toString()));
		}
		return res;
    }

    public synchronized static CoreDispatcher getInstance() {
        if (_coreDispatcher == null) _coreDispatcher = new CoreDispatcher();
        return _coreDispatcher;
    }

    private CoreDispatcher(){
        super();
        _coreDispatcher = CoreDispatcher.this;
    }

    static private HashMap<Commands, Class> apiClassMap = new HashMap<Commands, Class>();

    static {
        apiClassMap.put(Commands.InitSdk, InitCommander.class);
        // Logout is served by the login handler class.
        apiClassMap.put(Commands.Logout, LoginCommander.class);
        apiClassMap.put(Commands.EnterUserCenter, CommonCommander.class);
        apiClassMap.put(Commands.Pay, PayCommander.class);
        apiClassMap.put(Commands.Share, ShareCommander.class);
        apiClassMap.put(Commands.Advert, AdvertCommander.class);
        apiClassMap.put(Commands.UploadGameInfo, UploadGameInfoCommander.class);
    }
}
