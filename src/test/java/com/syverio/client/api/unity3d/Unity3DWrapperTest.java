package com.syverio.client.api.unity3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syverio.client.api.AnsweringChannel;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job: init, login, pay, exit on SYVERIOUnity3DWrapper reach SYVERIO; the answers reach UnityPlayer.UnitySendMessage. */
@RunWith(RobolectricTestRunner.class)
public class Unity3DWrapperTest {
    @Test
    public void callsReachSyverioAndAnswersReachUnity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        UnityPlayer.SENT.clear();
        AnsweringChannel channel = AnsweringChannel.install();
        try {
            SYVERIOUnity3DWrapper wrapper = SYVERIOUnity3DWrapper.getInstance();
            wrapper.setCallback();
            channel.getUserCallBack().onInitSuccess(200, "init ok", "ch-1");
            wrapper.login("lp");
            wrapper.pay("{\"productId\":\"p1\",\"payAmount\":600}");
            wrapper.exit("ep");
        } finally {
            channel.uninstall();
            UnityPlayer.currentActivity = null;
        }
        assertEquals(Arrays.asList("login lp", "pay p1"), channel.calls);
        String[][] expected = {
            {"SYVERIO", "onInitSuccess", "{\"code\":200,\"msg\":\"init ok\",\"channelCode\":\"ch-1\"}"},
            {"SYVERIO", "onLoginSuccess", "{\"code\":200,\"authInfo\":\"" + AnsweringChannel.AUTH_INFO + "\"}"},
            {"SYVERIO", "onPaySuccess", "{\"code\":200,\"msg\":\"paid\",\"gameTradeNo\":\"\",\"xgTradeNo\":\"\"}"},
            {"SYVERIO", "onNoChannelExiter", ""},
        };
        assertEquals(expected.length, UnityPlayer.SENT.size());
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals(expected[i], UnityPlayer.SENT.get(i));
        }
    }
}
