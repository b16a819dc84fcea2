/*
 * Event carrying one untyped payload, stored at construction and read back through param().
 */
package com.syverio.client.inner.event.type;

public class XGReleaseResourceEvent implements XGEvent {

	Object param;

	public XGReleaseResourceEvent(Object object)
	{
		param = object;
	}

	public Object param(){
		return this.param;
	}
}
