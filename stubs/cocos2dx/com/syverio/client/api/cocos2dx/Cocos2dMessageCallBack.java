/*
 * Stand-in for the Cocos2dx game's native side of Cocos2dMessageCallBack: in a Cocos2dx game these static
 * methods are JNI natives into the game's C++ code. Here each call is recorded in RECEIVED as
 * "method(arg,arg,...)" for a test or run to read. Only the methods SYVERIOCocos2dxCallBack calls.
 */
package com.syverio.client.api.cocos2dx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dMessageCallBack {
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    public static void dealWithCustomAction(String msg) {
        RECEIVED.add("dealWithCustomAction(" + msg + ")");
    }

    public static void dealWithCustomMessage(String msg) {
        RECEIVED.add("dealWithCustomMessage(" + msg + ")");
    }

    public static void dealWithDeviceToken(String msg) {
        RECEIVED.add("dealWithDeviceToken(" + msg + ")");
    }

    public static void dealWithNotificationMessage(String msg) {
        RECEIVED.add("dealWithNotificationMessage(" + msg + ")");
    }

    public static void launchApp(String msg) {
        RECEIVED.add("launchApp(" + msg + ")");
    }

    public static void openActivity(String msg) {
        RECEIVED.add("openActivity(" + msg + ")");
    }

    public static void openUrl(String msg) {
        RECEIVED.add("openUrl(" + msg + ")");
    }
}
