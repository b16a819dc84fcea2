/*
 * Application event tagged with the lifecycle point it reports, fixed at construction and read
 * through getXGApplicationLifeType().
 */
package com.syverio.client.inner.event.type.system;

import android.content.Context;

public class XGApplicationLifeEvent extends XGApplicationEvent{
	
	private XGApplicationLifeType xgApplicationLifeType;
	
	public XGApplicationLifeEvent(XGApplicationLifeType xgApplicationLifeType,Context context)
	{
		super(context);
		this.xgApplicationLifeType = xgApplicationLifeType;
	}
	
	public XGApplicationLifeType getXGApplicationLifeType(){
		return xgApplicationLifeType;
	}
	
	/**
	 * Three application callbacks a tag can name.
	 */
	public enum XGApplicationLifeType{
		ON_CREATE,ATTACH_BASE_CONTEXT,ON_TERMINATE
	}

}
