package com.syverio.client.api.cocos2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.obdetix.sdk.PassportTestBase;
import com.obdetix.sdk.module.dataresult.KingSoftAccount;
import com.obdetix.stub.passport.Accounts;
import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.XGApplication;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.webapi.XGBindMobile;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs: init, login, pay, exit and binding a mobile on SYVERIOCocos2dxWrapper reach the loaded channel through SYVERIO; its answers are queued on the GL thread to the Cocos2dx natives. */
@Config(application = XGApplication.class)
public class Cocos2dxWrapperTest extends PassportTestBase {
    /** holds queued events until the test runs them, as the GL thread would */
    static class QueueingGLSurfaceView extends GLSurfaceView {
        final List<Runnable> queued = Collections.synchronizedList(new ArrayList<Runnable>()); // pay answers come from Alipay's thread

        QueueingGLSurfaceView(Context context) {
            super(context);
        }

        @Override
        public void queueEvent(Runnable r) {
            queued.add(r);
        }

        /** Runs the queued events until the natives got a call starting with prefix; returns that call. */
        String runUntil(List<String> received, String prefix) {
            String[] got = new String[1];
            await(() -> {
                while (!queued.isEmpty()) {
                    queued.remove(0).run();
                }
                for (String call : received) {
                    got[0] = call.startsWith(prefix) ? call : got[0];
                }
                return got[0] != null;
            });
            return got[0];
        }
    }

    @Test
    public void callsReachTheChannelAndAnswersReachCocos2dx() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QueueingGLSurfaceView view = new QueueingGLSurfaceView(activity);
        Cocos2dxUserCallBack.RECEIVED.clear();
        Cocos2dxPayCallBack.RECEIVED.clear();
        Cocos2dxExitCallBack.RECEIVED.clear();
        SYVERIOCocos2dxWrapper wrapper = SYVERIOCocos2dxWrapper.getInstance();
        wrapper.setCurrentActivity(activity);
        wrapper.setGlSurfaceView(view);
        PayInfo payInfo = new PayInfo();
        payInfo.setProductId("gem_99");
        payInfo.setProductName("99 gems");
        payInfo.setPayAmount(990);
        payInfo.setGameTradeNo("G-gem_99");
        try {
            wrapper.setCallback();
            SYVERIO.getInstance().onCreate(activity);
            assertTrue(Cocos2dxUserCallBack.RECEIVED.isEmpty()); // queued for the GL thread
            assertEquals("onInitSuccess(200,init success,obdetix)", view.runUntil(Cocos2dxUserCallBack.RECEIVED, "onInit"));
            wrapper.login("lp");
            Accounts.Account account = loginOnScreen(activity);
            String authInfo = view.runUntil(Cocos2dxUserCallBack.RECEIVED, "onLoginSuccess(200,").replaceAll(".*,|\\)", "");
            assertEquals(account.token, new JSONObject(new String(Base64.decode(authInfo, Base64.NO_WRAP))).getString("authToken"));
            wrapper.pay(payInfo);
            payWithAlipay(activity);
            assertEquals("onPayFail(2000,pay failed,G-gem_99,6001,null)", view.runUntil(Cocos2dxPayCallBack.RECEIVED, "onPayFail"));
            PayTask.setPaid(true);
            KingSoftAccount.getInstance().setLockPay(false);
            wrapper.pay(payInfo);
            payWithAlipay(activity);
            String paid = view.runUntil(Cocos2dxPayCallBack.RECEIVED, "onPaySuccess");
            assertEquals("onPaySuccess(200,pay success,G-gem_99," + server.orders.forProduct("gem_99").orderId + ")", paid);
            wrapper.exit("ep");
            assertEquals("onNoChannelExiter()", view.runUntil(Cocos2dxExitCallBack.RECEIVED, "onNoChannelExiter"));
        } finally {
            detach(wrapper);
        }
    }

    @Test
    public void bindMobileAnswersReachTheirOwnNatives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QueueingGLSurfaceView view = new QueueingGLSurfaceView(activity);
        String uid = "u" + System.nanoTime(); // the stand-in's store lives for the whole JVM
        String mobile = String.format("139%08d", System.nanoTime() % 100000000);
        SYVERIOCocos2dxWrapper wrapper = SYVERIOCocos2dxWrapper.getInstance();
        wrapper.setCurrentActivity(activity);
        wrapper.setGlSurfaceView(view);
        try {
            wrapper.setCallback();
            wrapper.sendCaptcha(mobile, uid, "s1", "z1", "r1", "role");
            assertEquals("onSendCaptchaFinish(200,captcha sent)", view.runUntil(Cocos2dxActivityCallBack.RECEIVED, "onSendCaptchaFinish"));
            wrapper.bindMobile(mobile, uid, "s1", "z1", "r1", "role", XGBindMobile.captchaFor(mobile));
            assertEquals("onBindMobileFinish(200," + mobile + ")", view.runUntil(Cocos2dxActivityCallBack.RECEIVED, "onBindMobileFinish"));
            wrapper.getBindInfoByMobile(mobile);
            assertEquals("onGetBindInfoByMobile(200," + uid + ")", view.runUntil(Cocos2dxQueryMobileInfoCallBack.RECEIVED, "onGetBindInfoByMobile"));
        } finally {
            detach(wrapper);
        }
    }

    private static void detach(SYVERIOCocos2dxWrapper wrapper) {
        wrapper.setCurrentActivity(null);
        wrapper.setGlSurfaceView(null);
        SYVERIO.getInstance().setUserCallBack(null); // later tests' answers are not this bridge's
        SYVERIO.getInstance().setXGMessageCallBack(null);
        SYVERIO.getInstance().setXgGenericCallBack(null);
    }
}
