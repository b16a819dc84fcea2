/*
 * Loads channel, data and feature implementations at startup and keeps them in static fields for
 * the getters. load() first clears optimized-dex output left by the previous run, refreshes
 * packaged files when the asset build number is newer, and decrypts them; it then builds class
 * loaders from private apk files, falling back to this class's own loader, and creates each
 * implementation by reflection. Every dex load sets a saved flag, which makes the next load() wipe
 * the optimized directory. Finally it starts a hot-update handler thread and passes a class loader
 * to the message handler.
 */
package com.syverio.client.api;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syverio.client.api.update.HotUpdate;
import com.syverio.client.api.utils.StringUtil;
import com.syverio.client.api.utils.XGChannelUtil;
import com.syverio.client.api.utils.XGHelpUtils;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.XGChannel;
import com.syverio.client.inner.XGDataMonitor;
import com.syverio.client.inner.XGFeedback;
import com.syverio.client.inner.XGLive;
import com.syverio.client.inner.XGPay;
import com.syverio.client.inner.XGQuestionnaire;
import com.syverio.client.inner.XGShare;
import com.syverio.client.inner.event.XGEventBus;
import com.syverio.client.inner.event.type.system.XGApkLoaderEvent;
import com.syverio.client.message.api.MessageHandler;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static and shared process-wide; the getters return null, or an empty list, until
 * load() has filled these fields.
 */
@SuppressWarnings("deprecation")
public class SDKFactory {
    /**
     * Set by load() from the data module's XGDATA_VERSION field, or "0.0" when that field cannot
     * be read.
     */
    private static String dataVersion = null;
    /**
     * Overwritten by each getSYVERIOClassLoader call with the last apk name it resolved.
     */
    private static String loadFileApkName = null;
    /**
     * Channels found by load(), in the order of XGChannelUtil.getChannelIds(), with at most one
     * entry per channel id.
     */
    @SuppressWarnings("deprecation")
    private static List<XGChannel> sSDKs = new ArrayList<XGChannel>();
    /**
     * Null when the data class is missing, does not implement XGDataMonitor, or cannot be
     * constructed.
     */
    private static XGDataMonitor sDataMonitor = null;
    /**
     * Held statically so the hot-update handler and its thread stay referenced after load()
     * returns.
     */
    private static HotUpdate.MyHandler myHandler = null;
    private static HandlerThread handlerThread = null;
    private static XGShare sShare = null;
    private static XGQuestionnaire sXGQuestionnaire = null;
    private static XGFeedback sXGFeedback = null;
    private static XGPay sXGPay = null;
    private static XGLive sXGLive = null;

