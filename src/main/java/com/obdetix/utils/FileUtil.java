/*
 * Keeps a small signed JSON record in a per-app file on external storage, and offers general
 * directory and file copy helpers. save adds the device ID, signs the JSON text, Base64-encodes it
 * and writes the signature followed by the encoding as one line. load(key) reads that line back
 * and returns a value only when both the signature and the device ID match the current ones.
 */
package com.obdetix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.obdetix.KingSoftConfig;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.log.KLog;
import com.obdetix.sdk.Session;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtil {
	private static final String FILE_NAME = ".sdk_info";
	private static final String FILE_PATH = "/.KSSDK";
	private static final String FILE_TAG_DEVICE_ID = "deviceId";

	/**
	 * Puts the current device ID into the caller's JSONObject before signing; if none is available
	 * the record is saved without it, and load will later reject it because the check reads
	 * deviceId. NO_WRAP keeps the Base64 on one line, which load needs since it reads only the
	 * first line.
	 */
	@SuppressLint("NewApi")
	public static boolean save(JSONObject jsonObject) {
		String device_id = AndroidUtil.getDeviceId(Session.getCurrentContext());
		if (device_id != null) {
			try {
				jsonObject.put(FILE_TAG_DEVICE_ID, device_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String jsonString = jsonObject.toString();
		// The signature covers the plain JSON text, not its Base64 form, so the check must decode
		// before comparing.
		String sign = HttpResponse.Sign("user_info", jsonString,KingSoftConfig.getAppKey());
		String mytext = new String(android.util.Base64.encode(jsonString.getBytes(), Base64.NO_WRAP));
		return save(Session.getCurrentContext(), sign + mytext);
	}

	@SuppressLint("NewApi")
	public static String load(String key) {
		String retValue = null;
		String myOriginalText = load(Session.getCurrentContext());
		if (!TextUtils.isEmpty(myOriginalText)) {
			String sign = myOriginalText.substring(0, 24);
			String content = new String(android.util.Base64.decode(myOriginalText.substring(24, myOriginalText.length()),Base64.NO_WRAP));
			boolean data_ok = CheckDataSign(content, sign);
			if (data_ok) {
				try {
					JSONObject json = new JSONObject(content);
					retValue = json.getString(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return retValue;
	}

	public static String getDevice() {
		return AndroidUtil.getDeviceId(Session.getCurrentContext());
	}

	/**
	 * Recomputes the signature over the decoded JSON with the same label and app key that save
	 * used, and also requires the stored deviceId to equal the current one; a missing deviceId or
	 * malformed JSON yields false.
	 */
	private static boolean CheckDataSign(String myOriginalText, String sign) {
		boolean result = false;
		String csign = HttpResponse.Sign("user_info", myOriginalText, KingSoftConfig.getAppKey());
		String device_id = AndroidUtil.getDeviceId(Session.getCurrentContext());
		try {
			JSONObject json = new JSONObject(myOriginalText);
			if (sign.equals(csign) && json.getString(FILE_TAG_DEVICE_ID).equals(device_id)) {
				result = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Overwrites the file .sdk_info.<appId> inside .KSSDK at the external storage root, creating
	 * the folder first; any IOException returns false.
	 */
	private static boolean save(Context context, String mytext) {
		boolean result = false;
		try {
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + FILE_PATH);
			myDir.mkdirs();
			File file = new File(myDir, FILE_NAME + "." + KingSoftConfig.getAppId());
			FileOutputStream fos = new FileOutputStream(file);
			Writer out = new OutputStreamWriter(fos);
			out.write(mytext);
			out.close();
			result = true;
		} catch (IOException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads only the first line of that same file; a missing or unreadable file gives null.
	 */
	private static String load(Context context) {
		String myOriginalText = null;
		try {
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + FILE_PATH);
			myDir.mkdirs();
			File file = new File(myDir, FILE_NAME + "." + KingSoftConfig.getAppId());
			Log.d("test", "the file is-->" +file.getAbsolutePath());
			FileInputStream fis = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			myOriginalText = reader.readLine();
			reader.close();
		} catch (IOException e) {
			myOriginalText = null;
		}
		return myOriginalText;
	}

	public static final int BUFFER_SIZE = 8192;
	
	/**
	 * Returns true only when it created the directory: an existing directory gives false, and a
	 * plain file already at that path is deleted first so the directory can take its place.
	 */
	public static boolean createDir(String dirPath) {
		File file = new File(dirPath);
		if (file.exists()) {
			if (file.isDirectory()){
				return false;
			}
			file.delete();
		}
		try {
			return file.mkdirs();
		} catch (Exception e) {
			KLog.debug("FileUtil", "createDir",
					"create path error: dirPath = " + dirPath);
			return false;
		}
	}
	
	/**
	 * Copies a tree recursively. createDir returning false for an existing destination is ignored,
	 * so copying into an existing folder works, and nested folders and files are always copied
	 * with overwrite on. An IOException from any file ends the copy with false, leaving what was
	 * already copied in place.
	 */
	public static boolean copyDirectory(String srcDir, String dstDir,
			boolean forced) {
		try {
			createDir(dstDir);
			File src = new File(srcDir);
			String[] aFileNames = src.list();
			int len = aFileNames.length;
			for (int i = 0; i < len; i++) {
				String aFileName = aFileNames[i];
				String aFilePath = srcDir + File.separator + aFileName;
				String tmpDstBasePath = dstDir + File.separator + aFileName;
				boolean isDir = new File(aFilePath).isDirectory();
				if (isDir) {
					copyDirectory(aFilePath, tmpDstBasePath, true);
				} else {
					copyFile(new FileInputStream(aFilePath), tmpDstBasePath,
							true);
				}
			}
			return true;
		} catch (IOException e) {
			KLog.warn("FileUtil", "copyDirectory", "file copy error");
			return false;
		}
	}
	
	/**
	 * Streams inputStream into dstFilePath in 8192-byte chunks, creating parent folders as needed.
	 * It returns null without writing when either argument is null, when the file exists and
	 * forceOverride is false, or when the file cannot be created. On the copy path it closes
	 * inputStream itself, so the caller hands that stream over.
	 */
	public static File copyFile(InputStream inputStream, String dstFilePath,
			boolean forceOverride) throws IOException {

		File dstFile = null;
		if (inputStream != null && dstFilePath != null) {
			dstFile = new File(dstFilePath);
			if (!dstFile.getParentFile().exists()) {
				dstFile.getParentFile().mkdirs();
			}
			if (forceOverride || !dstFile.exists()) { // 如果不强制覆盖，并且文件已存在，则直接返回
				if (dstFile.exists() || dstFile.createNewFile()) { // 如果文件已存在或者创建文件成功
					byte[] buffer = new byte[BUFFER_SIZE];
					FileOutputStream ouputStream = new FileOutputStream(
							dstFile); // 初始化FileOutputStream
					int i;
					while ((i = inputStream.read(buffer)) > 0) {
						ouputStream.write(buffer, 0, i);
					}
					inputStream.close();
					ouputStream.close();
				} else {
					dstFile = null;
				}
			} else {
				dstFile = null;
			}
		}
		return dstFile;
	}
}
