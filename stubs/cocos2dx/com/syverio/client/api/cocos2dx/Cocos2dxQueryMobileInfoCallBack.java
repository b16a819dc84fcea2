/*
 * Stand-in for the Cocos2dx game's native side of Cocos2dxQueryMobileInfoCallBack: in a Cocos2dx game these static
 * methods are JNI natives into the game's C++ code. Here each call is recorded in RECEIVED as
 * "method(arg,arg,...)" for a test or run to read. Only the methods SYVERIOCocos2dxCallBack calls.
 */
package com.syverio.client.api.cocos2dx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxQueryMobileInfoCallBack {
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    public static void onGetBindInfo(int code, String msg) {
        RECEIVED.add("onGetBindInfo(" + code + "," + msg + ")");
    }

    public static void onGetBindInfoByMobile(int code, String msg) {
        RECEIVED.add("onGetBindInfoByMobile(" + code + "," + msg + ")");
    }

    public static void onGetBindInfoByUid(int code, String msg) {
        RECEIVED.add("onGetBindInfoByUid(" + code + "," + msg + ")");
    }
}
