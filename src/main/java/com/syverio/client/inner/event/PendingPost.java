/*
 * Queued pairing of one event with the subscription that should receive it.
 */
package com.syverio.client.inner.event;

/**
 * 事件PendingPost
 */

class PendingPost {
    Object event;
    Subscription subscription;

    PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }
}
