/*
 * Player event pairing a PayInfo with the base class's RoleInfo, with both stored as given and
 * returned by accessors.
 */
package com.syverio.client.inner.event.type.player;

import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.RoleInfo;

public class XGPlayerPayEvent extends XGPlayerEvent {

	PayInfo payInfo;

	public XGPlayerPayEvent(PayInfo payInfo, RoleInfo roleInfo) {
		super(roleInfo);
		this.payInfo = payInfo;
	}

	public PayInfo payInfo()
	{
		return this.payInfo;
	}
}
