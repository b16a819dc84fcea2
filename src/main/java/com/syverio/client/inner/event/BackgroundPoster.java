/*
 * Queues events for subscribers that run off the posting thread. Each enqueue adds a PendingPost
 * and submits this runnable to the bus's executor, which drains the queue.
 */
package com.syverio.client.inner.event;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Posts events in background.
 * 非UI线程事件Poster
 */

class BackgroundPoster implements Runnable {

    final ConcurrentLinkedQueue<PendingPost> postQ;
    final XGEventBus eventBus;

    BackgroundPoster(XGEventBus eventBus) {
        this.eventBus = eventBus;
        postQ = new ConcurrentLinkedQueue<>();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = new PendingPost(event,subscription);
        postQ.add(pendingPost);
        eventBus.defaultExecutorService.execute(this);
    }


    @Override
    public void run() {
        mainLoop();
    }

    private void mainLoop() {
        while (true) {
            PendingPost pendingPost = postQ.poll();
            if (pendingPost == null) {
                // An empty queue ends the run; any event added later comes with its own executor
                // submission.
                break;
            }

            // Subscriptions that were deactivated after queuing are skipped.
            if (pendingPost.subscription.active) {
                eventBus.invokeSubscriber(pendingPost.subscription, pendingPost.event);
            }

        }
    }
}
