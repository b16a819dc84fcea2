/*
 * Holds the MD5, download URL and version number of one update package, parsed from a nested
 * object of the decrypted server reply.
 */
package com.syverio.client.api.update;

import com.syverio.client.api.utils.XGLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFileObject {
	private String md5;
	private String url;
	private String number;
	public String getMd5() {
		return md5;
	}
	public String getNumber() {
		return number;
	}
	public String getUrl() {
		return url;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Returns a new object and leaves the receiver untouched. A missing nested object gives an
	 * empty result. getString throws on a missing key, so fields fill in the order md5, url,
	 * number and the first missing key leaves the rest null; with no url, number is also null.
	 */
	public UpdateFileObject parseJsonObject(JSONObject jsonObject,String jsonVersionName,String md5Name,String urlName,String numberName){
		UpdateFileObject fileObject = new UpdateFileObject();
		try {
			 JSONObject jsonVersionObject = jsonObject.optJSONObject(jsonVersionName);
			 XGLog.d("333 The jsonVersionObject is-->"+jsonVersionObject);
			 if (jsonVersionObject != null) {
				String md5 = jsonVersionObject.getString(md5Name);//md5
				XGLog.d("444 The md5 is-->"+md5);
				if (md5 != null) {
					fileObject.setMd5(md5);
				}
				String url = jsonVersionObject.getString(urlName);//url
				XGLog.d("555 The url is-->"+url);
				if (url != null) {
					fileObject.setUrl(url);
				}
					String version = jsonVersionObject.getString(numberName);//version/buildNumber,data用version;channel用buildNumber
				XGLog.d("666 The number is-->"+version);
				if (version != null) {
					fileObject.setNumber(version);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fileObject;
	 }
}
