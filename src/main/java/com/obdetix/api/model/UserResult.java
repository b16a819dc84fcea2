/*
 * Base for replies that sign a user in. On code 1 it reads the token, uid, passport id and account
 * type and records them in the shared KingSoftAccountData; on any other code it keeps only the
 * passport id. Subclasses call this first and then read the values through the getters.
 */
package com.obdetix.api.model;

import com.obdetix.KingSoftAccountData;
import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResult extends BaseResult{
	private String passportId;
	private String token;
	private String uid;
	private int accountType;

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Each call also saves the token to SdkPreference, so parsing a successful reply stores it at
	 * once.
	 */
	public void setToken(String token) {
		SdkPreference.setAuthToken(token);
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	@Override
	public void fromJSON(String jsonString) {
		super.fromJSON(jsonString);
		switch (getReturnCode()) {
		case 1:
			try {
				JSONObject json = new JSONObject(jsonString);
				// The token is required: a missing key throws before any other field or the
				// account data is updated.
				setToken(json.getString("token"));
				if (json.has("uid")) {
					setUid(json.getString("uid"));
				}
				if (json.has("passportId")) {
					setPassportId(json.getString("passportId"));
				}
				
				if (json.has("accountType")) {
					// The value is read as text and then parsed; a non-numeric value raises
					// NumberFormatException, which the JSONException catch below does not handle.
					setAccountType(Integer.parseInt(json.getString("accountType")));
				}
				
				KingSoftAccountData.getInstance().setSuccessPassport(
						getPassportId(), getToken(), 
						getUid());
				KingSoftAccountData.getInstance().setAccountType(getAccountType());
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			try {
				JSONObject json = new JSONObject(jsonString);
				if (json.has("passportId")) {
					setPassportId(json.getString("passportId"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String toJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("code", this.getReturnCode());
			json.put("passportId", this.getPassportId());
			json.put("token", this.getToken());
			json.put("uid", this.getUid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
