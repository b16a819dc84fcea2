package com.syverio.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.syverio.client.api.update.SYVERIOUpdateProxy;
import com.syverio.update.SYVERIOUpdateImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job: the game's onCreate initialises the update plug-in through SYVERIOUpdateProxy, which passes on its calls. */
@RunWith(RobolectricTestRunner.class)
public class HotUpdateProxyTest {
    @Test
    public void proxyReachesTheUpdatePlugIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SYVERIO.getInstance().onCreate(activity);
        SYVERIOUpdateImpl update = (SYVERIOUpdateImpl) SYVERIOUpdateProxy.getAgent();
        assertSame(activity, update.context);
        SYVERIOUpdateProxy.hasUpdate("2.0.1");
        SYVERIOUpdateProxy.startExecuteUpdate();
        assertEquals("2.0.1", update.newVersion);
        int n = update.calls.size();
        assertEquals(Arrays.asList("hasUpdate 2.0.1", "startExecuteUpdate"), update.calls.subList(n - 2, n));
    }
}
