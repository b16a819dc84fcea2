/*
 * Delivers queued events on the thread of the given Looper. enqueue adds a PendingPost and sends
 * an empty message. handleMessage then drains the queue, invokes only subscriptions that are still
 * active, and stops once its time budget is spent.
 */
package com.syverio.client.inner.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.syverio.client.api.utils.XGLog;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 基于Handler机制实现的UI线程事件发送器
 */

class HandlerPoster extends Handler {
    private final ConcurrentLinkedQueue<PendingPost> postQ;
    /**
     * Upper bound, in milliseconds, for one handleMessage pass before it gives up the looper.
     */
    private final int maxMillisInsideHandleMessage;
    private final XGEventBus eventBus;
    HandlerPoster(XGEventBus eventBus, Looper looper, int maxMillisFroEventHandling) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInsideHandleMessage = maxMillisFroEventHandling;
        this.postQ = new ConcurrentLinkedQueue<>();
    }
    void enqueue(Subscription subscription,Object event) {
        PendingPost pendingPost = new PendingPost(event,subscription);
        postQ.add(pendingPost);
        // Shares its lock with the empty-queue recheck in handleMessage.
        synchronized (this){
            boolean sent = sendMessage(obtainMessage());
            if (!sent) {
                XGLog.e("Could not send handler message");
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        long startTime = SystemClock.uptimeMillis();
        while (true) {
            PendingPost pendingPost = postQ.poll();
            if (pendingPost == null) {
                synchronized (this) {
                    // Rechecked while holding the lock that enqueue takes to send its message,
                    // before the pass returns.
                    pendingPost = postQ.poll();
                    if (pendingPost == null) {
                        return;
                    }
                }
            }

            if (pendingPost.subscription.active) {
                eventBus.invokeSubscriber(pendingPost.subscription, pendingPost.event);
            }

            // 超时则让出线程，通过新消息继续处理剩余事件
            long timeInMethod = SystemClock.uptimeMillis() - startTime;
            // For example, with a budget of 10 ms, a pass that reaches 12 ms after an event sends
            // itself a new message and returns, leaving the rest of the events for the next pass.
            if (timeInMethod >= maxMillisInsideHandleMessage) {
                if (!sendMessage(obtainMessage())) {
                    XGLog.e("Could not send handler message");

                }
                return;
            }
        }
    }
}
