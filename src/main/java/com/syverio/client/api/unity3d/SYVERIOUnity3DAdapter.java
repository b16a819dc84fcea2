package com.syverio.client.api.unity3d;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Unity3D适配类，由SYVERIOUnity3DWrapper和MessageUnity3DWrapper按类名加载
 * 回调消息发给Unity场景中名为 SYVERIO 的GameObject，方法名即回调名，参数为json字符串
 */
public class SYVERIOUnity3DAdapter implements IUnity3DAdapter {
	public static final String UNITY3D_CALLBACK_OBJECT = "SYVERIO";

	@Override
	public Activity getCurrentActivity() {
		return UnityPlayer.currentActivity;
	}

	@Override
	public void sendMessage(String functionName, String params) {
		UnityPlayer.UnitySendMessage(UNITY3D_CALLBACK_OBJECT, functionName, params);
	}
}
