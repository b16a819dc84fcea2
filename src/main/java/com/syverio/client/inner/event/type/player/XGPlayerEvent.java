/*
 * Base for player events: holds the RoleInfo given at construction and returns it from roleInfo(),
 * while subclasses add their own payloads.
 */
package com.syverio.client.inner.event.type.player;

import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.inner.event.type.XGEvent;

public class XGPlayerEvent implements XGEvent {
	
	RoleInfo roleInfo;
	
	public XGPlayerEvent(RoleInfo roleInfo)
	{
		this.roleInfo = roleInfo;
	}
	
	public RoleInfo roleInfo()
	{
		return this.roleInfo;
	}
}
