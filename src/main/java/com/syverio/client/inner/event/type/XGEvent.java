/*
 * Empty marker interface that every event class here implements, directly or by inheritance.
 */
package com.syverio.client.inner.event.type;

public interface XGEvent {
}
