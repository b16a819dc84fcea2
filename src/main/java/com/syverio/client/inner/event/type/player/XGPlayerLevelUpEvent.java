/*
 * Player event that adds nothing to its base, so only its class distinguishes it.
 */
package com.syverio.client.inner.event.type.player;

import com.syverio.client.api.entity.RoleInfo;

public class XGPlayerLevelUpEvent extends XGPlayerEvent{

    public XGPlayerLevelUpEvent(RoleInfo roleInfo) {
		super(roleInfo);
		
	}

}
