package com.syverio.client.api.unity3d;

import android.app.Activity;

/**
 * Unity3D适配接口：取得Unity当前Activity，向Unity发送消息
 */
public interface IUnity3DAdapter {
	Activity getCurrentActivity();

	void sendMessage(String functionName, String params);
}
