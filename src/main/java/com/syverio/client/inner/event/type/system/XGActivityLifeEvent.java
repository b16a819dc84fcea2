/*
 * Activity event tagged with the lifecycle point it reports, so one listener can branch on type()
 * across every activity callback.
 */
package com.syverio.client.inner.event.type.system;

import android.content.Context;

public class XGActivityLifeEvent extends XGActivityEvent {

/**
 * XGActivityLifeEvent 类用于处理activity界面的生命周期的处理
 */
	XGActivityLifeType xgActivityLifeType;
	public XGActivityLifeEvent(XGActivityLifeType xgActivityLifeType,Context context) {
		super(context);
		this.xgActivityLifeType = xgActivityLifeType;

	}
	
	public XGActivityLifeType type(){
		return this.xgActivityLifeType;
	}
	
	/**
	 * The points a tag can take, referenced exactly as spelled, including ON_DESTORY.
	 */
	public enum XGActivityLifeType{
		ON_CREATE,ON_DESTORY,ON_RESUME,ON_PAUSE,ON_START,ON_RESTART,ON_STOP,ON_NEW_INTENT,ON_ACTIVITY_RESULT,ON_CONFIG_CHANGED,ON_REQUEST_PERMISSIONS_RESULT
	}

}
