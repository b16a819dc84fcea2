package com.syverio.client.api.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 热更新和加载渠道包用到的工具: 私有目录、保存的包名、版本号比较、签名
 */
public class XGHelpUtils {
    private static final String PREF_NAME = "syverio";
    private static final String KEY_OPT_APP_NAME = "syverio-opt-app-name";
    private static final String APK_PREFIX = "syverio-";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void addParam(List<NameValuePair> params, String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }

    /**
     * 比较两个以"."分隔的版本号/构建号, a大于b返回正数, 相等返回0, 小于返回负数; null最小
     */
    public static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int ret;
            try {
                ret = Long.valueOf(sa).compareTo(Long.valueOf(sb));
            } catch (NumberFormatException e) {
                ret = sa.compareTo(sb);
            }
            if (ret != 0) {
                return ret;
            }
        }
        return 0;
    }

    public static void copyFile(String src, String dest) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dest);
        try {
            copyStream(in, out);
        } finally {
            out.close();
            in.close();
        }
    }

    static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }

    public static String getAndroidSDKVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 保存的渠道包(flag为"channel")或data包(flag为"data")文件名, 没有时为""
     */
    public static String getAppName(Context context, String flag) {
        return prefs(context).getString(flag, "");
    }

    public static void saveAppName(Context context, String flag, String appName) {
        prefs(context).edit().putString(flag, appName).commit();
    }

    /**
     * 是否加载过apk(加载后 syverio-opt 目录需要在下次启动时清掉)
     */
    public static boolean getOptAppName(Context context) {
        return prefs(context).getBoolean(KEY_OPT_APP_NAME, false);
    }

    public static void saveOptAppName(Context context, boolean loaded) {
        prefs(context).edit().putBoolean(KEY_OPT_APP_NAME, loaded).commit();
    }

    /**
     * 参数按名字排序后拼成 name=value&..., 末尾加上XgAppKey, 取md5
     */
    public static String getSign(List<NameValuePair> params) {
        List<NameValuePair> sorted = new ArrayList<NameValuePair>(params);
        Collections.sort(sorted, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair o1, NameValuePair o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : sorted) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(pair.getName()).append('=').append(pair.getValue() == null ? "" : pair.getValue());
        }
        sb.append(XGInfo.getXGAppKey());
        return MD5Util.md5(sb.toString());
    }

    /**
     * 应用私有目录 app_{name}, 没有时创建
     */
    public static File getXGDir(Context context, String name) {
        return context.getDir(name, Context.MODE_PRIVATE);
    }

    public static File getXGFile(Context context, String dirName, String fileName) {
        return new File(getXGDir(context, dirName), fileName);
    }

    /**
     * 应用数据目录下是否已有私有目录 app_{name}(不创建)
     */
    public static boolean isContainFile(Context context, String name) {
        return new File(context.getFilesDir().getParentFile(), "app_" + name).isDirectory();
    }

    /**
     * assets下的文件是否是flag对应的文件: 渠道包 syverio-channel*.apk, data包 syverio-data*.apk, 其他按文件名
     */
    public static boolean isExitFile(String fileName, String flag) {
        if ("channel".equals(flag) || "data".equals(flag)) {
            return fileName.startsWith(APK_PREFIX + flag) && fileName.endsWith(".apk");
        }
        return fileName.equals(flag);
    }

    /**
     * 读取类的静态字段, 类或字段不存在时返回null
     */
    public static Object loadFieldClass(ClassLoader loader, String className, String fieldName) {
        try {
            Field field = loader.loadClass(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            XGLog.i("can not read field " + className + "." + fieldName);
            return null;
        }
    }
}
