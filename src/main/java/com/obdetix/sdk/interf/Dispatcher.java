/*
 * Base class for dispatchers. register stores the application context, the callback listener and a
 * shared command-to-dispatcher map, and getDispatcher resolves other commands through that map.
 * invoke is left to subclasses.
 */
package com.obdetix.sdk.interf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.obdetix.sdk.interf.Listener.SdkCallbackListener;

import java.util.HashMap;

/**
 * SDK dispatcher base class
 *
 */
public abstract class Dispatcher implements IDispatcher {
    protected SdkCallbackListener<Bundle, Bundle> listener = null;
    protected Context context = null;
    protected HashMap<Commands, IDispatcher> dispatcherMap = null;
    @Override
    public void register(Context context, String asid, SdkCallbackListener<Bundle, Bundle> listener, HashMap<Commands, IDispatcher> dispatcherMap) {
        // Keeps the application context rather than the argument itself, so a dispatcher does not
        // hold on to an activity. context must be non-null here.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.dispatcherMap = dispatcherMap;
    }

    @Override
    public SdkCallbackListener<Bundle, Bundle> getSdkCallbackListener() {
        return this.listener;
    }

    @Override
    public IDispatcher getDispatcher(Commands command) {
        // Returns null before register has run or when the command has no entry in the map.
        if (dispatcherMap != null && dispatcherMap.containsKey(command)) {
            return dispatcherMap.get(command);
        }
        return null;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public abstract Bundle invoke(Commands command, Bundle data, Activity ctx, KSCallbackListener<?> listener);
}
