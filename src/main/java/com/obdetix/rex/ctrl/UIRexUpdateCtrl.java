/*
 * Keeps the SDK's resource zip current: it locates the active zip, downloads a new one when
 * versionCompare of 3.0.7 against the server version returns -1, checks its MD5 and hands off to
 * InitCtrl to unpack it. checkResUpdate must run first, since it stores the result whose check
 * code the download compares against. A downloaded zip is named by the MD5 of its URL and recorded
 * in zipFileName and DexPreference; the preference drives checkBaseRes and the path getters, while
 * getZipInputStream reads only the in-memory name.
 */
package com.obdetix.rex.ctrl;

import com.obdetix.api.model.ResUpdateResult;
import com.obdetix.log.KLog;
import com.obdetix.sdk.Session;
import com.obdetix.sdk.utils.DexPreference;
import com.obdetix.sdk.utils.SecurityUtil;
import com.obdetix.utils.AndroidUtil;
import com.obdetix.utils.MD5;
import com.obdetix.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileLock;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIRexUpdateCtrl {
	public static final String CLASS_NAME = UIRexUpdateCtrl.class.getSimpleName();
	
	// zip压缩包文件夹
	public static final String SAVE_PATH = Session.getCurrentContext().getFilesDir().getParent() + File.separator + "kingsoft";
	
	/**
	 * Computed at class load from the Session context, like SAVE_PATH; the unzipped package's
	 * common folder, which InitCtrl copies as jars.
	 */
	public static final String JAR_PATH = SAVE_PATH + File.separator + "common";
	
	// 网页文件夹
	public static final String HTML = "html";
	
	public static final String CACHE_FILE_HTML = SAVE_PATH + File.separator + HTML;
	
	// 资源包文件夹
	public static final String RESOURCE = "resource";
	
	public static final String CACHE_FILE_RESOURCE = SAVE_PATH + File.separator + RESOURCE;
	
	/**
	 * Set by checkResUpdate; downloadByHttp reads its check code, so a download before that call
	 * throws a NullPointerException that the catch turns into a deleted file.
	 */
	private static ResUpdateResult res = null;
	
	// zip压缩包名称
	private static String zipFileName = null;
	
	// 正在通过HTTP后台下载的集合
	private static Set<String> downloadByHttpSets = new HashSet<String>(); 
	
	// zip名称
	public static final String ZIP = "ksgamesdk.zip";
	// 网页路径
	public static String getZipHtmlFilePath() {
		// When a downloaded zip is recorded, the three getters give absolute paths under
		// SAVE_PATH; otherwise they give the bare names html, ksgamesdk.zip and resource.
		return checkBaseRes() ? CACHE_FILE_HTML : HTML;
	}
	// zip文件路径
	public static String getZipFilePath() {
		return checkBaseRes() ? SAVE_PATH + File.separator + getZipFileName(): ZIP;
	}
	// 资源包路径
	public static String getZipResourceFilePath() {
		return checkBaseRes() ? CACHE_FILE_RESOURCE : RESOURCE;
	}
	
	// 资源包名称
	public static String getZipFileName() {
		return zipFileName;
	}
	
	public static void setZipFileName(String zipFileName) {
		UIRexUpdateCtrl.zipFileName = zipFileName;
		DexPreference.setZipFileName(zipFileName);
	}
	// 资源包文件名匹配规则
	private static final String RES_PATTERN="^res_.*.zip$";
	
	// 得到压缩包流
	public static InputStream getZipInputStream() {
		InputStream is = null;
		// Without a name the bundled asset ksgamesdk.zip is opened; failures are only printed, so
		// the result can be null, which InitCtrl passes straight to unzip.
		if(StringUtil.isEmpty(getZipFileName())) {
			try {
				is = Session.getCurrentContext().getResources().getAssets().open(ZIP);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			String ZIP_PATH = SAVE_PATH + File.separator + getZipFileName();
			File file = new File(ZIP_PATH);
			if (!file.exists()) {
				is = null;
			} else {
				try {
					is = new FileInputStream(file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return is;
	}
	
	// 检查是否有基础资源
	public static boolean checkBaseRes() {
		return !StringUtil.isEmpty(DexPreference.getZipFileName());
	}
	
	/**
	 * 检测资源包更新
	 * @param res 更新接口返回数据
	 */
	public static void checkResUpdate(ResUpdateResult res) {
		
		UIRexUpdateCtrl.res = res;
		
		// 如果版本过低，重新下载资源
		if (AndroidUtil.versionCompare("3.0.7", res.getServerVersion()) == -1) {
			// Only a result of -1 from comparing 3.0.7 with the server version starts a download;
			// the returned name is dropped.
			downloadByHttp(res.getResUpdateUrl());
		}
	}
	
	public static String downloadByHttp(String url)
	{
		return downloadByHttp(url,SAVE_PATH);
	}
	
	/**
	 * 功能：HTTP下载
	 * 特点：要求资源包名称中有版本信息，保证版本更新下载的包名可以和原来的包进行区别。
	 * @param url 需要下载的文件URL
	 * @param saveDir 需要保存的目录
	 * @return 下载成功，文件名称；下载错误，空字符串""；
	 */
	public static String downloadByHttp(String url,String saveDir){
		KLog.debug(CLASS_NAME,"downloadByHttp",String.format("HTTP后台下载：url=%s,saveTo: %s", url, saveDir));
		// 下载所得的文件名称
		String downLoadFileName = "";
		// 新建存放地址
		File saveDirFile = new File(saveDir);
		if(!saveDirFile.exists()){
			if(!saveDirFile.mkdirs()){
				KLog.warn(CLASS_NAME, "downloadByHttp","创建下载目录失败");
				return downLoadFileName;
			}
		}
		// 下载得到文件名称
		downLoadFileName = MD5.getMD5Str(url);
		
		// The name is the MD5 of the URL, so the same URL always maps to the same file; a match
		// with the stored name means this package is already in place.
		if(downLoadFileName.equals(DexPreference.getZipFileName())){
			KLog.debug(CLASS_NAME,"downloadByHttp","文件已下载");
			return "";
		}else{
			// 如果之前存在则删除该文件
			File f = new File(saveDir+File.separator+DexPreference.getZipFileName());
			if(!f.isDirectory()){
				f.delete();
			}
			
			// In-process guard keyed by URL; the entry is added here and removed after the finally
			// block.
			if(downloadByHttpSets.contains(url)){
				// 正在下载中，直接返回空
				KLog.debug(CLASS_NAME,"downloadByHttp","已经存在下载");
				return "";
			}else {	
				// 加锁
				downloadByHttpSets.add(url);
				InputStream is = null;
				FileOutputStream os = null;
				FileLock lock = null;
				// 新建文件
				if(!saveDir.endsWith(File.separator))saveDir+=File.separator;
				String fileSavePath = saveDir+downLoadFileName;
				File saveFile = new File(fileSavePath);
				try {
					if(!saveFile.exists()){
						saveFile.createNewFile();
					}
					os = new FileOutputStream(saveFile);
					// 获取锁
					lock = os.getChannel().tryLock();
					// tryLock returns null when another process holds the file; a lock already
					// held in this JVM throws instead, and the catch deletes the file.
					if(lock == null || !lock.isValid()) {
						KLog.debug(CLASS_NAME, "downloadByHttp","下载文件已经被其他线程/进程锁定");
						return "";
					}
					KLog.debug(CLASS_NAME, "downloadByHttp","获取下载文件锁成功");
					// 联接服务器，下载文件
					HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();

					KLog.debug(CLASS_NAME, "downloadByHttp","下载开始: "+fileSavePath);
					is = conn.getInputStream();
					byte[] buffer = new byte[4096];
					int len = 0;
					while((len = is.read(buffer)) != -1){
						os.write(buffer, 0, len);
					}
					os.flush();
					KLog.debug(CLASS_NAME, "downloadByHttp","下载成功: "+fileSavePath);
					// 验证checkCode是否正确
					String checkCodeString=SecurityUtil.getFileMD5(saveFile);
					// The file's MD5 must equal the server check code; only then is the name
					// recorded and InitCtrl.init run, which relies on setZipFileName having run
					// first so getZipInputStream opens this file.
					if(checkCodeString.equals(res.getCheckCode()))
					{
						setZipFileName(downLoadFileName);
						// 解压下载的zip
						InitCtrl.init();
					}
					else {
						KLog.debug(CLASS_NAME, "VerifyMD5", "验证失败");
						//如果验证失败则删除非法文件
						saveFile.delete();
					}
				} catch (Exception e) {
					// Any failure, including network and lock errors, deletes the partial file and
					// clears the returned name.
					e.printStackTrace();
					saveFile.delete();
					downLoadFileName = "";
				} finally {
					try {
						if(lock != null) lock.release();
						if(os != null)os.close();
						if(is != null)is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			    // 解锁
				downloadByHttpSets.remove(url);
			}
		}
		
		return downLoadFileName;
	}
	
	/**
	 * 功能：修改压缩包名称
	 * @param savePath 需要重命名的原始路径
	 */
	public static synchronized void renameResourceZip(String savePath){
		// 删除全部包
		deleteAllRes();
		
		File orginFile = new File(savePath); 
		// Whatever version was downloaded, the target name is fixed as res_3.0.7.zip in the files
		// directory.
		String newZipPath = Session.getCurrentContext().getFilesDir() + File.separator + String.format("res_%s.zip", "3.0.7");
		boolean renameSucc = orginFile.renameTo(new File(newZipPath));
		KLog.debug(CLASS_NAME,"renameResourceZip", "资源包: "+savePath+" 改名为: "+newZipPath+", 状态:"+renameSucc);
	}
	
	/**
	 * Deletes every regular file in the files directory whose name matches RES_PATTERN, such as
	 * res_3.0.7.zip; renameResourceZip calls it before renaming.
	 */
	private static void deleteAllRes(){
		File dir = Session.getCurrentContext().getFilesDir();
        File[] files = dir.listFiles();
		Pattern pattern = Pattern.compile(RES_PATTERN);
		Matcher matcher;
		String fileName;
		
		for(File f:files)
		{
			if(f.isFile())
			{
				fileName=f.getName();
				matcher=pattern.matcher(fileName);
				if(matcher.find()){
					f.delete();
				}
			}
		}
		
	}
	
}
