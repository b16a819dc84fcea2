/*
 * Loads SDK string tables for simplified Chinese, traditional Chinese and English into static
 * maps, either all at once through init or lazily per locale on first access. Each table comes
 * from an XML file read line by line rather than with an XML parser. The file comes from the app
 * assets, or from the directory UIRexUpdateCtrl reports when that is anything other than
 * "resource". A table that fails to load becomes an empty map, which is cached like a real one
 * because it is non-null.
 */
package com.obdetix.resource;

import com.obdetix.log.KLog;
import com.obdetix.rex.ctrl.UIRexUpdateCtrl;
import com.obdetix.sdk.Session;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.HashMap;

public class KSLocale{

	private static final String TAG = KSLocale.class.getSimpleName();

	private static HashMap<String, String> zh_CN = null;
	private static HashMap<String, String> zh_TW = null;
	private static HashMap<String, String> en_US = null;

	public static void init() {
		KLog.debug(TAG, "init", "satrt read resource.");
		zh_CN = strResToHash("KS_zh_CN");
		zh_TW = strResToHash("KS_zh_TW");
		en_US = strResToHash("KS_en");
		KLog.debug(TAG, "init", "finish.");
	}

	public static HashMap<String, String> zh_CN() {
		if (zh_CN == null) {
			zh_CN = strResToHash("KS_zh_CN");
		}
		return zh_CN;
	}

	public static HashMap<String, String> zh_TW() {
		if (zh_TW == null) {
			zh_TW = strResToHash("KS_zh_TW");
		}
		return zh_TW;
	}

	public static HashMap<String, String> en_US() {
		if (en_US == null) {
			en_US = strResToHash("KS_en");
		}
		return en_US;
	}

	private static HashMap<String, String> strResToHash(String fileName) {
		HashMap<String, String> resultHash = new HashMap<String, String>();
		try {
			String root = "file:///android_asset/resource/string/" + fileName
					+ ".xml";

			// Any path other than the literal "resource" replaces the asset location, so a
			// returned path P gives P/string/KS_en.xml.
			if (!UIRexUpdateCtrl.getZipResourceFilePath().equals("resource")) {
				root = UIRexUpdateCtrl.getZipResourceFilePath() + "/string/"
						+ fileName + ".xml";
			}

			URI uri = URI.create(root);
			InputStream fis = null;
			// Files under file:///android_asset/ are opened through the AssetManager.
			if (uri.getScheme().equals("file")
					&& uri.getPath().startsWith("/android_asset/")) {
				// Strips the prefix so AssetManager gets a relative path such as
				// resource/string/KS_en.xml.
				String path = uri.getPath().replace("/android_asset/", "");
				fis = Session.getCurrentActivity().getAssets().open(path);
			} else {
				fis = uri.toURL().openStream();
			}

			BufferedReader r = new BufferedReader(new InputStreamReader(fis));
			String line = null;
			while ((line = r.readLine()) != null) {
				if (line.trim().length() == 0) {
					continue;
				}
				if (line.indexOf("<string") > -1) {
					// A line like <string name="key">value</string> loses its tags and splits on
					// "> into key and value. Each element must sit on one line, and any split
					// other than two parts leaves the value empty.
					String[] tmpStr = line.replace("<string", "")
							.replace("name=\"", "").replace("</string>", "")
							.split("\">");
					String tmpKey = tmpStr[0].trim();
					String tmpValue = "";
					if (tmpStr.length == 2) {
						tmpValue = tmpStr[1].trim();
					}
					resultHash.put(tmpKey, tmpValue);
				}
			}
			r.close();

		} catch (IOException e) {
			KLog.debug(TAG, "init", fileName + " resource file is fail.");
			// On a read failure, any entries already parsed are dropped and an empty map is
			// returned.
			resultHash = new HashMap<String, String>();
		}

		return resultHash;
	}

}
