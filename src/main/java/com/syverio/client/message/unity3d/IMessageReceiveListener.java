/*
 * Declares the Unity3D-side callback that receives a custom message as a JSON string.
 */
package com.syverio.client.message.unity3d;

/**
 * 这里，定义的是Unity3D平台的回调接口
 */
public interface IMessageReceiveListener {

    void onReceiveCustomMessage(String jsonStr);
}
