package com.lorletix.cave.xsj.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.callback.ExitCallBack;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;

/**
 * 示例游戏: 按游戏的方式调用SYVERIO(生命周期、初始化、登录、支付、退出), 打印收到的每个回调
 */
public class ExampleGameActivity extends Activity implements UserCallBack, PayCallBack, ExitCallBack {
    private static final String TAG = "ExampleGame";

    static void say(String msg) {
        Log.i(TAG, msg);
        System.out.println("[game] " + msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SYVERIO.getInstance().onCreate(this);
        SYVERIO.getInstance().setUserCallBack(this); // init: 初始化结果经UserCallBack回来
        say("channel id: " + SYVERIO.getInstance().getChannelId());
        SYVERIO.getInstance().login(this, "login");
    }

    /** 游戏里玩家点了购买 */
    public void buy() {
        PayInfo payInfo = new PayInfo();
        payInfo.setProductId("gold_60");
        payInfo.setProductName("60 gold");
        payInfo.setProductQuantity(1);
        payInfo.setProductUnitPrice(600);
        payInfo.setTotalAmount(600);
        payInfo.setPayAmount(600);
        payInfo.setGameTradeNo("T" + System.currentTimeMillis());
        SYVERIO.getInstance().pay(this, payInfo, this);
    }

    @Override
    public void onBackPressed() {
        SYVERIO.getInstance().exit(this, this, "exit");
    }

    @Override
    protected void onStart() {
        super.onStart();
        SYVERIO.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SYVERIO.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        SYVERIO.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        SYVERIO.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SYVERIO.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SYVERIO.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SYVERIO.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onInitSuccess(int code, String msg, String channelCode) {
        say("onInitSuccess code=" + code + " msg=" + msg);
    }

    @Override
    public void onInitFail(int code, String msg, String channelCode) {
        say("onInitFail code=" + code + " msg=" + msg);
    }

    @Override
    public void onLoginSuccess(int code, String authInfo) {
        say("onLoginSuccess code=" + code + " authInfo=" + authInfo);
    }

    @Override
    public void onLoginFail(int code, String msg, String channelCode) {
        say("onLoginFail code=" + code + " msg=" + msg);
    }

    @Override
    public void onLoginCancel(int code, String msg) {
        say("onLoginCancel code=" + code + " msg=" + msg);
    }

    @Override
    public void onLogoutFinish(int code, String msg) {
        say("onLogoutFinish code=" + code + " msg=" + msg);
    }

    @Override
    public void onPaySuccess(PayInfo payInfo, PayResult payResult) {
        say("onPaySuccess " + payResult);
    }

    @Override
    public void onPayFail(PayInfo payInfo, PayResult payResult) {
        say("onPayFail " + payResult);
    }

    @Override
    public void onPayCancel(PayInfo payInfo, PayResult payResult) {
        say("onPayCancel " + payResult);
    }

    @Override
    public void onPayProgress(PayInfo payInfo, PayResult payResult) {
        say("onPayProgress " + payResult);
    }

    @Override
    public void onPayOthers(PayInfo payInfo, PayResult payResult) {
        say("onPayOthers " + payResult);
    }

    @Override
    public void doExit() {
        say("doExit");
        finish();
    }

    @Override
    public void onNoChannelExiter() {
        say("onNoChannelExiter: the game shows its own exit dialog");
        finish();
    }
}
