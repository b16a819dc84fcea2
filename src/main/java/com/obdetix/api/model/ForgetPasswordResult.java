/*
 * Parses a forgotten-password reply. Besides the base code and message, it copies up to four
 * contact fields, each only when its key is present and its value is non-empty, so absent or blank
 * values leave a field null. toJSON writes the code, message, phone and email.
 */
package com.obdetix.api.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordResult extends BaseResult {

	public String phone;
	public String email;
	public String phoneDisplay;
	public String emailDisplay;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneDisplay() {
		return phoneDisplay;
	}

	public void setPhoneDisplay(String phoneDisplay) {
		this.phoneDisplay = phoneDisplay;
	}

	public String getEmailDisplay() {
		return emailDisplay;
	}

	public void setEmailDisplay(String emailDisplay) {
		this.emailDisplay = emailDisplay;
	}

	/**
	 * The string is parsed twice, once in BaseResult.fromJSON and once here. Invalid JSON leaves
	 * every field unset and only prints the error.
	 */
	public void fromJSON(String jsonString) {
		super.fromJSON(jsonString);
		try {
			// Unlike the other results here, these fields are read for any code, not only 1.
			JSONObject json = new JSONObject(jsonString);
			if (json.has("phone")) {
				if (!TextUtils.isEmpty(json.getString("phone"))) {
					setPhone(json.getString("phone"));
				}
			}
			if (json.has("email")) {
				if (!TextUtils.isEmpty(json.getString("email"))) {
					setEmail(json.getString("email"));
				}
			}

			if (json.has("phoneDisplay")) {
				if (!TextUtils.isEmpty(json.getString("phoneDisplay"))) {
					setPhoneDisplay(json.getString("phoneDisplay"));
				}
			}

			if (json.has("emailDisplay")) {
				if (!TextUtils.isEmpty(json.getString("emailDisplay"))) {
					setEmailDisplay(json.getString("emailDisplay"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("code", this.getReturnCode());
			json.put("msg", this.getMsg());
			json.put("phone", this.getPhone());
			json.put("email", this.getEmail());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

}