    /**
     * Ids are compared with StringUtil.equals, so any implementation reporting an id already in
     * the list counts as a duplicate.
     */
    private static boolean alreadyLoaded(XGChannel sdk) {
        for (XGChannel loadedSdk : sSDKs) {
            if (StringUtil.equals(loadedSdk.getChannelId(), sdk.getChannelId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies an asset to a file in 8192-byte chunks; returns true only when the copy and both
     * closes succeed, and false after logging on any IOException.
     */
    public static boolean copyFromAssets(Context context, String src, File output) {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(context.getAssets().open(src));
            out = new BufferedOutputStream(new FileOutputStream(output));
            byte[] buffer = new byte[8192];
            int count = 0;
            // read returns -1 at end of stream, which ends the loop; each positive count is
            // written exactly as read.
            while ((count = in.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
            return true;
        } catch (IOException e) {
            XGLog.e("can not find " + src + " from assets");
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e1) {
                    XGLog.e("error in close stream", e1);
                }
            }
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e1) {
                    XGLog.e("error in close stream", e1);
                    return false;
                }
            }
        }
        return false;

    }

    /**
     * Resolves the apk by name inside the app's private apk directory and sends optimized dex
     * output to a separate private directory, the one load() clears.
     */
    private static DexClassLoader createClassLoader(Context context, String dataapk) {
        File apkFileDir = context.getDir("syverio", Context.MODE_PRIVATE);
        File sddFile = new File(apkFileDir, dataapk);
        File opFileDir = context.getDir("syverio-opt", Context.MODE_PRIVATE);
        return loadDex(context, sddFile.getAbsolutePath(), opFileDir.getAbsolutePath());
    }

    /**
     * 删除文件夹下的全部文件,并删除文件夹本身
     *
     * @param file
     */
    private static void deleteDir(File file) {
        // Walks depth-first: files are deleted directly and subdirectories are emptied
        // recursively, so each directory is already empty when its own delete runs, as File.delete
        // requires.
        for (File aFile : file.listFiles()) {
            if (!aFile.getName().equals(".") && !aFile.getName().equals("..")) {
                if (aFile.isFile()) {
                    aFile.delete();
                }
                if (aFile.isDirectory()) {
                    deleteDir(aFile);
                }
            }
        }
        file.delete();
    }

    /**
     * Falls back to this class's own loader when no channel apk name is configured, so channel
     * classes bundled with the host can still be found.
     */
    private static ClassLoader getChannelClzLoader(Context context) {
        ClassLoader loader = getSYVERIOClassLoader(context, "channel");
        return loader == null ? SDKFactory.class.getClassLoader() : loader;
    }

    @SuppressWarnings("deprecation")
    public static XGDataMonitor getDataMonitor() {
        return sDataMonitor;
    }

    /**
     * 推荐使用getSDKs() 来获得上线渠道列表
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public static XGChannel getSDK() {
        // Throws IndexOutOfBoundsException when load() has not run or found no channel, because
        // the list is then empty.
        return getSDKs().get(0);
    }

    @SuppressWarnings("deprecation")
    public static List<XGChannel> getSDKs() {
        // Returns the shared list itself, not a copy, so changes made through it are seen by every
        // other caller.
        return sSDKs;
    }

    public static XGFeedback getXGFeedback() {
        return sXGFeedback;
    }

    public static XGLive getXGLive() {
        return sXGLive;
    }

    public static XGPay getXGPay() {
        return sXGPay;
    }

    public static XGQuestionnaire getXGQuestionnaire() {
        return sXGQuestionnaire;
    }

    /**
     * Only the flags "channel" and "data" are handled; when getAppName returns an empty name for
     * that flag, or for any other flag, it returns null and the caller uses its fallback.
     * Otherwise the name is stored in loadFileApkName and a loader is built, which also brings the
     * side effects of loadDex.
     */
    private static DexClassLoader getSYVERIOClassLoader(Context context, String flag) {
        // 获取loadFileApkName来取给对应的数据
        if ("channel".equals(flag) && !"".equals(XGHelpUtils.getAppName(context, "channel"))) {
            loadFileApkName = XGHelpUtils.getAppName(context, "channel");
        } else if ("data".equals(flag) && !"".equals(XGHelpUtils.getAppName(context, "data"))) {
            loadFileApkName = XGHelpUtils.getAppName(context, "data");
        } else {
            return null;
        }
        return createClassLoader(context, loadFileApkName);
    }

    public static XGShare getXGShare() {
        return sShare;
    }

    /**
     * Does file copying, reflection and starts a thread; calling it again repeats the copy checks,
     * replaces the single-instance fields and starts another handler thread, while channels
     * already listed are skipped by id.
     */
    public static void load(Context context) {
        // The flag is set by loadDex on every dex load, so optimized output from the previous run
        // is wiped and the flag reset before any new loader is made.
        if (XGHelpUtils.getOptAppName(context)) {
            deleteDir(context.getDir("syverio-opt", Context.MODE_PRIVATE));
            XGHelpUtils.saveOptAppName(context, false);
        }
        // When the pwd directory does not exist yet, the packaged files are copied out of the
        // assets before the config is read.
        if (!XGHelpUtils.isContainFile(context, "syverio-pwd")) {
            HotUpdate.copyFileFromAsserts(context);
        }
        XGInfo.loadFromLocalConfig(context);
        String assertBuildNumber = XGInfo.loadFromAssertGetBuildNumber(context);
        String localBuildNumber = XGInfo.getXGBuildNumber();
        // When compare reports the asset build number as greater than the local one, the local pwd
        // directory is discarded, re-copied from the assets and the config reloaded from them;
        // otherwise the local files are kept.
        if (XGHelpUtils.compare(assertBuildNumber, localBuildNumber) > 0) {
            deleteDir(context.getDir("syverio-pwd", Context.MODE_PRIVATE));
            // 如果assert下buildNumber比本地大 拷贝assert资源并重新读取config
            HotUpdate.copyFileFromAsserts(context);
            XGInfo.loadFromAssertConfig(context);
        }
        // decrypt
        HotUpdate.deCryptPwdDir(context);
        // Decryption has already run on whichever copy was kept, so the loaders below see the
        // final files.
        ClassLoader channelLoader = SDKFactory.getChannelClzLoader(context);
        ClassLoader dataLoader = SDKFactory.getSYVERIOClassLoader(context, "data");
        // Like the channel loader, the data loader falls back to this class's loader when no data
        // apk is named.
        dataLoader = dataLoader == null ? SDKFactory.class.getClassLoader() : dataLoader;
        // Share, questionnaire, feedback, pay and live implementations are loaded only from the
        // host class loader, never from a private apk.
        ClassLoader shareLoader = SDKFactory.class.getClassLoader();
        ClassLoader questionnaireLoader = SDKFactory.class.getClassLoader();
        ClassLoader feedbackLoader = SDKFactory.class.getClassLoader();
        ClassLoader xgPayLoader = SDKFactory.class.getClassLoader();
        ClassLoader xgLiveLoader = SDKFactory.class.getClassLoader();
        sDataMonitor = loadClass(dataLoader, "com.syverio.client.data.XGDataAgent", XGDataMonitor.class);

        XGChannel channelImpl;
        for (String id : XGChannelUtil.getChannelIds()) {
            // For an id such as abc this first tries com.syverio.client.abc.impl.XGChannelImpl.
            channelImpl = loadClass(channelLoader, MessageFormat.format("com.syverio.client.{0}.impl.XGChannelImpl", id), XGChannel.class);
            if (channelImpl == null) {//如果没有渠道专属实现类 就尝试默认实现类
                // The shared default implementation is accepted only when it reports the same id,
                // so it cannot stand for a different channel; it is instantiated afresh on each
                // pass.
                XGChannel sdk = loadClass(channelLoader, "com.syverio.client.impl.XGChannelImpl", XGChannel.class);
                if (sdk != null && StringUtil.equals(sdk.getChannelId(), id)) {
                    channelImpl = sdk;
                }
            }
            // The id check keeps a repeated id, or a second call to load(), from adding the same
            // channel twice.
            if (null != channelImpl && !alreadyLoaded(channelImpl)) {
                sSDKs.add(channelImpl);
            }
        }
        sXGPay = loadClass(xgPayLoader, "com.syverio.client.pay.XGPayImpl", XGPay.class);
        sShare = loadClass(shareLoader, "com.syverio.xgshare.client.XGShareFactory", XGShare.class);
        sXGQuestionnaire = loadClass(questionnaireLoader, "com.syverio.xgquestionnaire.XGQuestionnaireFactory", XGQuestionnaire.class);
        sXGFeedback = loadClass(feedbackLoader, "com.kingsoft.xg.tako.XGFeedBackFactory", XGFeedback.class);
        // The live module is obtained through its static getInstance rather than a constructor.
        sXGLive = loadLiveClass(xgLiveLoader,"com.xsj.client.xglive.XgLiveSdk",XGLive.class);

        // Reads the static version field through the data loader; the string result, or "0.0" when
        // it is missing, is then passed to HotUpdate.
        Object dataVersionObj = XGHelpUtils.loadFieldClass(dataLoader, "com.syverio.client.data.XGDataAgent", "XGDATA_VERSION");
        if (dataVersionObj != null) {
            dataVersion = dataVersionObj.toString();
        } else {
            dataVersion = "0.0";
        }

        HotUpdate.setDataVersion(dataVersion);

        XGLog.d("The dataVersion  is-->" + dataVersion);

        if (sSDKs != null) {
            // Records the package channel ids as the current channel id in XGInfo.
            XGInfo.setChannelId(XGChannelUtil.getPackageChannelIds());
            XGLog.i("*************find channel class com.syverio.client.impl.XGChannelImpl, channel is " + XGInfo.getChannelId());
        }
        // delete syverio files & syverio folder
        HotUpdate.deleteSyverioFile(context);
        if (sDataMonitor != null) {
            XGLog.i("*************find data class com.syverio.client.data.XGDataAgent");
        }

        // A dedicated thread with its own looper runs hot-update work off the calling thread; both
        // are handed to HotUpdate and an empty message with what = 1 is queued right away.
        handlerThread = new HandlerThread("hotUpdate");
        handlerThread.start();
        myHandler = new HotUpdate.MyHandler(context, handlerThread.getLooper());
        HotUpdate.setHandlerThread(handlerThread);
        HotUpdate.setHandler(myHandler);
        myHandler.sendEmptyMessage(1);

        // The message handler is initialised with the host class loader held in shareLoader.
        MessageHandler.getInstance().init(shareLoader);
    }

    /**
     * load apks in syverio dir, optimized into syverio-opt dir
     *
     * @param context
     * @return
     */
    private static Map<String, BaseDexClassLoader> loadApkInXGDir(final Context context) {
        // Returns loaders keyed by absolute apk path, or null when the walk throws or the
        // directory is missing or unreadable; the two checks below only log and do not stop the
        // walk.
        Map<String, BaseDexClassLoader> clzLoaders = null;
        File syverioDir = context.getDir("syverio", Context.MODE_PRIVATE);
        if (!syverioDir.isDirectory()) {
            XGLog.e("xg dir is not dir, check permission in manifest");
        }
        if (!syverioDir.canRead()) {
            XGLog.e("xg dir is can not read, check permission in manifest");
        }
        File optDir = context.getDir("syverio-opt", Context.MODE_PRIVATE);
        // Directories pass the filter, but the walk below is called with recursive false, so their
        // contents are skipped; other files are kept only when they end in .apk and pass the
        // whitelist.
        FileFilter filter = new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                if (!pathname.isFile()) {// if is not a file , accept
                    return true;
                }
                if (pathname.getName().endsWith(".apk")) {
                    return checkInXGWhilteList(pathname);
                } else {
                    return false;
                }
            }

            /**
             * use whiltelist check in syverio whilte list
             *
             * @param apkFile
             * @return
             */
            private boolean checkInXGWhilteList(File apkFile) {
                // The whitelist is a semicolon-separated list of regexes, and with none configured
                // every apk is accepted. String.matches needs the whole name to match, so the
                // pattern core.* accepts core-1.apk but not mycore.apk.
                String whilteList = XGHelpUtils.getAppName(context, "syverio-apk-whilte-list");
                if (!TextUtils.isEmpty(whilteList)) {
                    String apkName = apkFile.getName();
                    String[] reges = whilteList.split(";");
                    for (String reg : reges) {
                        if (apkName.matches(reg)) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return true;
                }
            }
        };
        try {
            clzLoaders = loadApkWalkInDir(context, syverioDir, optDir.getAbsolutePath(), false, filter);
        } catch (Throwable t) {
            XGLog.e("load apk in xg dir error!", t);
        }
        return clzLoaders;
    }

