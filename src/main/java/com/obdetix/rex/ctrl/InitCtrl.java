/*
 * Unpacks the zip from UIRexUpdateCtrl.getZipInputStream into SAVE_PATH and, only when unzip
 * succeeds, copies the unpacked common folder into a jars folder beside the app's files directory.
 */
package com.obdetix.rex.ctrl;

import com.obdetix.log.KLog;
import com.obdetix.sdk.Session;
import com.obdetix.utils.FileUtil;
import com.obdetix.sdk.utils.ZipResChecker;

import java.io.File;

public class InitCtrl {

	/**
	 * Resolved once when the class loads, so Session must already hold a context before InitCtrl
	 * is first touched.
	 */
	private static String destPath = Session.getCurrentContext().getFilesDir().getParent() + File.separator + "ksgamesdk" + File.separator + "jars";
	
	public static void init() {
		releaseZip();
	}
	
	/**
	 * 解压zip用
	 */
	private static void releaseZip() {
		if (ZipResChecker.unzip(UIRexUpdateCtrl.getZipInputStream(), UIRexUpdateCtrl.SAVE_PATH)) {
			// 拷贝jar
            copyJars(UIRexUpdateCtrl.JAR_PATH, destPath);
            KLog.debug("InitCtrl", "releaseZip", UIRexUpdateCtrl.getZipHtmlFilePath());
		} 
	}
	
	/**
	 * 升级包中不只有html，还有jar
	 */
	private static boolean copyJars(String srcPath, String destPath) {
		return FileUtil.copyDirectory(srcPath, destPath, true);
	}

}
