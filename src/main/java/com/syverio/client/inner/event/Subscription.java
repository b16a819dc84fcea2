package com.syverio.client.inner.event;

import java.lang.reflect.Method;

/**
 * 一个订阅: 订阅者对象和它的一个@Subscribe方法
 */
final class Subscription {
    final Object subscriber;
    final Method method;
    final Class<?> eventType;
    final ThreadMode threadMode;
    final int priority;
    volatile boolean active = true;

    Subscription(Object subscriber, Method method, Subscribe subscribe) {
        this.subscriber = subscriber;
        this.method = method;
        method.setAccessible(true);
        this.eventType = method.getParameterTypes()[0];
        this.threadMode = subscribe.threadMode();
        this.priority = subscribe.priority();
    }
}
