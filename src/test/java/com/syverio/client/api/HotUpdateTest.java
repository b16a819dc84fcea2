package com.syverio.client.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.syverio.client.api.update.HotUpdate;
import com.syverio.client.api.utils.MD5Util;
import com.syverio.client.api.utils.XGHelpUtils;
import com.syverio.client.api.utils.XGInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import update.XgUpdateServer;

/** Job: a start (SDKFactory.load) asks the XG update stand-in through HotUpdate; a newer build's settings are saved and its pack stored, md5-checked, for the next start. */
@RunWith(RobolectricTestRunner.class)
public class HotUpdateTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private XgUpdateServer server;

    /** Waits for the hot-update thread's answer: the thread quits once it has it. */
    private static void awaitHotUpdate() throws Exception {
        HotUpdate.getHandlerThread().join(10000);
    }

    /** A start: SDKFactory.load, then its hot update's answer. */
    private void start() throws Exception {
        SDKFactory.load(context);
        awaitHotUpdate();
    }

    @Before
    public void startServer() throws Exception {
        awaitHotUpdate(); // the application start asked before the stand-in was up
        server = new XgUpdateServer(XgUpdateServer.DEFAULT_PORT, XGInfo.getXGAppKey()).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private File pack(String name, String content) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    private File settings() {
        return XGHelpUtils.getXGFile(context, "syverio", "sdk_config.properties");
    }

    @Test
    public void newerBuildSavesSettingsAndStoresPackForNextStart() throws Exception {
        File pack = pack("syverio-channel-2.apk", "channel pack of build 2");
        server.putChannel("2", pack, new JSONObject().put("XgBuildNumber", "2").put("XgPortalUrl", "http://127.0.0.1:18081/portal2"));
        start();
        Properties saved = new Properties();
        saved.load(Files.newInputStream(settings().toPath()));
        assertEquals("2", saved.getProperty("XgBuildNumber"));
        assertEquals("http://127.0.0.1:18081/portal2", saved.getProperty("XgPortalUrl"));
        assertEquals("10001", saved.getProperty("XgAppId"));
        assertEquals("syverio-channel-2.apk", XGHelpUtils.getAppName(context, "channel"));
        assertEquals(MD5Util.md5(pack), MD5Util.md5(XGHelpUtils.getXGFile(context, "syverio-pwd", "syverio-channel-2.apk")));

        // the next start runs build 2: nothing newer on the server, nothing changes
        byte[] before = Files.readAllBytes(settings().toPath());
        start();
        assertEquals("2", XGInfo.getXGBuildNumber());
        assertArrayEquals(before, Files.readAllBytes(settings().toPath()));
        assertEquals("syverio-channel-2.apk", XGHelpUtils.getAppName(context, "channel"));
    }

    @Test
    public void packWithWrongMd5IsNotStored() throws Exception {
        File pack = pack("syverio-data-2.0.apk", "data pack 2.0");
        server.putData("2.0", pack);
        pack("syverio-data-2.0.apk", "data pack 2.0, spoilt after its md5 was taken");
        start();
        assertEquals("", XGHelpUtils.getAppName(context, "data"));
        assertFalse(XGHelpUtils.getXGFile(context, "syverio-pwd", "syverio-data-2.0.apk").exists());

        server.putData("2.0", pack); // md5 taken again: the pack matches it now
        start();
        assertEquals("syverio-data-2.0.apk", XGHelpUtils.getAppName(context, "data"));
        assertEquals(MD5Util.md5(pack), MD5Util.md5(XGHelpUtils.getXGFile(context, "syverio-pwd", "syverio-data-2.0.apk")));
    }
}
