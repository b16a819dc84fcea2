/*
 * Carries no data, so listeners can tell it apart only by its class.
 */
package com.syverio.client.inner.event.type;

public class XGExitEvent implements XGEvent {

}
