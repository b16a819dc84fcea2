package com.syverio.client.api.utils;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 西瓜SDK的配置(assets/sdk_config.properties, 运行时拷贝到 app_syverio 目录)和运行信息
 */
public class XGInfo {
    public static final String CONFIG_FILE = "sdk_config.properties";

    public enum GAME_ENGINE {
        UNITY3D
    }

    private static Properties config = new Properties();
    private static String channelId;
    private static String deviceId;
    private static String authToken;
    private static String screenSize;
    private static String packageName;
    private static String appVersion;
    private static String appVersionCode;
    private static GAME_ENGINE gameEngine;

    private static Properties load(InputStream in) throws IOException {
        Properties p = new Properties();
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    private static void readDeviceId(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 读取本地(app_syverio目录下)保存的配置
     */
    public static void loadFromLocalConfig(Context context) {
        readDeviceId(context);
        File file = new File(context.getDir("syverio", Context.MODE_PRIVATE), CONFIG_FILE);
        try {
            config = load(new FileInputStream(file));
        } catch (IOException e) {
            XGLog.e("can not load local config " + file, e);
            config = new Properties();
        }
    }

    /**
     * 读取assets下的配置
     */
    public static void loadFromAssertConfig(Context context) {
        readDeviceId(context);
        try {
            config = load(context.getAssets().open(CONFIG_FILE));
        } catch (IOException e) {
            XGLog.e("can not load " + CONFIG_FILE + " from assets", e);
        }
    }

    /**
     * assets下配置的XgBuildNumber, 读不到时返回null
     */
    public static String loadFromAssertGetBuildNumber(Context context) {
        try {
            return load(context.getAssets().open(CONFIG_FILE)).getProperty("XgBuildNumber");
        } catch (IOException e) {
            XGLog.e("can not load " + CONFIG_FILE + " from assets", e);
            return null;
        }
    }

    public static String getValue(String key) {
        return config.getProperty(key);
    }

    public static String getValue(String key, String defaultValue) {
        return config.getProperty(key, defaultValue);
    }

    public static String getXGAppId() {
        return getValue("XgAppId");
    }

    public static String getXGAppKey() {
        return getValue("XgAppKey");
    }

    public static String getXGAuthUrl() {
        return getValue("XgAuthUrl");
    }

    public static String getXGPlanId() {
        return getValue("XgPlanId");
    }

    public static String getXGBuildNumber() {
        return getValue("XgBuildNumber");
    }

    public static String getXGVersion() {
        return getValue("sdkVersion");
    }

    public static String getXGDeviceId() {
        return deviceId;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static void setChannelId(String channelId) {
        XGInfo.channelId = channelId;
    }

    public static void setAuthToken(String authToken) {
        XGInfo.authToken = authToken;
    }

    public static void setScreenSize(String screenSize) {
        XGInfo.screenSize = screenSize;
    }

    public static void setPackageName(String packageName) {
        XGInfo.packageName = packageName;
    }

    public static void setAppVersion(String appVersion) {
        XGInfo.appVersion = appVersion;
    }

    public static void setAppVersionCode(String appVersionCode) {
        XGInfo.appVersionCode = appVersionCode;
    }

    public static void setGameEngine(GAME_ENGINE gameEngine) {
        XGInfo.gameEngine = gameEngine;
    }
}
