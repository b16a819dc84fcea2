/*
 * Stand-in for the Cocos2dx game's native side of Cocos2dxUserCallBack: in a Cocos2dx game these static
 * methods are JNI natives into the game's C++ code. Here each call is recorded in RECEIVED as
 * "method(arg,arg,...)" for a test or run to read. Only the methods SYVERIOCocos2dxCallBack calls.
 */
package com.syverio.client.api.cocos2dx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxUserCallBack {
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    public static void onInitSuccess(int code, String msg, String channelCode) {
        RECEIVED.add("onInitSuccess(" + code + "," + msg + "," + channelCode + ")");
    }

    public static void onInitFail(int code, String msg, String channelCode) {
        RECEIVED.add("onInitFail(" + code + "," + msg + "," + channelCode + ")");
    }

    public static void onLoginSuccess(int code, String authInfo) {
        RECEIVED.add("onLoginSuccess(" + code + "," + authInfo + ")");
    }

    public static void onLoginFail(int code, String msg, String channelCode) {
        RECEIVED.add("onLoginFail(" + code + "," + msg + "," + channelCode + ")");
    }

    public static void onLoginCancel(int code, String msg) {
        RECEIVED.add("onLoginCancel(" + code + "," + msg + ")");
    }

    public static void onLogoutFinish(int code, String msg) {
        RECEIVED.add("onLogoutFinish(" + code + "," + msg + ")");
    }
}
