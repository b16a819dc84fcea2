/*
 * Contract for the application-level part of message handling; MessageHandler loads an
 * implementation by name and forwards configuration and listener registration to it.
 */
package com.syverio.client.message.api;

import android.app.Application;

import com.syverio.client.message.unity3d.IMessageReceiveListener;

public interface IMessageApplicationHandler {
	
	public void configApplication(Application application);
	
	public void setMessageListener(IMessageReceiveListener messagePushListener);

}
