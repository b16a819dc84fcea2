/*
 * Player event carrying an untyped payload alongside the RoleInfo kept by the base class.
 */
package com.syverio.client.inner.event.type.player;

import com.syverio.client.api.entity.RoleInfo;

public class XGPlayerLogoutEvent extends XGPlayerEvent {

	Object param;

	public XGPlayerLogoutEvent(Object object, RoleInfo roleInfo) {
		super(roleInfo);
		param = object;

	}

	public Object param() {
		return this.param;
	}


}
