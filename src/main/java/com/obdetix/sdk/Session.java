/*
 * Holds process-wide static state shared by the SDK: the current activity and context, the debug
 * flag, and a Handler on the main looper that worker threads use to reach the UI thread. An active
 * Session instance is also tracked under STATIC_LOCK, and getActiveSession creates one on demand.
 */
package com.obdetix.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Session {

    private static final Object STATIC_LOCK = new Object();
    private static Session activeSession = null;

    private static Activity _currentActivity = null;
    private static Context _currentContext = null;
    public static boolean isDebug = false;
    /**
     * Created when the class loads and bound to the main looper, so anything posted to it runs on
     * the UI thread whichever thread posts.
     */
    public static Handler globalHandler = new Handler(Looper.getMainLooper());

    public static void setCurrentActivity(Activity currentActivity) {
        _currentActivity = currentActivity;
        // Also overwrites the context, keeping the two fields in step.
        setCurrentContext(currentActivity);
    }

    public static Activity getCurrentActivity() {
        // The context wins when it is an Activity. The stored activity is returned only after
        // setCurrentContext was later given a non-Activity context, or when the context is null.
        if (_currentContext != null && _currentContext instanceof Activity)
            return (Activity) _currentContext;
        return _currentActivity;
    }

    public static Context getCurrentContext() {
        return _currentContext;
    }

    public static void setCurrentContext(Context context) {
        _currentContext = context;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean isDebug) {
        Session.isDebug = isDebug;
    }

    public static final void setActiveSession(Session session) {
        synchronized (Session.STATIC_LOCK) {
            if (session != activeSession) {
                Session tmpSession = Session.activeSession;
                Session.activeSession = session;
            }
        }
    }

    public static final Session getActiveSession() {
        synchronized (Session.STATIC_LOCK) {
            if (Session.activeSession == null) {
                // The new Session's constructor already assigns activeSession; the surrounding
                // assignment stores the same object.
                Session.activeSession = new Session((String) null, (String) null);
            }

            return Session.activeSession;
        }
    }

    /**
     * Records the activity in the static fields and makes this instance the active session.
     */
    public Session(Activity currentActivity) {
        setCurrentActivity(currentActivity);
        activeSession = this;
    }

    public Session(String appId, String appKey) {
        activeSession = this;
    }
}
