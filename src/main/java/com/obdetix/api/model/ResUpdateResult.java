/*
 * Parses a resource update reply. On code 1 it takes the version, download URL and update type
 * from the data object. It then recovers a check code by Base64-decoding the checkCode field and
 * decrypting it with a public key from RSAUtil.
 */
package com.obdetix.api.model;

import android.util.Base64;

import com.obdetix.utils.RSAUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResUpdateResult extends BaseResult {
	private String serverVersion = null;
	private String resUpdateUrl = null;
	private String updateType = null;
	private String checkCode = null;

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public String getResUpdateUrl() {
		return resUpdateUrl;
	}

	public void setResUpdateUrl(String resUpdateUrl) {
		this.resUpdateUrl = resUpdateUrl;
	}

	public String getUpdateType() {
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	/**
	 * This method does not override fromJSON, so callers must call fromJson by this name; a call
	 * to fromJSON parses only the code and message.
	 */
	public void fromJson(String result) {
		super.fromJSON(result);
		switch (getReturnCode()) {
		case 1:
			try {
				JSONObject json = new JSONObject(result);
				JSONObject data = json.getJSONObject("data");
				// optString returns an empty string for a missing key, so these three reads do not
				// throw.
				setServerVersion(data.optString("serverVersion"));
				setResUpdateUrl(data.optString("resUpdateUrl"));
				setUpdateType(data.optString("updateType"));
				try {
					// Any decode or decrypt failure is caught below and leaves checkCode null,
					// while the three fields above stay set.
					byte[] decoded = Base64.decode(data.optString("checkCode")
							.replace("\n", ""), Base64.NO_WRAP);
					decoded = RSAUtil.decryptByPublicKey(decoded,
							RSAUtil.RES_ZIP_PUBLIC_KEY);
					String rst = new String(decoded);
					setCheckCode(rst.replaceAll("\n", ""));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

}
