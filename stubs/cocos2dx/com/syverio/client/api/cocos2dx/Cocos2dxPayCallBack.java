/*
 * Stand-in for the Cocos2dx game's native side of Cocos2dxPayCallBack: in a Cocos2dx game these static
 * methods are JNI natives into the game's C++ code. Here each call is recorded in RECEIVED as
 * "method(arg,arg,...)" for a test or run to read. Only the methods SYVERIOCocos2dxCallBack calls.
 */
package com.syverio.client.api.cocos2dx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxPayCallBack {
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    public static void onPaySuccess(int code, String msg, String gameTradeNo, String xgTradeNo) {
        RECEIVED.add("onPaySuccess(" + code + "," + msg + "," + gameTradeNo + "," + xgTradeNo + ")");
    }

    public static void onPayFail(int code, String msg, String gameTradeNo, String channelCode, String channelMsg) {
        RECEIVED.add("onPayFail(" + code + "," + msg + "," + gameTradeNo + "," + channelCode + "," + channelMsg + ")");
    }

    public static void onPayCancel(int code, String msg, String gameTradeNo, String channelCode, String channelMsg) {
        RECEIVED.add("onPayCancel(" + code + "," + msg + "," + gameTradeNo + "," + channelCode + "," + channelMsg + ")");
    }

    public static void onPayProgress(int code, String msg, String gameTradeNo, String channelCode, String channelMsg) {
        RECEIVED.add("onPayProgress(" + code + "," + msg + "," + gameTradeNo + "," + channelCode + "," + channelMsg + ")");
    }

    public static void onPayOthers(int code, String msg, String gameTradeNo, String channelCode, String channelMsg) {
        RECEIVED.add("onPayOthers(" + code + "," + msg + "," + gameTradeNo + "," + channelCode + "," + channelMsg + ")");
    }
}
