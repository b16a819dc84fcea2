/*
 * Common reply base holding a numeric code and a message; subclasses call fromJSON first and then
 * switch on the code, treating 1 as success.
 */
package com.obdetix.api.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResult {
	public int code;
	public String msg;

	public int getReturnCode() {
		return code;
	}

	public void setReturnCode(int returnCode) {
		this.code = returnCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void fromJSON(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			if (json.has("code")) {
				setReturnCode(json.getInt("code"));
			}
			if (json.has("msg")) {
				// An empty msg is skipped, so a message set earlier is kept.
				if (!TextUtils.isEmpty(json.getString("msg"))) {
					setMsg(json.getString("msg"));
				}
			}
		} catch (JSONException e) {
			// Parse errors are only printed, and the code keeps its prior value, which is 0 for a
			// new object.
			e.printStackTrace();
		}
	}

	public String toJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("code", this.getReturnCode());
			json.put("msg", this.getMsg());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
