package com.syverio.client.api.unity3d;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.obdetix.sdk.PassportTestBase;
import com.obdetix.sdk.module.dataresult.KingSoftAccount;
import com.obdetix.stub.passport.Accounts;
import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.XGApplication;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Job: init, login, pay, exit on SYVERIOUnity3DWrapper reach the loaded channel through SYVERIO; its answers reach UnityPlayer.UnitySendMessage. */
@Config(application = XGApplication.class)
public class Unity3DWrapperTest extends PassportTestBase {
    /** The last message Unity's GameObject SYVERIO got for method, or null. */
    private static String unityGot(String method) {
        String message = null;
        for (String[] sent : new ArrayList<String[]>(UnityPlayer.SENT)) { // pay answers come from Alipay's thread
            if (sent[0].equals("SYVERIO") && sent[1].equals(method)) {
                message = sent[2];
            }
        }
        return message;
    }

    @Test
    public void callsReachTheChannelAndAnswersReachUnity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        UnityPlayer.SENT.clear();
        SYVERIOUnity3DWrapper wrapper = SYVERIOUnity3DWrapper.getInstance();
        String payInfo = "{\"productId\":\"gem_99\",\"productName\":\"99 gems\",\"payAmount\":990,\"gameTradeNo\":\"G-gem_99\"}";
        Accounts.Account account;
        String unpaid;
        try {
            wrapper.setCallback();
            SYVERIO.getInstance().onCreate(activity);
            wrapper.login("lp");
            account = loginOnScreen(activity);
            await(() -> unityGot("onLoginSuccess") != null);
            wrapper.pay(payInfo);
            payWithAlipay(activity);
            await(() -> unityGot("onPayFail") != null);
            unpaid = server.orders.forProduct("gem_99").orderId;
            PayTask.setPaid(true);
            KingSoftAccount.getInstance().setLockPay(false);
            wrapper.pay(payInfo);
            payWithAlipay(activity);
            await(() -> unityGot("onPaySuccess") != null);
            wrapper.exit("ep");
        } finally {
            UnityPlayer.currentActivity = null;
            SYVERIO.getInstance().setUserCallBack(null); // later tests' answers are not this bridge's
            SYVERIO.getInstance().setXGMessageCallBack(null);
            SYVERIO.getInstance().setXgGenericCallBack(null);
        }
        assertEquals("{\"code\":200,\"msg\":\"init success\",\"channelCode\":\"obdetix\"}", unityGot("onInitSuccess"));
        String authInfo = new JSONObject(unityGot("onLoginSuccess")).getString("authInfo");
        assertEquals(account.token, new JSONObject(new String(Base64.decode(authInfo, Base64.NO_WRAP))).getString("authToken"));
        assertEquals("{\"code\":2000,\"msg\":\"pay failed\",\"gameTradeNo\":\"G-gem_99\",\"xgTradeNo\":\"" + unpaid
                + "\",\"channelCode\":\"6001\",\"channelMsg\":\"\"}", unityGot("onPayFail"));
        assertEquals("{\"code\":200,\"msg\":\"pay success\",\"gameTradeNo\":\"G-gem_99\",\"xgTradeNo\":\""
                + server.orders.forProduct("gem_99").orderId + "\"}", unityGot("onPaySuccess"));
        assertEquals("", unityGot("onNoChannelExiter"));
    }
}
