package com.obdetix.sdk.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.config.KingSoftConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备上长期保存的账号标识文件(与核心的com.obdetix.utils.FileUtil同一格式：24位签名 + Base64内容)，
 * 签名用SDK自己的appKey；另有删除目录
 */
public class FileUtil {
	private static final String FILE_NAME = ".sdk_info";
	private static final String FILE_PATH = "/.KSSDK";

	private static File getFile() {
		File dir = new File(Environment.getExternalStorageDirectory() + FILE_PATH);
		dir.mkdirs();
		return new File(dir, FILE_NAME + "." + KingSoftConfig.getAppId());
	}

	public static boolean save(JSONObject jsonObject) {
		String json = jsonObject.toString();
		String text = HttpResponse.Sign("user_info", json, KingSoftConfig.getAppKey())
				+ Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(getFile());
			out.write(text.getBytes());
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			StreamUtil.close(out);
		}
	}

	/** 读出key的值，文件不在或签名不符时为null */
	public static String load(String key) {
		FileInputStream in = null;
		try {
			File file = getFile();
			in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int n = in.read(data);
			String text = new String(data, 0, Math.max(n, 0));
			if (TextUtils.isEmpty(text) || text.length() < 24) {
				return null;
			}
			String json = new String(Base64.decode(text.substring(24), Base64.NO_WRAP));
			if (!text.substring(0, 24).equals(HttpResponse.Sign("user_info", json, KingSoftConfig.getAppKey()))) {
				return null;
			}
			return new JSONObject(json).optString(key, null);
		} catch (IOException e) {
			return null;
		} catch (JSONException e) {
			return null;
		} finally {
			StreamUtil.close(in);
		}
	}

	/** 删除文件或整个目录 */
	public static boolean delete(String path) {
		File file = new File(path);
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child.getAbsolutePath());
			}
		}
		return file.delete();
	}
}
