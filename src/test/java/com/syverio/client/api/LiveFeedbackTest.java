package com.syverio.client.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kingsoft.xg.tako.XGFeedBackFactory;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.inner.callback.XgLiveCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs: live and feedback calls reach their plug-ins; the live callback answers, the feedback dialog shows. */
@RunWith(RobolectricTestRunner.class)
public class LiveFeedbackTest {
    @Test
    public void liveCallsAnswerTheGamesCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<String>();
        XgLiveCallback callback = new XgLiveCallback() {
            @Override public void onXgLiveConnected() { got.add("connected"); }
            @Override public void onXgLiveDisconnect() { got.add("disconnect"); }
            @Override public void onXgLiveReconnecting(int count) { got.add("reconnecting"); }
            @Override public void onXgLiveStatusEvent(int status, int event) { got.add("status"); }
        };
        SYVERIO sdk = SYVERIO.getInstance();
        sdk.initXgLiveRtmpUrl(activity, "rtmp://127.0.0.1/live/1", 1, callback);
        sdk.xgLiveStart();
        sdk.xgLiveStop();
        assertEquals(Arrays.asList("connected", "disconnect"), got);
    }

    @Test
    public void feedbackOpensTheFeedbackPlugIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SYVERIO.getInstance().xgFeedBack(activity, "Bug", "Game stops at level 3", "device=test");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertArrayEquals(new String[] {XGInfo.getXGAppId(), XGInfo.getChannelId(), "Bug", "Game stops at level 3", "device=test"},
                ((XGFeedBackFactory) SDKFactory.getXGFeedback()).received);
    }
}
