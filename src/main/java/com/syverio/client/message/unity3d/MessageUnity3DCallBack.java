/*
 * Forwards custom messages to the Unity3D engine by calling a named Unity function through an
 * adapter, passing the message JSON as its parameter, or logs an error when no adapter was loaded.
 */
package com.syverio.client.message.unity3d;

import com.syverio.client.api.unity3d.IUnity3DAdapter;
import com.syverio.client.api.utils.XGLog;

public class MessageUnity3DCallBack implements IMessageReceiveListener {
    /**
     * May be null when the adapter class could not be loaded, so sendUnityMessage checks it before
     * each send.
     */
    private IUnity3DAdapter adapter;

    public MessageUnity3DCallBack(IUnity3DAdapter adapter) {
        this.adapter = adapter;
    }

    private void sendUnityMessage(String functionName, String params) {
        if (adapter != null) {
            XGLog.i("begin to send message to unity, function name is " + functionName + ",params is " + params);
            adapter.sendMessage(functionName,params);
        }else {
            XGLog.e("unity adapter is null, please check if "+ MessageUnity3DWrapper.UNITY3D_ADAPTER_CLASS+" exist in your classpath");
        }
    }

    @Override
    public void onReceiveCustomMessage(String jsonStr) {
        String functionName = "onReceiveCustomMessage";
        sendUnityMessage(functionName,jsonStr);
    }

}
