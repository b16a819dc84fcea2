/*
 * Player event carrying an untyped payload alongside the base class's RoleInfo, with neither value
 * checked for null.
 */
package com.syverio.client.inner.event.type.player;

import com.syverio.client.api.entity.RoleInfo;

public class XGPlayerSwitchAccountEvent extends XGPlayerEvent {
 
	Object param;
	
	public XGPlayerSwitchAccountEvent(Object object, RoleInfo roleInfo) {
		super(roleInfo);
		param = object;
	}
	
	public Object param(){
		return this.param;
	}
}
