package com.syverio.client.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.syverio.client.api.utils.XGHelpUtils;
import com.syverio.client.api.utils.XGInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/** Job: SDKFactory.load replaces the saved settings only when the assets' XgBuildNumber is newer. */
@RunWith(RobolectricTestRunner.class)
public class HotUpdateAssetStepTest {
    private static Properties saveLocal(Context context, String buildNumber) throws Exception {
        Properties saved = new Properties();
        saved.setProperty("XgAppId", "saved-app");
        saved.setProperty("XgBuildNumber", buildNumber);
        File file = XGHelpUtils.getXGFile(context, "syverio", "sdk_config.properties");
        FileOutputStream out = new FileOutputStream(file);
        saved.store(out, null);
        out.close();
        return saved;
    }

    private static Properties readLocal(Context context) throws Exception {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(XGHelpUtils.getXGFile(context, "syverio", "sdk_config.properties"));
        p.load(in);
        in.close();
        return p;
    }

    @Test
    public void savedSettingsReplacedOnlyWhenAssetsAreNewer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // saved build 99 is newer than the assets' build 1: saved settings stay
        saveLocal(context, "99");
        SDKFactory.load(context);
        assertEquals("saved-app", readLocal(context).getProperty("XgAppId"));
        assertEquals("saved-app", XGInfo.getXGAppId());
        assertEquals("99", XGInfo.getXGBuildNumber());

        // saved build 0 is older: replaced by the assets' settings
        saveLocal(context, "0");
        SDKFactory.load(context);
        assertEquals("10001", readLocal(context).getProperty("XgAppId"));
        assertEquals("10001", XGInfo.getXGAppId());
        assertEquals("1", XGInfo.getXGBuildNumber());
    }
}
