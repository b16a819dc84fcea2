/*
 * Extracts zip archives to disk. Two unzip overloads take a file path or an InputStream and write
 * every entry under a target directory. The third reads the base resource package and copies out
 * only the entries whose names end with the requested names. That package is read from the cached
 * path when checkBaseRes finds it there, and from the asset otherwise, so calling releaseBaseRes
 * first is optional. The unzip methods print caught IOExceptions and return a boolean instead of
 * throwing.
 */
package com.obdetix.sdk.utils;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.log.KLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipResChecker {

    private static final String CLASS_NAME = ZipResChecker.class.getSimpleName();
    /** 基线资源文件名称 */
    public final static String BASE_NAME = "";
    /** 基线资源文件asset地址 */
    private final static String BASE_FILE_ASSET_PATH = "";
    /** 基线资源缓存目录 */
    public final static String CACHE_PATH = SdkApplication.getContext().getCacheDir() + File.separator;
    /** 基线资源文件缓存地址 */
    public final static String BASE_FILE_CACHE_PATH = CACHE_PATH;

    /**
     * 检查基线资源文件是否已经存在
     */
    public static boolean checkBaseRes() {
        // Existence alone decides the result, whether the path is a file or a directory.
        File file = new File(BASE_FILE_CACHE_PATH);
        return file.exists();
    }

    /**
     * 释放基线资源包
     */
    public static boolean releaseBaseRes() {
        // The boolean from CommonUtil.copyFile2Path is passed back unchanged.
        boolean ret = CommonUtil.copyFile2Path(BASE_FILE_ASSET_PATH, BASE_FILE_CACHE_PATH);
        return ret;
    }

    /**
     * 解压zip包
     *
     * @param from 原始文件
     * @param toAbsPath 解压路径（绝对路径）
     * @return 是否解压成功
     */
    public static boolean unzip(String from, String toAbsPath) {
        KLog.debug(CLASS_NAME, "unzip", String.format("压缩文件=%s，目标路径=%s", from, toAbsPath));
        // Starts true and is cleared only by a missing source file or a caught IOException.
        boolean unzipRet = true;
        ZipInputStream zipInputStream = null;
        File srcFile = new File(from);
        if (!srcFile.exists()) {
            unzipRet = false;
        } else {
            File toPathDirectory = new File(toAbsPath);
            // Short-circuit evaluation means mkdirs is attempted only when the target path does
            // not exist yet.
            if (!(toPathDirectory.exists() || toPathDirectory.mkdirs())) {
                // 创建文件夹失败
            } else {
                try {
                    zipInputStream = new ZipInputStream(new FileInputStream(srcFile));
                    // One 1 KB buffer is reused for every entry, so memory use does not grow with
                    // entry size.
                    byte[] datas = new byte[1024];
                    FileOutputStream fileOutputStream = null;
                    ZipEntry zipEntry = null;
                    // Each getNextEntry call positions the stream at that entry's data, so the
                    // inner read loop sees only the current entry's bytes.
                    while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                        // 过滤掉不合法的路径
                        if (zipEntry.getName().indexOf("../") != -1) {
                            continue;
                        }
                        // 如果是文件夹，则进行创建并继续下一个
                        if (zipEntry.isDirectory()) {
                            // Directory entry names carry a trailing slash, e.g. "img/" becomes
                            // toAbsPath/img/.
                            File subFile = new File(toPathDirectory.getAbsolutePath() + File.separator + zipEntry.getName());
                            subFile.mkdirs();
                            continue;
                        }

                        // 解压缩文件
                        try {
                            File destFile = new File(toPathDirectory.getAbsoluteFile() + File.separator + zipEntry.getName());
                            // Parent directories are created here because an archive may list a
                            // file without listing its directory first.
                            destFile.getParentFile().mkdirs();
                            // Opening with append=false truncates any existing file of the same
                            // name.
                            fileOutputStream = new FileOutputStream(destFile, false);
                            int size = 0;
                            while ((size = zipInputStream.read(datas)) > 0) {
                                fileOutputStream.write(datas, 0, size);
                            }
                        } catch (IOException e) {
                            unzipRet = false;
                            e.printStackTrace();
                        } finally {
                            StreamUtil.close(fileOutputStream);
                        }
                    }
                } catch (IOException e) {
                    unzipRet = false;
                    e.printStackTrace();
                } finally {
                    // Closing the ZipInputStream also closes the FileInputStream it wraps.
                    StreamUtil.close(zipInputStream);
                }
            }
            // Logged only when the source file exists; a missing source returns false without this
            // line.
            KLog.debug(CLASS_NAME, "unzip", "解压结束，结果: " + unzipRet);
        }
        return unzipRet;
    }

    /**
     * 解压zip包
     *
     * @param inputStream 压缩文件输入流
     * @param toAbsPath 解压路径（绝对路径）
     * @return 是否解压成功
     */
    public static boolean unzip(InputStream inputStream, String toAbsPath) {
        KLog.debug(CLASS_NAME, "unzip", String.format("目标路径=%s", toAbsPath));
        boolean unzipRet = true;
        ZipInputStream zipInputStream = null;
        File toPathDirectory = new File(toAbsPath);
        if (!(toPathDirectory.exists() || toPathDirectory.mkdirs())) {
            // 创建文件夹失败
        } else {
            try {
                // The caller's stream is wrapped, so the close at the end of this method closes it
                // too.
                zipInputStream = new ZipInputStream(inputStream);
                byte[] datas = new byte[1024];
                FileOutputStream fileOutputStream = null;
                ZipEntry zipEntry = null;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    // 过滤掉不合法的路径
                    if (zipEntry.getName().indexOf("../") != -1) {
                        continue;
                    }
                    // 如果是文件夹，则进行创建并继续下一个
                    if (zipEntry.isDirectory()) {
                        File subFile = new File(toPathDirectory.getAbsolutePath() + File.separator + zipEntry.getName());
                        subFile.mkdirs();
                        continue;
                    }

                    // 解压缩文件
                    try {
                        File destFile = new File(toPathDirectory.getAbsoluteFile() + File.separator + zipEntry.getName());
                        destFile.getParentFile().mkdirs();
                        fileOutputStream = new FileOutputStream(destFile, false);
                        int size = 0;
                        while ((size = zipInputStream.read(datas)) > 0) {
                            fileOutputStream.write(datas, 0, size);
                        }
                    } catch (IOException e) {
                        unzipRet = false;
                        e.printStackTrace();
                    } finally {
                        StreamUtil.close(fileOutputStream);
                    }
                }
            } catch (IOException e) {
                unzipRet = false;
                e.printStackTrace();
            } finally {
                StreamUtil.close(zipInputStream);
            }
        }
        // Unlike the path-based overload, the end is logged on every return path.
        KLog.debug(CLASS_NAME, "unzip", "解压结束，结果: " + unzipRet);
        return unzipRet;
    }

    /**
     * 从压缩包中提取指定的文件
     *
     * @param fileList 要提取的文件
     * @param destPath 提取目标路径
     * @return 结果
     */
    public static boolean unzip(ArrayList<String> fileList, String destPath) {
        ZipInputStream zipInputStream = null;
        try {
            InputStream inputStream = null;

            // Reads the cached copy when one exists, otherwise streams straight from the asset.
            if (checkBaseRes()) {
                zipInputStream = new ZipInputStream(new FileInputStream(BASE_FILE_CACHE_PATH));
            } else {
                inputStream = SdkApplication.getContext().getAssets().open(BASE_FILE_ASSET_PATH);
                zipInputStream = new ZipInputStream(inputStream);
            }

            File toPathDirectory = new File(destPath);
            // The result of mkdirs is not checked; a failure surfaces later as an IOException when
            // the file is opened.
            if (!toPathDirectory.exists()) {
                toPathDirectory.mkdirs();
            }

            ZipEntry zipEntry = null;
            byte[] datas = new byte[1024];
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // 过滤掉不合法的路径
                if (zipEntry.getName().indexOf("../") != -1) {
                    continue;
                }
                // Matching is by suffix, so entry "res/img/a.png" matches both "a.png" and
                // "img/a.png".
                for (String fileName : fileList) {
                    // 检测文件路径是否以指定文件结尾
                    if (zipEntry.getName().endsWith(fileName)) {

                        // 写入文件
                        FileOutputStream fileOutputStream = null;
                        try {
                            // Keeps only the part after the last slash: for "img/a.png",
                            // lastIndexOf gives 3 and the name is "a.png". A name without a slash
                            // gives -1 + 1 = 0, so the whole name is kept, and every output lands
                            // flat in destPath.
                            String saveName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
                            File destFile = new File(destPath + File.separator + saveName);
                            fileOutputStream = new FileOutputStream(destFile, false);
                            int size = 0;
                            while ((size = zipInputStream.read(datas)) > 0) {
                                fileOutputStream.write(datas, 0, size);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            StreamUtil.close(fileOutputStream);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamUtil.close(zipInputStream);
        }
        // True is returned even when no entry matched any requested name.
        return true;
    }
}
