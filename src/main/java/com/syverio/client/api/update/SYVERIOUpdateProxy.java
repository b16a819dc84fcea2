/*
 * Forwards update calls to an implementation loaded by reflection when this class is first
 * initialised. If that class is missing, cannot be instantiated or does not implement
 * SYVERIOUpdate, the agent stays null and each forwarding method does nothing.
 */
package com.syverio.client.api.update;

import android.content.Context;

import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.SYVERIOUpdate;

public class SYVERIOUpdateProxy {
    private static SYVERIOUpdate syveRioUpdate = null;

    static {
        try {
            // Looked up by name, so its absence only logs an error instead of failing class
            // initialisation.
            Class<?> clazz = Class.forName("com.syverio.update.SYVERIOUpdateImpl");
            Object proxy = clazz.newInstance();
            if (proxy instanceof SYVERIOUpdate) {
                syveRioUpdate = (SYVERIOUpdate)proxy;
            }
        } catch (ClassNotFoundException e) {
            XGLog.e("SYVERIOUpdateImpl not found.");
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static SYVERIOUpdate getAgent() {
        return syveRioUpdate;
    }

    public static void init(Context context) {
        if (syveRioUpdate != null) {
            syveRioUpdate.init(context);
        }
    }

    public static void hasUpdate(String result) {
        if (syveRioUpdate != null) {
            syveRioUpdate.hasUpdate(result);
        }
    }

    public static void startExecuteUpdate() {
        if (syveRioUpdate != null) {
            syveRioUpdate.startExecuteUpdate();
        }
    }

    public static void startExecuteFullUpdate() {
        if (syveRioUpdate != null) {
            syveRioUpdate.startExecuteFullUpdate();
        }
    }

}
