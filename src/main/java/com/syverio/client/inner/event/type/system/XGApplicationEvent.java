/*
 * Application-level system event that adds nothing to the Context kept by its base.
 */
package com.syverio.client.inner.event.type.system;

import android.content.Context;

public class XGApplicationEvent extends XGSystemEvent {

	public XGApplicationEvent(Context context)
	{
		super(context);
	}

}
