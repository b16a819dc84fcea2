/*
 * Extends the user login reply with phone and email binding flags. On code 1 it reads both flags,
 * saves the passport id and uid to SdkPreference, and marks the account data as bound for each
 * true flag. toJSON writes the code, ids, token, uid and both flags, but no message.
 */
package com.obdetix.api.model;

import com.obdetix.KingSoftAccountData;
import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult extends UserResult {

	private boolean hasBindedPhone;
	private boolean hasBindedEmail;

	public boolean isHasBindedPhone() {
		return hasBindedPhone;
	}

	public void setHasBindedPhone(boolean hasBindedPhone) {
		this.hasBindedPhone = hasBindedPhone;
	}

	public boolean isHasBindedEmail() {
		return hasBindedEmail;
	}

	public void setHasBindedEmail(boolean hasBindedEmail) {
		this.hasBindedEmail = hasBindedEmail;
	}

	/**
	 * Has the same effect as setHasBindedPhone; fromJSON uses this one.
	 */
	public void setBindPhoneCode(boolean code) {
		hasBindedPhone = code;
	}

	public void setBindEmailCode(boolean code) {
		hasBindedEmail = code;
	}

	@Override
	public void fromJSON(String jsonString) {
		// UserResult.fromJSON has already read the token, uid and passport id, so the getters
		// below return this reply's values.
		super.fromJSON(jsonString);
		int code = getReturnCode();
		try {
			switch (code) {
			case 1:
				JSONObject json = new JSONObject(jsonString);
				if (json.has("hasBindedPhone")) {
					setBindPhoneCode(json.getBoolean("hasBindedPhone"));
				}
				if (json.has("hasBindedEmail")) {
					setBindEmailCode(json.getBoolean("hasBindedEmail"));
				}
				SdkPreference.setOnSuccessPassport(getPassportId());
				SdkPreference.setUid(getUid());

				// Only a true flag is pushed, so a false flag leaves the account data's binding
				// state unchanged.
				if(isHasBindedPhone()){
					KingSoftAccountData.getInstance().setBindPhone(true);
				}
				if(isHasBindedEmail()){
					KingSoftAccountData.getInstance().setBindEmai(true);
				}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String toJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("code", this.getReturnCode());
			json.put("passportId", this.getPassportId());
			json.put("token", this.getToken());
			json.put("uid", this.getUid());
			json.put("hasBindedPhone", isHasBindedPhone());
			json.put("hasBindedEmail", isHasBindedEmail());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
