/*
 * Builds paths for UI resource projects under ksgamesdk/ui and opens files of the current project.
 * getFileInCurrentRexProj reads the shared static state: when uiCurRexProjUrl points into
 * android_asset it opens through the AssetManager using curRexProjNbr, otherwise it opens a plain
 * file under uiCurRexProjPath.
 */
package com.obdetix.rex.ctrl;

import com.obdetix.log.KLog;
import com.obdetix.sdk.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * UI资源相关控制
 * 
 */
public class UIRexConfCtrl {
	
	private static final String CLASS_NAME = UIRexConfCtrl.class.getSimpleName();
	
	private static final String KSGAMESDK  = "ksgamesdk"; 

	private static final String UI         = "ui";
	
	/**
	 * Public and mutable; its prefix alone selects the asset or file branch in
	 * getFileInCurrentRexProj, and while it is empty the file branch is used.
	 */
	public static String uiCurRexProjUrl  = "";
	private static String uiCurRexProjPath = "";
	private static String curRexProjNbr   = "";
	
	public static String getCurrentRexProjUrl() {
		KLog.debug(CLASS_NAME, "getCurrentRexProjUrl","url = " + uiCurRexProjUrl);
		return uiCurRexProjUrl;
	}
	
	public static String getCurrentRexProjPath() {
		return uiCurRexProjPath;
	}

	/**
	 * 获取当前UI资源包中指定位置的输入流
	 * @param posFilePath 资源包中获取资源的相对地址
	 * @return Assets目录下的资源包通过AssetManager打开，其他资源包返回文件输入流，调用者注意自行释放
	 * @throws IOException 
	 */
	public static InputStream getFileInCurrentRexProj(String posFilePath) throws IOException {
		// 最终指定文件路径
		String path = "";
		
		InputStream is = null;
		
		if (uiCurRexProjUrl.startsWith("file:///android_asset")) {
			path = getRexProjAssetFolderName(curRexProjNbr) + File.separator + posFilePath;
			KLog.debug(CLASS_NAME, "getFileInCurrentRexProj","path = assets目录路径：" + path);
			is = Session.getCurrentContext().getAssets().open(path);
		} else {
			path = uiCurRexProjPath + File.separator + posFilePath;
			KLog.debug(CLASS_NAME, "getFileInCurrentRexProj","path = " + path);
			File file = new File(path);
			is = new FileInputStream(file);
		}
		// The caller owns the returned stream and must close it; a missing file surfaces as an
		// IOException from either branch.
		return is;
	}
	
	/**
	 * 指定REX 项目的绝对路径
	 * 
	 * @param proj 项目编号
	 * @return 项目的绝对路径
	 */
	public static String getRexProjAbsPath(String proj) {
		// For project "dog" this gives <filesDir>/ksgamesdk/ui/dog, the on-disk counterpart of
		// getRexProjAssetFolderName.
		return getRexAbsPath() + File.separator + proj;
	}

	// 指定父目录的绝对路径
	public static String getRexAbsPath() {
		return Session.getCurrentContext().getFilesDir().getAbsolutePath()+File.separator + KSGAMESDK + File.separator + UI;
	}
	
	/**
	 * 获取指定项目的assets下相对路径
	 * @param projDir 指定REX项目编号
	 * @return 例如dog的相对路径：ksgamesdk/ui/dog
	 */
	public static String getRexProjAssetFolderName(String projDir) {
		// Relative to the assets root, with no leading separator.
		return KSGAMESDK + File.separator + UI + File.separator + projDir;
	}
	
	/**
	 * 获取通用REX项目的assets相对路径
	 * @return 指定common项目的相对路径
	 */
	public static String getRexProjAssetCommonFloderName() {
		return getRexProjAssetFolderName("common");
	}

}