    /**
     * Returns null for a missing or unreadable directory, otherwise a map that may be empty;
     * subdirectories are walked only when recursive is true, and their loaders are merged in by
     * absolute path.
     */
    private static Map<String, BaseDexClassLoader> loadApkWalkInDir(Context context, File dir, String opDir, boolean recursive, FileFilter filter) {
        Map<String, BaseDexClassLoader> loaders = null;
        if (!dir.isDirectory() || !dir.canRead()) {
            return loaders;
        }
        loaders = new HashMap<String, BaseDexClassLoader>();
        for (File apkFile : dir.listFiles(filter)) {
            if (apkFile.isDirectory()) {
                if (recursive) {
                    Map<String, BaseDexClassLoader> subLoaders = loadApkWalkInDir(context, apkFile, opDir, recursive, filter);
                    if (subLoaders != null) {
                        loaders.putAll(subLoaders);
                    }
                }
                continue;
            }
            // Each accepted apk gets its own loader, and all of them share the one optimized
            // output directory.
            DexClassLoader loader = loadDex(context, apkFile.getAbsolutePath(), opDir);
            if (loader != null) {
                loaders.put(apkFile.getAbsolutePath(), loader);
            }
        }
        return loaders;
    }


    /**
     * Returns a new instance only when the named class is a subtype of clz and can be built with a
     * no-argument constructor; a missing class is logged at info level, any other failure at error
     * level, and null is returned on every failure, on a class that is not a subtype, and on a
     * null loader.
     */
    @SuppressWarnings("unchecked")
    public static <T> T loadClass(ClassLoader loader, String fullClzName, Class<T> clz) {
        T t = null;
        if (loader != null) {
            try {
                Class<?> c = loader.loadClass(fullClzName);
                if (clz.isAssignableFrom(c)) {
                    t = (T) c.newInstance();
                }
            } catch (ClassNotFoundException e) {
                XGLog.i("can not find class " + fullClzName);
            } catch (Exception e) {
                XGLog.e("can not create instance for class " + fullClzName, e);
            }
        }
        return t;
    }

