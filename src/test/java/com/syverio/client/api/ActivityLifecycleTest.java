package com.syverio.client.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.inner.XGChannel;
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

/** Job: the game's activity lifecycle calls reach every loaded channel and are posted on XGEventBus. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest {
    static class RecordingChannel extends XGChannel {
        final String id;
        final List<String> calls = new ArrayList<String>();

        RecordingChannel(String id) {
            this.id = id;
        }

        @Override public String getChannelId() { return id; }
        @Override public void login(Activity activity, String appCode) { }
        @Override public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) { }
        @Override public void onCreate(Activity activity) { calls.add("onCreate"); }
        @Override public void onStart(Activity activity) { calls.add("onStart"); }
        @Override public void onResume(Activity activity) { calls.add("onResume"); }
        @Override public void onPause(Activity activity) { calls.add("onPause"); }
        @Override public void onStop(Activity activity) { calls.add("onStop"); }
        @Override public void onDestroy(Activity activity) { calls.add("onDestroy"); }
        @Override public void onNewIntent(Activity activity, Intent intent) { calls.add("onNewIntent"); }
        @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            calls.add("onActivityResult");
        }
    }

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
    public void lifecycleReachesEveryChannelAndTheEventBus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingChannel a = new RecordingChannel("test-a");
        RecordingChannel b = new RecordingChannel("test-b");
        LifeListener listener = new LifeListener(activity);
        XGEventBus.instance().register(listener);
        SDKFactory.getSDKs().add(a);
        SDKFactory.getSDKs().add(b);
        try {
            SYVERIO sdk = SYVERIO.getInstance();
            sdk.onCreate(activity);
            sdk.onStart(activity);
            sdk.onResume(activity);
            sdk.onNewIntent(activity, new Intent());
            sdk.onActivityResult(activity, 1, Activity.RESULT_OK, null);
            sdk.onPause(activity);
            sdk.onStop(activity);
            sdk.onDestroy(activity);
        } finally {
            SDKFactory.getSDKs().remove(a);
            SDKFactory.getSDKs().remove(b);
        }
        List<String> calls = Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent", "onActivityResult",
                "onPause", "onStop", "onDestroy");
        assertEquals(calls, a.calls);
        assertEquals(calls, b.calls);
        assertEquals(Arrays.asList("ON_CREATE", "ON_START", "ON_RESUME", "ON_NEW_INTENT", "ON_ACTIVITY_RESULT",
                "ON_PAUSE", "ON_STOP", "ON_DESTORY"), listener.events);
    }
}
