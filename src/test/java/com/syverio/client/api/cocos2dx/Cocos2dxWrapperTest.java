package com.syverio.client.api.cocos2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;

import com.syverio.client.api.AnsweringChannel;
import com.syverio.client.api.entity.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: init, login, pay, exit on SYVERIOCocos2dxWrapper reach SYVERIO; answers are queued on the GL thread to the Cocos2dx natives. */
@RunWith(RobolectricTestRunner.class)
public class Cocos2dxWrapperTest {
    /** holds queued events until the test runs them, as the GL thread would */
    static class QueueingGLSurfaceView extends GLSurfaceView {
        final List<Runnable> queued = new ArrayList<Runnable>();

        QueueingGLSurfaceView(Context context) {
            super(context);
        }

        @Override
        public void queueEvent(Runnable r) {
            queued.add(r);
        }

        void runQueued() {
            for (Runnable r : queued) {
                r.run();
            }
            queued.clear();
        }
    }

    @Test
    public void callsReachSyverioAndAnswersReachCocos2dx() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QueueingGLSurfaceView view = new QueueingGLSurfaceView(activity);
        Cocos2dxUserCallBack.RECEIVED.clear();
        Cocos2dxPayCallBack.RECEIVED.clear();
        Cocos2dxExitCallBack.RECEIVED.clear();
        SYVERIOCocos2dxWrapper wrapper = SYVERIOCocos2dxWrapper.getInstance();
        wrapper.setCurrentActivity(activity);
        wrapper.setGlSurfaceView(view);
        AnsweringChannel channel = AnsweringChannel.install();
        try {
            wrapper.setCallback();
            channel.getUserCallBack().onInitSuccess(200, "init ok", "ch-1");
            wrapper.login("lp");
            PayInfo payInfo = new PayInfo();
            payInfo.setProductId("p1");
            wrapper.pay(payInfo);
            wrapper.exit("ep");
        } finally {
            channel.uninstall();
            wrapper.setCurrentActivity(null);
            wrapper.setGlSurfaceView(null);
        }
        assertEquals(Arrays.asList("login lp", "pay p1"), channel.calls);
        assertEquals(4, view.queued.size());
        assertTrue(Cocos2dxUserCallBack.RECEIVED.isEmpty());
        view.runQueued();
        assertEquals(Arrays.asList("onInitSuccess(200,init ok,ch-1)", "onLoginSuccess(200," + AnsweringChannel.AUTH_INFO + ")"),
                Cocos2dxUserCallBack.RECEIVED);
        assertEquals(Arrays.asList("onPaySuccess(200,paid,null,null)"), Cocos2dxPayCallBack.RECEIVED);
        assertEquals(Arrays.asList("onNoChannelExiter()"), Cocos2dxExitCallBack.RECEIVED);
    }
}
