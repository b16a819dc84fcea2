/*
 * Copies a plugin jar out of the app's assets into private storage, loads it with DexClassLoader,
 * and maps each SDK command to a dispatcher object taken by reflection from the jar's entry class.
 * creator() runs the steps in order: it takes the command-to-jar mapping from JarEntryParser,
 * makes sure the jar has been released, builds jar2Dispatcher and then dexClassMap, and registers
 * every dispatcher. If any step throws, reCreate() wipes the jar, dex and ui folders, clears the
 * release flag and calls creator() once more, limited by retryCount. getDispatcher() reads the
 * same singleton state and returns null until a load has succeeded.
 */
package com.obdetix.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;

import com.obdetix.sdk.interf.Commands;
import com.obdetix.sdk.interf.IDispatcher;
import com.obdetix.sdk.utils.AppUtil;
import com.obdetix.sdk.utils.DexPreference;
import com.obdetix.sdk.utils.FileUtil;
import com.obdetix.sdk.utils.KSLog;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DexLoader {
    /**
     * Evaluated at class initialization, so if Session has no current context at that moment this
     * dereference throws and DexLoader cannot be loaded.
     */
    public static final String JAR_PATH = Session.getCurrentContext().getFilesDir().getParent() + File.separator + "kingsoft"+File.separator+"common";
    private static final String CLASS_NAME = DexLoader.class.getSimpleName();
    private static final String ODEX = ".dex";
    private static final String jarFoldername = "jars";
    private static final String optimizeFolderName = "odex";

    private static final String KSGAMESDK = "ksgamesdk";
    private static final String UI = "ui";
    private Context ctx = null;
    private static DexLoader _loader = null;
    /**
     * Filled by creator() from JarEntryParser; each value names the jar whose dispatcher serves
     * that command, and initDexClassMap resolves it through jar2Dispatcher.
     */
    private HashMap<Commands, JarEntryParser.DispatcherPath> cmd2DispatcherPathMap = null;
    private HashMap<String, IDispatcher> jar2Dispatcher = null;  //存储所有已经已经加载好的jar插件类
    private HashMap<Commands, IDispatcher> dexClassMap = null; //存储所有命令-插件类映射关系
    /**
     * With 1, one failed load is retried once; the second failure gives up and returns null.
     */
    private static final int MAX_RETRY_COUNT = 1;   //最大重新加载次数
    private int retryCount = 0;                      //当前重新加载次数
    /**
     * Passed to AppUtil.isAppDataDirLeftSpaceEnough before copying; the warning in releaseJar
     * reports it as megabytes.
     */
    private int minSpace = 2;                        //操作拷贝jar包最小所需内存空间
    private boolean loadSuccess = false;             //插件是否加载成功
    private String jarAssetPath;
    private AssetManager assetManager;
    /**
     * Kept across loads: initJar2Dispatcher uses the previous loader as the parent of the new one,
     * so a retry chains loaders instead of starting again from the app loader.
     */
    private DexClassLoader classLoader = null;
    private static final String RESOURCE_SEPARATED_VERSION = "2.0.1"; //分离资源的SDK版本
	
    public DexClassLoader getClassLoader() {
	    return classLoader;
    }
	
    /*
     * optimizeFolder 缓存解压jar操作
     */
    private String optimizeFolderPath;                      //存储jar对应的dex文件路径
    private String baseJarFolderPath;

    /**
     * init() runs here; without a current context every path field stays null.
     */
    private DexLoader() {
        init();
    }

    public static synchronized DexLoader getInstance() {
        if (_loader == null) {
            _loader = new DexLoader();
        }
        return _loader;
    }

    private String getJarPath() {
        // For example, if filesDir's parent is /data/data/app, this yields
        // /data/data/app/ksgamesdk/jars; null when init has not found a context.
        return ctx != null ? ctx.getFilesDir().getParent() + File.separator + KSGAMESDK + File.separator + jarFoldername : null;
    }

    /**
     * Returns false and changes nothing without a current session context. The singleton keeps the
     * application context, not the given one. Making the odex folder with mkdirs also creates the
     * jars folder above it.
     */
    public boolean init() {
        boolean initSuccess = false;

        if (Session.getCurrentContext() != null) {

            ctx = Session.getCurrentContext().getApplicationContext();

            assetManager = ctx.getAssets();

            baseJarFolderPath = getJarPath();
            optimizeFolderPath = getJarPath() + File.separator + optimizeFolderName;
            File optimizeFolder = new File(optimizeFolderPath);
            if (!optimizeFolder.exists()) {
                optimizeFolder.mkdirs();
            }

            // Asset prefix: releaseJar opens "common/" plus the jar name from the APK assets.
            jarAssetPath = "common" + File.separator;
            retryCount = 0;
            initSuccess = true;
        }
        return initSuccess;
    }

    /**
     * 若重置数据完成则返回true
     *
     * @return
     */
    public boolean needRestUI() {

        // Short-circuits: if the preference says the jar was already released nothing is copied;
        // otherwise releaseJar copies it and sets the flag. False only when that copy fails.
        return DexPreference.isRelease() || releaseJar();

    }

    /**
     * 全量重置, 清除 jar, odex 等缓存
     *
     * @param isNeedCover
     */
    private void clearRexData(boolean isNeedCover) {
        KSLog.debug(CLASS_NAME, "clearRexData", "资源需要重置");
        // Only plain files in the jars and odex folders are deleted (subfolders stay); a missing
        // folder is created instead.
        File baseDir = new File(baseJarFolderPath);
        if (baseDir.exists()) {
            File[] files = baseDir.listFiles();
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                file.delete();
            }
        } else {
            baseDir.mkdirs();
        }

        File optimizeDir = new File(optimizeFolderPath);
        if (optimizeDir.exists()) {
            File[] files = optimizeDir.listFiles();
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                file.delete();
            }
        } else {
            optimizeDir.mkdirs();
        }

        //===============================增加清理资源文件夹方法=====================================//
        File resourceDir = new File(Session.getCurrentContext().getFilesDir() + File.separator + KSGAMESDK + File.separator + UI);
        if (resourceDir.exists()) {
            KSLog.debug(CLASS_NAME, "clearRexData", "clear resource");
            FileUtil.delete(resourceDir.getAbsolutePath());
        }
        resourceDir.mkdirs();
        //===============================End 增加清理资源文件夹方法=====================================//

    }

    /**
     * 释放jar到私有目录
     *
     * @return
     */
    private boolean releaseJar() {
        boolean isSuccess = true;
        KSLog.debug(CLASS_NAME, "releaseJar", "==releaseJar==");

        // The space check comes first, so nothing is opened or overwritten when space is short.
        if (!AppUtil.isAppDataDirLeftSpaceEnough(minSpace)) {
             KSLog.warn(CLASS_NAME, "releaseJar", String.format("内存不足%dm，释放jar失败", minSpace));
             return false;
        }

        String[] jarFiles = { "kingsoftpasssdk.jar"};
        byte[] buff = new byte[1024];
        int read = 0;

        InputStream input = null;
        FileOutputStream output = null;
        
        boolean isReleaseSucces = false;
        for (String str : jarFiles) {
            try {
                String path = jarAssetPath + str;
                input = assetManager.open(path);
                File outFile = new File(baseJarFolderPath + File.separator + str);
                // createNewFile does nothing if the file exists; the FileOutputStream then
                // truncates it, so an old copy is overwritten.
                outFile.createNewFile();
                output = new FileOutputStream(outFile);
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((read = input.read(buff)) > 0) {
                    output.write(buff, 0, read);
                }
                isReleaseSucces = true;
            } catch (IOException e) {
                KSLog.error(CLASS_NAME, "releaseJar", "找不到对应的Jar包,释放失败", e);
                // A failed open or copy sets only isReleaseSucces, which ends the loop below; a
                // failed close sets only isSuccess, which is checked after the loop.
                isReleaseSucces = false;
            } catch (RuntimeException e) {
                e.printStackTrace();
                isReleaseSucces = false;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        KSLog.error(CLASS_NAME, "releaseJar", "找不到对应的Jar包,释放失败", e);
                        isSuccess = false;
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        KSLog.error(CLASS_NAME, "releaseJar", "找不到对应的Jar包,释放失败", e);
                        isSuccess = false;
                    }
                }
            }
            if (!isReleaseSucces) {
                return isReleaseSucces;
            }
        }
        // On success the release flag is set, checksums of the .jar files are recorded, and those
        // for the odex folder are removed because cached dex output no longer matches the new jar.
        if (isSuccess) {
            DexPreference.setRelease(true);

            DexPluginCheck.writeFileMd5(baseJarFolderPath, ".jar");
            DexPluginCheck.deleteFileMd5(optimizeFolderPath);

            return true;
        } else {
            return false;
        }
    }

    /**
     * 创建插件管理类实例，并初始化其相关信息
     *
     * @return
     */
    @TargetApi(14)
    public synchronized Map<Commands, IDispatcher> creator() {
        KSLog.debug(CLASS_NAME, "creator", "==creator==");

        // Synchronized cache hit: once a load succeeded the same map is returned and nothing is
        // reloaded.
        if (loadSuccess && dexClassMap != null) {
            KSLog.debug(CLASS_NAME, "creator", "jar包已经加载成功");
            return dexClassMap;
        }

        dexClassMap = new HashMap<Commands, IDispatcher>();
        try {
            JarEntryParser paser = new JarEntryParser();
            cmd2DispatcherPathMap = paser.getCmd2DispatcherMapping();
            // A failed jar release returns null directly, with no retry and loadSuccess still
            // false.
            if (!needRestUI()) {
                return null;
            }
            
            initJar2Dispatcher();
            initDexClassMap();
            registerDispatcher();
            loadSuccess = true;
            return dexClassMap;

        } catch (ClassNotFoundException e) {
            KSLog.error(CLASS_NAME, "creator", "找不到对应jar包入口类 ", e);
        } catch (IllegalAccessException e) {
            KSLog.error(CLASS_NAME, "creator", "创建jar入口类实例失败", e);
        } catch (IOException e) {
            KSLog.error(CLASS_NAME, "creator", e.getMessage(), e);
        } catch (InvocationTargetException e) {
            KSLog.error(CLASS_NAME, "creator", "入口类实例化错误,配置文件错误？", e);
        } catch (NoSuchMethodException e) {
            KSLog.error(CLASS_NAME, "creator", "找不到入口实例方法 getInstance() ", e);
        } catch (Exception e) {
            KSLog.error(CLASS_NAME, "creator", "", e);
        }
        loadSuccess = false;
        // Trace: first failure, retryCount 0, reCreate raises it to 1 and calls creator again; if
        // that fails, 1 is not below 1, so reCreate wipes data again and null comes back.
        return reCreate();
    }

    /**
     * 初始化 jar 到 分发类的映射实例
     *
     * @throws Exception
     */
    private void initJar2Dispatcher() throws Exception {
        jar2Dispatcher = new HashMap<String, IDispatcher>();
        String className = JarEntryParser.COREDISPATCHER_CLASSNAME;
        String jarName = JarEntryParser.KINGSOFTPASS_JARNAME;
        // Arguments are the jar file, the folder for optimized dex output, no native library path,
        // and the parent loader.
        classLoader = new DexClassLoader(baseJarFolderPath + File.separator + jarName, optimizeFolderPath, null, classLoader == null ? ctx.getClassLoader() : classLoader);
        Class<?> libProviderClass = classLoader.loadClass(className);
        Method getInstace = libProviderClass.getMethod("getInstance");
        // getInstance is static, so it is invoked with a null receiver; a result that is not an
        // IDispatcher throws ClassCastException, which creator catches as Exception and answers
        // with reCreate.
        IDispatcher dispatcherInstance = (IDispatcher) getInstace.invoke(null);
        jar2Dispatcher.put(JarEntryParser.KINGSOFTPASS_JARNAME, dispatcherInstance);

        DexPluginCheck.writeFileMd5(optimizeFolderPath, ".dex");
        KSLog.warn(CLASS_NAME, "optimizeFolderPath", optimizeFolderPath);
    }

    /**
     * 初始化 dispatcherPath 到 dispatcher 的映射实例
     *
     * @throws ClassNotFoundException
     */
    private void initDexClassMap() throws ClassNotFoundException {
        // Any command whose jar has no loaded dispatcher throws ClassNotFoundException, which
        // makes creator retry; a null dispatcher is skipped and leaves that command unmapped.
        Set<Commands> s = cmd2DispatcherPathMap.keySet();
        for (Commands command : s) {
            String jarName = cmd2DispatcherPathMap.get(command).entryjar;
            if (!jar2Dispatcher.containsKey(jarName)) {
                throw new ClassNotFoundException();
            } else {
                IDispatcher dispatcher = jar2Dispatcher.get(jarName);
                if (dispatcher != null) {
                    dexClassMap.put(command, dispatcher);
                }
            }
        }
    }

    private void registerDispatcher() {
        Set<String> jars = jar2Dispatcher.keySet();
        for (String key : jars) {
            IDispatcher coreDispatcher = jar2Dispatcher.get(key);
            // Each dispatcher gets the application context, the version string "2.0.1", the
            // SdkListener singleton and the same shared dexClassMap.
            coreDispatcher.register(ctx,RESOURCE_SEPARATED_VERSION, SdkListener.getInstance(), dexClassMap);
        }

    }

    /**
     * 重新创建加载器，最大重试次数为 MAX_RETRY_COUNT
     *
     * @return
     */
    public Map<Commands, IDispatcher> reCreate() {
        // Not synchronized itself; called from inside creator() it runs under creator's lock.
        // Setting the release flag to false makes the next needRestUI copy the jar again.
        if (this.jar2Dispatcher != null) {
            this.jar2Dispatcher.clear();
            this.jar2Dispatcher = null;
        }
        if (this.dexClassMap != null) {
            this.dexClassMap.clear();
            this.dexClassMap = null;
        }
        clearRexData(false);//重置所有数据，进行清空
        DexPreference.setRelease(false);

        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            return creator();
        } else {
            KSLog.error(CLASS_NAME, "reCreate",
                String.format("达到最大动态加载重试次数：%s,异常停止", MAX_RETRY_COUNT), null);
        }
        return null;
    }

    /**
     * 获取命令对应实例
     *
     * @param command 指令
     * @return
     */
    public IDispatcher getDispatcher(Commands command) {
        // Null before a successful load, after a failed retry, or for a command with no mapping.
        if (loadSuccess && dexClassMap != null && dexClassMap.containsKey(command)) {
            return dexClassMap.get(command);
        } else {
            return null;
        }
    }
}
