/*
 * Lazily created singleton that bridges the client to a message-push implementation loaded by
 * class name at run time. init must run first: it asks the given ClassLoader for three fixed
 * implementation classes and keeps each instance in a static field, or null when that class is
 * missing, of the wrong type or fails to construct. The config and callback methods forward to
 * those instances and only log an error when one is null. startXGMsgPush later reads the device
 * token from the activity handler, stores it, and reports it with the player id to the monitor.
 */
package com.syverio.client.message.api;

import android.app.Activity;
import android.app.Application;

import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.entity.PushInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.message.callback.IMessageMonitor;
import com.syverio.client.message.unity3d.IMessageReceiveListener;

public class MessageHandler {

	private static MessageHandler instance = null;

	/**
	 * Names init looks up through the supplied ClassLoader; each class needs a no-argument
	 * constructor and must implement the matching interface.
	 */
	private static final String MESSAGE_APPLICATION_CLASS_NAME = "com.syverio.message.impl.MessageApplicationHandler";

	private static final String MESSAGE_ACTIVITY_CLASS_NAME = "com.syverio.message.impl.MessageActivityHandler";

	private static final String MESSAGE_MONITOR_CLASS_NAME = "com.syverio.message.impl.MessageMonitor";

	public static final String MESSAGE_API_VERSION = "2.6.0";

	/**
	 * Static, so every caller sees what the latest init found; null until then.
	 */
	private static IMessageApplicationHandler applicationHandler = null;

	private static IMessageActivityHandler activityHandler = null;
	
	private static IMessageMonitor monitor = null;
	
	/**
	 * Starts empty and is replaced by startXGMsgPush with whatever the handler returns, even null
	 * or blank text.
	 */
	private String deviceToken = "";

	/**
	 * Checks once without the lock and again inside it, so only early callers synchronize and at
	 * most one instance is built.
	 */
	public static MessageHandler getInstance() {
		if (instance == null) {
			synchronized (MessageHandler.class) {
				if (instance == null) {
					instance = new MessageHandler();
				}
			}
		}
		return instance;
	}

	private MessageHandler() {

	}

	/**
	 * Returns a new instance of className, or null when the loader is null, the class is absent,
	 * it does not implement clazz, or construction throws. The unchecked cast is reached only with
	 * null or an instance that passed isAssignableFrom.
	 */
	private static <T> T loadClass(ClassLoader classLoader, String className,
			Class<T> clazz) {
		Object obj = null;
		if (classLoader != null) {
			try {
				Class<?> c = classLoader.loadClass(className);
				// A class that does not extend or implement clazz leaves obj null instead of being
				// instantiated.
				if (clazz.isAssignableFrom((c))) {
					// Needs an accessible no-argument constructor; otherwise the exception falls
					// into the generic catch and null is returned.
					obj = c.newInstance();
				}
			} catch (ClassNotFoundException e) {
				XGLog.w("can not find class " + className);
			} catch (Exception e) {
				XGLog.e("can not create instance for class " + className, e);
			}
		}

		return (T) obj;
	}

	/**
	 * The three lookups are independent, so one missing class leaves just its field null, and
	 * calling init again replaces all three.
	 */
	public void init(ClassLoader classLoader) {
		XGLog.i("message handler init start");
		applicationHandler = loadClass(classLoader,
				MESSAGE_APPLICATION_CLASS_NAME, IMessageApplicationHandler.class);
		activityHandler = loadClass(classLoader, MESSAGE_ACTIVITY_CLASS_NAME,
				IMessageActivityHandler.class);
		monitor = loadClass(classLoader, MESSAGE_MONITOR_CLASS_NAME, IMessageMonitor.class);
		XGLog.i("message handler init end, applicationHandler : "
				+ applicationHandler + ", activityHandler : " + activityHandler);
	}

	public void configInActivity(Activity activity) {
		XGLog.i("message handler config activity");
		if (activityHandler == null) {
			XGLog.e("can not find activityHandler");
		} else {
			activityHandler.configActivity(activity);
		}
	}

	public void configInApplication(Application application) {
		XGLog.i("message handler config application");
		if (applicationHandler == null) {
			XGLog.e("can not find applicationHandler");
		} else {
			applicationHandler.configApplication(application);
		}
	}

	public IMessageActivityHandler getActivityHandler() {
		return activityHandler;
	}

	/**
	 * With no application handler the listener is dropped rather than kept for a later init.
	 */
	public void setCallback(IMessageReceiveListener messagePushListener) {
		XGLog.i("message handler set callback");
		if (applicationHandler == null) {
			XGLog.e("can not find applicationHandler");
		} else {
			applicationHandler.setMessageListener(messagePushListener);
		}
		XGLog.i("message handler set callback end");
	}

	/**
	 * Goes to the SYVERIO singleton, not to any loaded handler.
	 */
	public void onPushMessage(PushInfo pushInfo) {
		SYVERIO.getInstance().onPushMessage(pushInfo);
	}

	public String getDeviceToken() {
		return deviceToken;
	}
	
	public IMessageMonitor getMonitor(){
		return monitor;
	}
	
	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
	
	/**
	 * 在恰当时机启动信鸽服务 
	 * @param gameOpenId
	 */
	public void startXGMsgPush(String gameOpenId){
		IMessageActivityHandler actHandler = MessageHandler.getInstance()
				.getActivityHandler();
		XGLog.i("start to send uid and drivertoken to message server, handler is "
				+ actHandler
				+ ", enable : "
				+ (actHandler != null && actHandler.isEnabled())
				+ ", registered : "
				+ (actHandler != null && actHandler.isRegistered()));
		XGLog.i("uid = " + gameOpenId);
		// Proceeds only for an id with non-blank text and an activity handler that exists, is
		// enabled and is registered; an id of "  " trims to length 0 and stops here.
		if (gameOpenId != null && gameOpenId.trim().length() != 0
				&& actHandler != null && actHandler.isEnabled()
				&& actHandler.isRegistered()){
				
			String	driverToken = actHandler.getDevicetoken();
			
			// Stored before it is checked, so a null or blank token still overwrites the previous
			// one.
			MessageHandler.getInstance().setDeviceToken(driverToken);
			if (driverToken == null || driverToken.trim().length() == 0){
				XGLog.i("message handler can not start push, devicetoken is empty");
			}else{
				// Hands the non-blank token and the player id to the monitor loaded by init.
				MessageHandler.getInstance().getMonitor()
				.onStartMsgPush(gameOpenId, driverToken);			}
		}
	}

}
