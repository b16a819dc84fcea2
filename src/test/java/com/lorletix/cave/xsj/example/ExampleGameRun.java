package com.lorletix.cave.xsj.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.syverio.client.api.SDKFactory;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.inner.event.Subscribe;
import com.syverio.client.inner.event.XGEventBus;
import com.syverio.client.inner.event.type.XGEvent;
import com.syverio.client.inner.event.type.system.XGActivityLifeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: runs the example game under Robolectric and prints what the SDK answered.
 * mvn -B -q test -Dtest=ExampleGameRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {
    @Test
    public void run() {
        ExampleGameActivity.say("settings: XgAppId=" + XGInfo.getXGAppId() + " XgAuthUrl=" + XGInfo.getXGAuthUrl()
                + " XgBuildNumber=" + XGInfo.getXGBuildNumber() + ", channels loaded: " + SDKFactory.getSDKs().size());
        XGEventBus.instance().register(new Object() {
            @Subscribe
            public void on(XGEvent event) {
                ExampleGameActivity.say("event " + event.getClass().getSimpleName()
                        + (event instanceof XGActivityLifeEvent ? " " + ((XGActivityLifeEvent) event).type() : ""));
            }
        });
        ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        game.get().buy();
        game.get().share();
        game.newIntent(new Intent("example"));
        game.get().onBackPressed();
        game.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SYVERIO")) {
            if (item.type >= Log.INFO) {
                System.out.println("[sdk] " + item.msg);
            }
        }
    }
}
