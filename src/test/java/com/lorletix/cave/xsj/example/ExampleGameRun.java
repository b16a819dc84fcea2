package com.lorletix.cave.xsj.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.obdetix.sdk.PassportTestBase;
import com.obdetix.stub.passport.Accounts;
import com.syverio.client.api.SDKFactory;
import com.syverio.client.api.XGApplication;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.inner.event.Subscribe;
import com.syverio.client.inner.event.XGEventBus;
import com.syverio.client.inner.event.type.XGEvent;
import com.syverio.client.inner.event.type.system.XGActivityLifeEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: runs the example game under Robolectric, with the stand-in passport server
 * (PassportTestBase starts it), types a login into the channel's login screen, pays, and prints what the SDK answered.
 * mvn -B -q test -Dtest=ExampleGameRun
 */
@Config(application = XGApplication.class)
public class ExampleGameRun extends PassportTestBase {
    private static boolean gameSaid(String prefix) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExampleGame")) {
            if (item.msg.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void run() throws Exception {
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
        // the channel opened the passport login screen: the player types an account of the stand-in server
        Accounts.Account account = loginOnScreen(game.get());
        ExampleGameActivity.say("(player typed " + account.passportId + " / secret12 on the passport login screen)");
        await(() -> gameSaid("onLoginSuccess"));
        // buy: the channel opens the passport pay screen; the player picks Alipay (the stand-in answers unpaid)
        game.get().buy();
        ExampleGameActivity.say("(player picks Alipay on the passport pay screen)");
        payWithAlipay(game.get());
        await(() -> gameSaid("onPay"));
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
