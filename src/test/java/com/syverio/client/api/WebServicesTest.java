package com.syverio.client.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syverio.client.api.callback.ActivityCallBack;
import com.syverio.client.api.callback.QueryMobileInfoCallBack;
import com.syverio.client.api.entity.BindMobileInfo;
import com.syverio.client.api.utils.ResponseInfo;
import com.syverio.client.webactivity.XGWebActivity;
import com.syverio.client.webapi.XGBindMobile;
import com.syverio.client.webapi.XGGiftService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs: bind-mobile and gift-code calls answer the game's callbacks; openWebActivity opens the web activity page. */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {
    static class Answers implements ActivityCallBack, QueryMobileInfoCallBack {
        final List<String> got = new ArrayList<String>();
        private void add(String name, ResponseInfo r) { got.add(name + " " + r.getCode() + " " + r.getMsg()); }
        @Override public void onSendCaptchaFinish(ResponseInfo r) { add("captcha", r); }
        @Override public void onBindMobileFinish(ResponseInfo r) { add("bind", r); }
        @Override public void onExchangeGiftCodeFinish(ResponseInfo r) { add("gift", r); }
        @Override public void onGetBindInfo(ResponseInfo r) { add("info", r); }
        @Override public void onGetBindInfoByMobile(ResponseInfo r) { add("byMobile", r); }
        @Override public void onGetBindInfoByUid(ResponseInfo r) { add("byUid", r); }
    }

    @Test
    public void bindMobileAndGiftCodeAnswerTheGame() {
        String uid = "u" + System.nanoTime(); // the stand-ins' stores live for the whole JVM
        BindMobileInfo info = new BindMobileInfo();
        info.setUid(uid);
        info.setMobile("13800000000");
        Answers answers = new Answers();
        SYVERIO sdk = SYVERIO.getInstance();
        sdk.sendCaptcha(info, answers);
        sdk.bindMobile(info, XGBindMobile.captchaFor("13800000000"), answers);
        sdk.getBindInfoByUid(uid, answers);
        XGGiftService.issue("GIFT1");
        sdk.exchangeGiftCode(uid, "token", "s1", "r1", "GIFT1", answers); // the gift code goes fifth
        sdk.exchangeGiftCode(uid, "token", "s1", "r1", "GIFT1", answers); // once per player
        sdk.exchangeGiftCode(uid, "token", "s1", "r1", "NOT-ISSUED", answers);
        assertEquals(Arrays.asList("captcha 200 captcha sent", "bind 200 13800000000", "byUid 200 13800000000",
                "gift 200 GIFT1", "gift 409 gift code already used", "gift 404 no such gift code"), answers.got);
    }

    @Test
    public void openWebActivityOpensThePortalPage() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SYVERIO.getInstance().openWebActivity(game, "u1", "sign-in", "r1", "z1", "s1");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(XGWebActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(XGWebActivity.class, started).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:18081/portal?activityType=sign-in&uid=u1&roleId=r1&zoneId=z1&serverId=s1",
                shadowOf(web).getLastLoadedUrl());
    }
}
