/*
 * Contract for the objects that handle Commands values. register wires in the context, the
 * callback listener and the shared command map. getDispatcher looks up another handler by command,
 * and invoke runs a command with a data Bundle, an optional activity and a result listener.
 */
package com.obdetix.sdk.interf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.obdetix.sdk.interf.Listener.SdkCallbackListener;

import java.util.HashMap;

/**
 * SDK api dispatcher
 *
 */
public interface IDispatcher {

    /**
     * &#x6CE8;&#x518C;
     */
    void register(Context context, String asid, SdkCallbackListener<Bundle, Bundle> listener, HashMap<Commands, IDispatcher> dispatcherMap);

    SdkCallbackListener<Bundle, Bundle> getSdkCallbackListener();

    /**
     * <pre>&#x4ECE;&#x547D;&#x4EE4;&#x4E2D;&#x83B7;&#x53D6;&#x76F8;&#x5E94;&#x7684;&#x8C03;&#x5EA6;</pre>
     */
    IDispatcher getDispatcher(Commands apiName);
    /**
     * KSGameSdk passes a null activity, and a null listener for every command except InitSdk. It
     * checks the returned Bundle for null before reading it.
     */
    Bundle invoke(Commands command, Bundle data, Activity ctx, KSCallbackListener<?> listener);
    Context getContext();
}
