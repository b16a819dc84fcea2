package com.syverio.client.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.syverio.client.data.XGDataAgent;
import com.syverio.client.inner.event.Subscribe;
import com.syverio.client.inner.event.XGEventBus;
import com.syverio.client.inner.event.type.system.XGActivityLifeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: the game's activity lifecycle calls reach the loaded data plug-in and are posted on XGEventBus (the loaded channel's onCreate answer: ChannelJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest {
    public static class LifeListener {
        final Activity activity;
        final List<String> events = new ArrayList<String>();

        LifeListener(Activity activity) {
            this.activity = activity;
        }

        @Subscribe
        public void onLife(XGActivityLifeEvent event) {
            if (event.context() == activity) {
                events.add(event.type().name());
            }
        }
    }

    @Test
    public void lifecycleReachesTheLoadedPartsAndTheEventBus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LifeListener listener = new LifeListener(activity);
        XGEventBus.instance().register(listener);
        SYVERIO sdk = SYVERIO.getInstance();
        sdk.onCreate(activity);
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onNewIntent(activity, new Intent());
        sdk.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onDestroy(activity);
        List<String> calls = new ArrayList<String>();
        for (Object[] call : new ArrayList<Object[]>(((XGDataAgent) SDKFactory.getDataMonitor()).calls)) {
            if (call.length > 1 && call[1] == activity) {
                calls.add((String) call[0]);
            }
        }
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent", "onActivityResult",
                "onPause", "onStop", "onDestroy"), calls);
        assertEquals(Arrays.asList("ON_CREATE", "ON_START", "ON_RESUME", "ON_NEW_INTENT", "ON_ACTIVITY_RESULT",
                "ON_PAUSE", "ON_STOP", "ON_DESTORY"), listener.events);
    }
}
