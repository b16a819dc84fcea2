/*
 * Base for system events: holds the Android Context given at construction and returns it from
 * context().
 */
package com.syverio.client.inner.event.type.system;

import android.content.Context;

import com.syverio.client.inner.event.type.XGEvent;

public class XGSystemEvent implements XGEvent {

	Context context;

	public XGSystemEvent(Context context){
		this.context = context;
	}

	public Context context()
	{
		return this.context;
	}
}
