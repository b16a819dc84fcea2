// Stand-in for the maker's XGDataAgent plug-in, which can't be had (see README, Stand-ins).
package com.syverio.client.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.entity.PushInfo;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.XGDataMonitor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 替身(stand-in): 西瓜数据统计插件 com.syverio.client.data.XGDataAgent (厂商的独立产品, 无法获得).
 * SDKFactory.load 按名字载入它作为 XGDataMonitor; 每个统计调用记下方法名和参数(calls), 并写日志.
 */
public class XGDataAgent implements XGDataMonitor {
    public static final String XGDATA_VERSION = "1.0";

    /** 收到的调用: {方法名, 参数...} */
    public final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());

    private void record(String name, Object... args) {
        Object[] call = new Object[args.length + 1];
        call[0] = name;
        System.arraycopy(args, 0, call, 1, args.length);
        calls.add(call);
        XGLog.d("[XGDataAgent] " + name + " " + Arrays.toString(args));
    }

    @Override public void onInitSuccess(int code, String msg, String channelCode) { record("onInitSuccess", code, msg, channelCode); }
    @Override public void onInitFail(int code, String msg, String channelCode) { record("onInitFail", code, msg, channelCode); }
    @Override public void onLoginSuccess(int code, String authInfo) { record("onLoginSuccess", code, authInfo); }
    @Override public void onLoginFail(int code, String msg, String channelCode) { record("onLoginFail", code, msg, channelCode); }
    @Override public void onLoginCancel(int code, String msg) { record("onLoginCancel", code, msg); }
    @Override public void onLogoutFinish(int code, String msg) { record("onLogoutFinish", code, msg); }
    @Override public void onPaySuccess(PayInfo payInfo, PayResult payResult) { record("onPaySuccess", payInfo, payResult); }
    @Override public void onPayFail(PayInfo payInfo, PayResult payResult) { record("onPayFail", payInfo, payResult); }
    @Override public void onPayCancel(PayInfo payInfo, PayResult payResult) { record("onPayCancel", payInfo, payResult); }
    @Override public void onPayProgress(PayInfo payInfo, PayResult payResult) { record("onPayProgress", payInfo, payResult); }
    @Override public void onPayOthers(PayInfo payInfo, PayResult payResult) { record("onPayOthers", payInfo, payResult); }
    @Override public void doExit() { record("doExit"); }
    @Override public void onNoChannelExiter() { record("onNoChannelExiter"); }

    @Override public void onEvent(RoleInfo roleInfo, String eventCode, String eventName, int eventValue, JSONObject extra) { record("onEvent", roleInfo, eventCode, eventName, eventValue, extra); }
    @Override public void onPay(Activity activity, PayInfo payInfo, String callBackUrl) { record("onPay", activity, payInfo, callBackUrl); }
    @Override public void login(Activity activity, String gameCode) { record("login", activity, gameCode); }
    @Override public void logout(Activity activity, String gameCode) { record("logout", activity, gameCode); }
    @Override public void onApplicationAttachBaseContext(Context context) { record("onApplicationAttachBaseContext", context); }
    @Override public void onApplicationCreate(Context context) { record("onApplicationCreate", context); }
    @Override public void onCreate(Activity activity) { record("onCreate", activity); }
    @Override public void onStart(Activity activity) { record("onStart", activity); }
    @Override public void onResume(Activity activity) { record("onResume", activity); }
    @Override public void onPause(Activity activity) { record("onPause", activity); }
    @Override public void onStop(Activity activity) { record("onStop", activity); }
    @Override public void onRestart(Activity activity) { record("onRestart", activity); }
    @Override public void onDestroy(Activity activity) { record("onDestroy", activity); }
    @Override public void onNewIntent(Activity activity, Intent intent) { record("onNewIntent", activity, intent); }
    @Override public void onEnterGame(RoleInfo roleInfo, String messageId) { record("onEnterGame", roleInfo, messageId); }
    @Override public void onCreateRole(RoleInfo roleInfo, String messageId) { record("onCreateRole", roleInfo, messageId); }
    @Override public void onRoleLevelUp(RoleInfo roleInfo, String messageId) { record("onRoleLevelUp", roleInfo, messageId); }
    @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { record("onActivityResult", activity, requestCode, resultCode, data); }
    @Override public void onPayFinish(PayInfo payInfo) { record("onPayFinish", payInfo); }
    @Override public void onPushMessage(PushInfo pushInfo) { record("onPushMessage", pushInfo); }
    @Override public void onMissionBegin(RoleInfo roleInfo, String missionId, String messageId, String channelId) { record("onMissionBegin", roleInfo, missionId, messageId, channelId); }
    @Override public void onMissionSuccess(RoleInfo roleInfo, String missionId, String messageId, String channelId) { record("onMissionSuccess", roleInfo, missionId, messageId, channelId); }
    @Override public void onMissionFail(RoleInfo roleInfo, String missionId, String messageId, String channelId) { record("onMissionFail", roleInfo, missionId, messageId, channelId); }
    @Override public void onNewUserMission(RoleInfo roleInfo) { record("onNewUserMission", roleInfo); }
    @Override public void onMissionBegin(RoleInfo roleInfo, String missionType, String missionId, int importance, int missionLevel, String channelId) { record("onMissionBegin", roleInfo, missionType, missionId, importance, missionLevel, channelId); }
    @Override public void onMissionSuccess(RoleInfo roleInfo, String missionType, String missionId, int importance, int missionLevel, String channelId) { record("onMissionSuccess", roleInfo, missionType, missionId, importance, missionLevel, channelId); }
    @Override public void onMissionFail(RoleInfo roleInfo, String missionType, String missionId, int importance, int missionLevel, String channelId) { record("onMissionFail", roleInfo, missionType, missionId, importance, missionLevel, channelId); }
    @Override public void onVirtualCurrencyPurchase(RoleInfo roleInfo, int orderAmount, String currencyType, int currencyAmount, String channelId) { record("onVirtualCurrencyPurchase", roleInfo, orderAmount, currencyType, currencyAmount, channelId); }
    @Override public void onVirtualCurrencyConsume(RoleInfo roleInfo, int currencyAmount, String currencyType, int source, String item, int itemAmount, String channelId) { record("onVirtualCurrencyConsume", roleInfo, currencyAmount, currencyType, source, item, itemAmount, channelId); }
    @Override public void onVirtualCurrencyReward(RoleInfo roleInfo, int currencyAmount, String currencyType, int source, String item, String importance, String channelId) { record("onVirtualCurrencyReward", roleInfo, currencyAmount, currencyType, source, item, importance, channelId); }
    @Override public void onVirtualCurrencyReward(RoleInfo roleInfo, String missionType, int currencyAmount, String currencyType) { record("onVirtualCurrencyReward", roleInfo, missionType, currencyAmount, currencyType); }
    @Override public void onVirtualCurrencyReward(RoleInfo roleInfo, String missionType, int currencyAmount, String currencyType, String channelId) { record("onVirtualCurrencyReward", roleInfo, missionType, currencyAmount, currencyType, channelId); }
    @Override public void onVirtalCurrencyPurchase(RoleInfo roleInfo, int currencyAmount, String currencyType) { record("onVirtalCurrencyPurchase", roleInfo, currencyAmount, currencyType); }
    @Override public void onVirtalCurrencyPurchase(RoleInfo roleInfo, int currencyAmount, String currencyType, String channelId) { record("onVirtalCurrencyPurchase", roleInfo, currencyAmount, currencyType, channelId); }
    @Override public void onVirtalCurrencyConsume(RoleInfo roleInfo, String item, int amount, String channelId) { record("onVirtalCurrencyConsume", roleInfo, item, amount, channelId); }
    @Override public void onPublicFunCodeUse(RoleInfo roleInfo, String messageId, String networkUrl, String funCode, String funDesc) { record("onPublicFunCodeUse", roleInfo, messageId, networkUrl, funCode, funDesc); }
    @Override public void onPrivateFunCodeUse(RoleInfo roleInfo, String messageId, String networkUrl, String funCode, String funDesc) { record("onPrivateFunCodeUse", roleInfo, messageId, networkUrl, funCode, funDesc); }
    @Override public void setPingServer(String pingSvr) { record("setPingServer", pingSvr); }
    @Override public void onGameLoadResource() { record("onGameLoadResource"); }
    @Override public void onGameLoadConfig() { record("onGameLoadConfig"); }
    @Override public void onCloseAnnouncement() { record("onCloseAnnouncement"); }
    @Override public void onOpenAnnouncement() { record("onOpenAnnouncement"); }
}
