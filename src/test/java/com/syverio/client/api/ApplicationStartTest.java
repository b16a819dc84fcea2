package com.syverio.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syverio.client.api.utils.XGHelpUtils;
import com.syverio.client.api.utils.XGInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job: XGApplication -> SYVERIO.onApplicationAttachBaseContext/onApplicationCreate -> SDKFactory.load (its hot update: HotUpdateTest). */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationStartLoadsSettingsAndChannelIds() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof XGApplication);
        // settings copied out of assets into app_syverio and loaded into XGInfo
        File local = XGHelpUtils.getXGFile(app, "syverio", "sdk_config.properties");
        assertTrue(local.isFile());
        assertEquals("10001", XGInfo.getXGAppId());
        assertEquals("http://127.0.0.1:18081/auth", XGInfo.getXGAuthUrl());
        assertEquals("1", XGInfo.getXGBuildNumber());
        // channel ids read
        assertEquals("obdetix", XGInfo.getChannelId());
        assertEquals("obdetix", SYVERIO.getInstance().getChannelId());
    }
}