    /**
     * The parent is this class's loader, so under the usual parent-first delegation host classes
     * take precedence over same-named classes in the apk; no native library path is given. Each
     * call also sets the optimized-output flag that the next load() acts on, and posts an
     * XGApkLoaderEvent with the paths, loader and context.
     */
    private static DexClassLoader loadDex(Context context, String locSDKDir, String loaderDir) {
        DexClassLoader dexLoader = new DexClassLoader(locSDKDir, loaderDir, null, SDKFactory.class.getClassLoader());
        XGLog.i("load apk from " + locSDKDir);
        XGHelpUtils.saveOptAppName(context, true);
        XGApkLoaderEvent apkLoaderEvent = new XGApkLoaderEvent(locSDKDir, loaderDir, dexLoader, context);
        XGEventBus.instance().post(apkLoaderEvent);
        return dexLoader;
    }

    /**
     * Works like loadClass but obtains the object from a public static getInstance();
     * Method.invoke ignores its receiver for static methods, so passing the Class object has no
     * effect.
     */
    @SuppressWarnings("unchecked")
    public static <T> T loadLiveClass(ClassLoader loader, String fullClzName, Class<T> clz) {
        T t = null;
        if (loader != null) {
            try {
                Class<?> c = loader.loadClass(fullClzName);
                if (clz.isAssignableFrom(c)) {
                    Method method = c.getMethod("getInstance");
                    t = (T) method.invoke(c);
                }
            } catch (ClassNotFoundException e) {
                XGLog.i("can not find live class " + fullClzName);
            } catch (Exception e) {
                XGLog.e("can not create instance for class " + fullClzName, e);
            }
        }
        return t;
    }
}
