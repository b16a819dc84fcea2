package com.syverio.client.inner.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Rules the jobs rest on: @Subscribe priority, thread mode and event sub-types. */
@RunWith(RobolectricTestRunner.class)
public class XGEventBusTest {
    static class BaseEvent { }

    static class ChildEvent extends BaseEvent { }

    public static class Listener {
        final List<String> calls = new CopyOnWriteArrayList<String>();
        volatile Thread mainThread;
        volatile Thread backgroundThread;
        final CountDownLatch background = new CountDownLatch(1);

        @Subscribe(priority = 1)
        public void low(ChildEvent e) { calls.add("low"); }

        @Subscribe(priority = 9)
        public void high(ChildEvent e) { calls.add("high"); }

        @Subscribe(priority = 5)
        public void base(BaseEvent e) { calls.add("base"); }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void main(ChildEvent e) { mainThread = Thread.currentThread(); }

        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void background(ChildEvent e) {
            backgroundThread = Thread.currentThread();
            background.countDown();
        }
    }

    @Test
    public void priorityOrderAndSubTypes() {
        Listener listener = new Listener();
        XGEventBus.instance().register(listener);
        XGEventBus.instance().register(listener); // a second register adds nothing
        XGEventBus.instance().post(new ChildEvent());
        assertEquals(List.of("high", "base", "low"), listener.calls);
        XGEventBus.instance().post(new BaseEvent());
        assertEquals(List.of("high", "base", "low", "base"), listener.calls);
    }

    @Test
    public void threadModes() throws Exception {
        Thread main = Looper.getMainLooper().getThread();
        Listener listener = new Listener();
        XGEventBus.instance().register(listener);

        // posted on the main thread: MAIN runs at once, BACKGROUND on another thread
        XGEventBus.instance().post(new ChildEvent());
        assertSame(main, listener.mainThread);
        assertTrue(listener.background.await(5, TimeUnit.SECONDS));
        assertNotSame(main, listener.backgroundThread);

        // posted from a worker thread: MAIN waits for the main looper, BACKGROUND runs on the poster
        listener.mainThread = null;
        final Thread[] worker = new Thread[1];
        worker[0] = new Thread(() -> XGEventBus.instance().post(new ChildEvent()));
        worker[0].start();
        worker[0].join();
        assertSame(worker[0], listener.backgroundThread);
        assertEquals(null, listener.mainThread);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main, listener.mainThread);
    }
}
