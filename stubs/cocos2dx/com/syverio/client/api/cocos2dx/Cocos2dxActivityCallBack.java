/*
 * Stand-in for the Cocos2dx game's native side of Cocos2dxActivityCallBack: in a Cocos2dx game these static
 * methods are JNI natives into the game's C++ code. Here each call is recorded in RECEIVED as
 * "method(arg,arg,...)" for a test or run to read. Only the methods SYVERIOCocos2dxCallBack calls.
 */
package com.syverio.client.api.cocos2dx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxActivityCallBack {
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    public static void onSendCaptchaFinish(int code, String msg) {
        RECEIVED.add("onSendCaptchaFinish(" + code + "," + msg + ")");
    }

    public static void onBindMobileFinish(int code, String msg) {
        RECEIVED.add("onBindMobileFinish(" + code + "," + msg + ")");
    }

    public static void onExchangeGiftCodeFinish(int code, String msg) {
        RECEIVED.add("onExchangeGiftCodeFinish(" + code + "," + msg + ")");
    }
}
