/*
 * Player event pairing a PayInfo with the base class's RoleInfo, with both stored unchecked at
 * construction and exposed through accessors.
 */
package com.syverio.client.inner.event.type.player;

import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.RoleInfo;

public class XGPlayerOnPaySuccessEvent extends XGPlayerEvent {
	
	private PayInfo payInfo;

	public XGPlayerOnPaySuccessEvent(PayInfo payInfo,RoleInfo roleInfo) {
		super(roleInfo);
		this.payInfo = payInfo;

	}

	public PayInfo payInfo()
	{
		return this.payInfo;
    }
}
