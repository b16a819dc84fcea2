package com.syverio.client.api.unity3d;

import com.syverio.client.api.callback.ActivityCallBack;
import com.syverio.client.api.callback.ExitCallBack;
import com.syverio.client.api.callback.MessageCallBack;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.QueryMobileInfoCallBack;
import com.syverio.client.api.callback.QuestionnaireCallBack;
import com.syverio.client.api.callback.ShareCallBack;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.callback.XGGenericCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.utils.ResponseInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.callback.XgLiveCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity3D回调：把SDK的每个回调转成json字符串，通过adapter发给Unity，Unity方法名即回调名
 */
public class SYVERIOUnity3DCallBack implements UserCallBack,
		ExitCallBack,
		PayCallBack,
		MessageCallBack,
		ActivityCallBack,
		QueryMobileInfoCallBack,
		ShareCallBack,
		XGGenericCallBack,
		QuestionnaireCallBack,
		XgLiveCallback {

	private IUnity3DAdapter adapter;

	public SYVERIOUnity3DCallBack(IUnity3DAdapter adapter) {
		this.adapter = adapter;
	}

	private void sendUnityMessage(String functionName, String params) {
		if (adapter != null) {
			XGLog.i("begin to send message to unity, function name is " + functionName + ",params is " + params);
			adapter.sendMessage(functionName, params);
		} else {
			XGLog.e("unity adapter is null, please check if " + SYVERIOUnity3DWrapper.UNITY3D_ADAPTER_CLASS + " exist in your classpath");
		}
	}

	/**
	 * keysAndValues: 键, 值, 键, 值...
	 */
	private void sendUnityMessage(String functionName, Object... keysAndValues) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
				json.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			XGLog.e(functionName + " params toJson exception.", e);
		}
		sendUnityMessage(functionName, json.toString());
	}

	private void sendPayResult(String functionName, PayResult payResult) {
		sendUnityMessage(functionName, "code", payResult.getCode(), "msg", payResult.getMsg(),
				"gameTradeNo", payResult.getGameTradeNo(), "xgTradeNo", payResult.getXgTradeNo(),
				"channelCode", payResult.getChannelCode(), "channelMsg", payResult.getChannelMsg());
	}

	@Override
	public void onInitSuccess(int code, String msg, String channelCode) {
		sendUnityMessage("onInitSuccess", "code", code, "msg", msg, "channelCode", channelCode);
	}

	@Override
	public void onInitFail(int code, String msg, String channelCode) {
		sendUnityMessage("onInitFail", "code", code, "msg", msg, "channelCode", channelCode);
	}

	@Override
	public void onLoginSuccess(int code, String authInfo) {
		sendUnityMessage("onLoginSuccess", "code", code, "authInfo", authInfo);
	}

	@Override
	public void onLoginFail(int code, String msg, String channelCode) {
		sendUnityMessage("onLoginFail", "code", code, "msg", msg, "channelCode", channelCode);
	}

	@Override
	public void onLoginCancel(int code, String msg) {
		sendUnityMessage("onLoginCancel", "code", code, "msg", msg);
	}

	@Override
	public void onLogoutFinish(int code, String msg) {
		sendUnityMessage("onLogoutFinish", "code", code, "msg", msg);
	}

	@Override
	public void doExit() {
		sendUnityMessage("doExit", "");
	}

	@Override
	public void onNoChannelExiter() {
		sendUnityMessage("onNoChannelExiter", "");
	}

	@Override
	public void onPaySuccess(PayInfo payInfo, PayResult payResult) {
		sendUnityMessage("onPaySuccess", "code", payResult.getCode(), "msg", payResult.getMsg(),
				"gameTradeNo", payResult.getGameTradeNo(), "xgTradeNo", payResult.getXgTradeNo());
	}

	@Override
	public void onPayFail(PayInfo payInfo, PayResult payResult) {
		sendPayResult("onPayFail", payResult);
	}

	@Override
	public void onPayCancel(PayInfo payInfo, PayResult payResult) {
		sendPayResult("onPayCancel", payResult);
	}

	@Override
	public void onPayProgress(PayInfo payInfo, PayResult payResult) {
		sendPayResult("onPayProgress", payResult);
	}

	@Override
	public void onPayOthers(PayInfo payInfo, PayResult payResult) {
		sendPayResult("onPayOthers", payResult);
	}

	@Override
	public void launchApp(String msg) {
		sendUnityMessage("launchApp", msg);
	}

	@Override
	public void openUrl(String msg) {
		sendUnityMessage("openUrl", msg);
	}

	@Override
	public void openActivity(String msg) {
		sendUnityMessage("openActivity", msg);
	}

	@Override
	public void dealWithCustomAction(String msg) {
		sendUnityMessage("dealWithCustomAction", msg);
	}

	@Override
	public void dealWithCustomMessage(String msg) {
		sendUnityMessage("dealWithCustomMessage", msg);
	}

	@Override
	public void dealWithDeviceToken(String token) {
		sendUnityMessage("dealWithDeviceToken", token);
	}

	@Override
	public void dealWithNotificationMessage(String msg) {
		sendUnityMessage("dealWithNotificationMessage", msg);
	}

	@Override
	public void onSendCaptchaFinish(ResponseInfo responseInfo) {
		sendUnityMessage("onSendCaptchaFinish", "code", responseInfo.getCode(), "msg", responseInfo.getMsg());
	}

	@Override
	public void onBindMobileFinish(ResponseInfo responseInfo) {
		sendUnityMessage("onBindMobileFinish", "code", responseInfo.getCode(), "msg", responseInfo.getMsg());
	}

	@Override
	public void onExchangeGiftCodeFinish(ResponseInfo responseInfo) {
		sendUnityMessage("onExchangeGiftCodeFinish", "code", responseInfo.getCode(), "msg", responseInfo.getMsg());
	}

	@Override
	public void onGetBindInfo(ResponseInfo responseInfo) {
		sendUnityMessage("onGetBindInfo", "code", responseInfo.getCode(), "msg", responseInfo.getMsg());
	}

	@Override
	public void onGetBindInfoByMobile(ResponseInfo responseInfo) {
		sendUnityMessage("onGetBindInfoByMobile", "code", responseInfo.getCode(), "msg", responseInfo.getMsg());
	}

	@Override
	public void onGetBindInfoByUid(ResponseInfo responseInfo) {
		sendUnityMessage("onGetBindInfoByUid", "code", responseInfo.getCode(), "msg", responseInfo.getMsg());
	}

	@Override
	public void onShareSuccess(Object result) {
		sendUnityMessage("onShareSuccess", "result", result);
	}

	@Override
	public void onShareFail(Object error) {
		sendUnityMessage("onShareFail", "error", error);
	}

	@Override
	public void onXGGenericCallBack(int code, String customInfo, Object result) {
		sendUnityMessage("onXGGenericCallBack", "code", code, "customInfo", customInfo, "result", result);
	}

	@Override
	public void doFreshQuestionnaire(String questionnaireName) {
		sendUnityMessage("doFreshQuestionnaire", questionnaireName);
	}

	@Override
	public void doFinishQuestionnaire(String giftInfo) {
		sendUnityMessage("doFinishQuestionnaire", giftInfo);
	}

	@Override
	public void onXgLiveConnected() {
		sendUnityMessage("onXgLiveConnected", "");
	}

	@Override
	public void onXgLiveDisconnect() {
		sendUnityMessage("onXgLiveDisconnect", "");
	}

	@Override
	public void onXgLiveReconnecting(int count) {
		sendUnityMessage("onXgLiveReconnecting", "count", count);
	}

	@Override
	public void onXgLiveStatusEvent(int status, int event) {
		sendUnityMessage("onXgLiveStatusEvent", "status", status, "event", event);
	}
}
