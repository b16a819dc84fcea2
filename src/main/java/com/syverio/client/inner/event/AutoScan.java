/*
 * Finds classes in an APK's dex whose names start with com.syverio and that carry
 * AutoRegistration, and registers one instance of each on XGEventBus. Classes are loaded through
 * the supplied class loader and collected first; registration runs only after the dex entries have
 * been enumerated. Each instance comes from a constructor or from the static method named in the
 * annotation, and the form that takes the Context is tried first.
 */
package com.syverio.client.inner.event;

import android.content.Context;
import android.text.TextUtils;

import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.event.type.system.XGApkLoaderEvent;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

/**
 * 事件自动扫描注册
 */

public class AutoScan {

    private static final String BASE_PACKAGE_NAME = "com.syverio";
    private static final String SCAN_TMP_DIR = "scan-tmp";

    /**
     * Volatile, so the double-checked locking in instance() publishes a fully built object to
     * other threads.
     */
    private static volatile AutoScan DEFAULT_INSTANCE;
    private AutoScan() {}

    public  static AutoScan instance(){
        if (DEFAULT_INSTANCE == null) {
            synchronized (AutoScan.class) {
                if (DEFAULT_INSTANCE == null) {
                    DEFAULT_INSTANCE = new AutoScan();
                }
            }
        }
        return DEFAULT_INSTANCE;
    }


    private void registerByConstructor(Context context, Class<?> clazz) {
        try {
            // getDeclaredConstructor throws rather than returning null when no constructor takes
            // the context's exact runtime class, so the no-argument fallback is reached through
            // the catch.
            if (clazz.getDeclaredConstructor(context.getClass()) != null) {
                Object result = clazz.getDeclaredConstructor(context.getClass()).newInstance(context);
                XGEventBus.instance().register(result);
                return;
            }

        } catch (Exception e) {
            //ignore
        }
        //默认调用无参构造
        try {
            // Needs an accessible no-argument constructor; on failure the stack trace is printed
            // and the class stays unregistered.
            Object result = clazz.newInstance();
            XGEventBus.instance().register(result);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    private void registerByMethod(Context context, Class<?> clazz, String methodName) {
        try {
            // Looks up a public method with one parameter of the context's exact class; a miss
            // prints a stack trace and falls through to the parameterless form.
            if (clazz.getMethod(methodName, new Class[]{context.getClass()}) != null) {
                // The null receiver means the method must be static; its return value, not the
                // class, is what gets registered.
                Object result = clazz.getMethod(methodName, new Class[]{context.getClass()}).invoke(null, context);
                XGEventBus.instance().register(result);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //默认不传context参数
        try {
            Object result = clazz.getMethod(methodName).invoke(null);
            XGEventBus.instance().register(result);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void registerSingleClass(Context context, ScanResult scanResult) {
        String initMethodName = scanResult.autoRegistration.initMethodName();
        Class<?> clazz = scanResult.clazz;
        // The annotation's default empty name leads here, to constructor creation.
        if (TextUtils.isEmpty(initMethodName)) {
            registerByConstructor(context, clazz);
        } else {
            registerByMethod(context, clazz, initMethodName);
        }
    }

    private void scanXGClass(Context context, String apkPath, String optimizedDirectory,
                             BaseDexClassLoader classLoader) {
        XGLog.i("Start scan classLoader:" + classLoader);

        // 扫描到的类
        List<ScanResult> scanClazz = new LinkedList<ScanResult>();
        try {
            // The optimized output is written under a scan-tmp subdirectory of the given
            // directory.
            DexFile dexFile = DexFile.loadDex(apkPath, optimizedDirectory + File.separatorChar + SCAN_TMP_DIR, 0);
            Enumeration<String> classNames = dexFile.entries();
            while (classNames.hasMoreElements()) {
                String className = classNames.nextElement();
                // This is only a prefix match, so every entry whose name begins with com.syverio,
                // including nested packages, is examined.
                if (className.startsWith(BASE_PACKAGE_NAME)) {
                    try {
                        Class<?> forClass = classLoader.loadClass(className);
                        AutoRegistration clazzAutoRegistration = forClass.getAnnotation
                            (AutoRegistration.class);
                        if (clazzAutoRegistration != null) {
                            scanClazz.add(new ScanResult(forClass, clazzAutoRegistration));
                        }
                    } catch (Exception e) {
                        // A class that fails to load is logged and skipped, and the scan continues
                        // with the next entry.
                        XGLog.e("load class error", e);
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure ends the scan; any classes collected before it are still registered
            // below.
            XGLog.e("load apk error", e);
        }

        // 调用相应的类
        for (ScanResult scanResult : scanClazz) {
            registerSingleClass(context, scanResult);
        }
    }

    @Subscribe
    public void apkLoaderListener(XGApkLoaderEvent event){
        XGLog.i("apkLoaderListener received XGApkLoaderEvent");

    }

    private static class ScanResult {
        Class<?> clazz;
        AutoRegistration autoRegistration;

        ScanResult(Class<?> clazz, AutoRegistration autoRegistration) {
            this.clazz = clazz;
            this.autoRegistration = autoRegistration;
        }
    }
}
