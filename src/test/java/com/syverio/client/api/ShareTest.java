package com.syverio.client.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syverio.client.api.callback.ShareCallBack;
import com.syverio.client.api.entity.ShareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: xgShare / openXgShare reach the share plug-in (set up by the game's onCreate) and the game's ShareCallBack answers. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void shareCallsReachThePlugInAndAnswerTheGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> answers = new ArrayList<String>();
        ShareCallBack callBack = new ShareCallBack() {
            @Override public void onShareSuccess(Object result) { answers.add("success " + result); }
            @Override public void onShareFail(Object error) { answers.add("fail " + error); }
        };
        SYVERIO sdk = SYVERIO.getInstance();
        sdk.onCreate(activity);
        ShareInfo info = new ShareInfo();
        info.setShareChannel(IShare.SHARE_WECHAT_WITH_LINK);
        info.setShareTitle("Come play");
        info.setShareContent("I reached level 10");
        info.setShareLinkUrl("http://127.0.0.1/game");
        sdk.xgShare(info, callBack);
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I reached level 10 http://127.0.0.1/game", sent.getStringExtra(Intent.EXTRA_TEXT));
        sdk.openXgShare(activity, info, callBack);
        sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come play", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Arrays.asList("success " + IShare.SHARE_WECHAT_WITH_LINK, "success " + IShare.SHARE_WECHAT_WITH_LINK),
                answers);
    }
}
