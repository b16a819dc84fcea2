package com.syverio.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.utils.XGHelpUtils;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.inner.XGChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Job: with two pay channels set (XgPayChannelIds), SYVERIO.pay goes through XGPay, which hands it to the channel chosen. */
@RunWith(RobolectricTestRunner.class)
public class MultiChannelPayTest {
    static class PayChannel extends XGChannel {
        final String id;
        final List<PayInfo> paid = new ArrayList<PayInfo>();

        PayChannel(String id) {
            this.id = id;
        }

        @Override public String getChannelId() { return id; }
        @Override public void login(Activity activity, String appCode) { }
        @Override public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
            paid.add(payInfo);
            payCallBack.onPayProgress(payInfo, new PayResult(0, "waiting for " + id, id));
        }
    }

    @Test
    public void payWithTwoPayChannelsGoesThroughXGPay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File config = XGHelpUtils.getXGFile(app, "syverio", "sdk_config.properties");
        byte[] saved = Files.readAllBytes(config.toPath());
        PayChannel a = new PayChannel("pay-a");
        PayChannel b = new PayChannel("pay-b");
        final List<String> game = new ArrayList<String>();
        PayCallBack callBack = new PayCallBack() {
            @Override public void onPaySuccess(PayInfo p, PayResult r) { game.add("success"); }
            @Override public void onPayFail(PayInfo p, PayResult r) { game.add("fail"); }
            @Override public void onPayCancel(PayInfo p, PayResult r) { game.add("cancel"); }
            @Override public void onPayProgress(PayInfo p, PayResult r) { game.add("progress " + r.getMsg()); }
            @Override public void onPayOthers(PayInfo p, PayResult r) { game.add("others"); }
        };
        SDKFactory.getSDKs().add(a);
        SDKFactory.getSDKs().add(b);
        try {
            FileWriter w = new FileWriter(config, true);
            w.write("\nXgPayChannelIds=pay-a,pay-b\n");
            w.close();
            XGInfo.loadFromLocalConfig(app);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PayInfo payInfo = new PayInfo();
            payInfo.setProductId("gold_60");
            SYVERIO.getInstance().pay(activity, payInfo, callBack);
            AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(chooser.isShowing());
            shadowOf(chooser).clickOnItem(1);
        } finally {
            SDKFactory.getSDKs().remove(a);
            SDKFactory.getSDKs().remove(b);
            Files.write(config.toPath(), saved);
            XGInfo.loadFromLocalConfig(app);
        }
        assertEquals(0, a.paid.size());
        assertEquals(1, b.paid.size());
        assertEquals("gold_60", b.paid.get(0).getProductId());
        assertEquals("[progress waiting for pay-b]", game.toString());
    }
}
