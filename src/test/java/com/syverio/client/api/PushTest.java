package com.syverio.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syverio.client.api.callback.MessageCallBack;
import com.syverio.client.message.api.MessageHandler;
import com.syverio.message.impl.MessageActivityHandler;
import com.syverio.message.impl.MessageApplicationHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: MessageHandler's push handlers are loaded at start and a pushed message reaches the game's MessageCallBack. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static class GameMessages implements MessageCallBack {
        final List<String> got = new ArrayList<String>();
        @Override public void launchApp(String msg) { got.add("launchApp " + msg); }
        @Override public void openUrl(String msg) { got.add("openUrl " + msg); }
        @Override public void openActivity(String msg) { got.add("openActivity " + msg); }
        @Override public void dealWithCustomAction(String msg) { got.add("customAction " + msg); }
        @Override public void dealWithCustomMessage(String msg) { got.add("custom " + msg); }
        @Override public void dealWithDeviceToken(String token) { got.add("token"); }
        @Override public void dealWithNotificationMessage(String msg) { got.add("notification " + msg); }
    }

    @Test
    public void pushedMessageReachesTheGame() {
        assertTrue(MessageHandler.getInstance().getActivityHandler() instanceof MessageActivityHandler);
        Application app = RuntimeEnvironment.getApplication();
        GameMessages game = new GameMessages();
        SYVERIO sdk = SYVERIO.getInstance();
        sdk.setXGMessageCallBack(game);
        sdk.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        app.sendBroadcast(new Intent(MessageApplicationHandler.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("type", "custom").putExtra("custom", "{\"gift\":1}"));
        app.sendBroadcast(new Intent(MessageApplicationHandler.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("type", "action").putExtra("action", "openUrl").putExtra("custom", "http://127.0.0.1/news"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("token", "custom {\"gift\":1}", "openUrl http://127.0.0.1/news"), game.got);
    }
}
