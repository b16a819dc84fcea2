/*
 * On code 1, stores the new passport id, token and uid in the shared account data and in
 * SdkPreference; any other code clears the stored passport id to an empty string.
 */
package com.obdetix.api.model;

import com.obdetix.KingSoftAccountData;
import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResult extends UserResult {

	public RegisterResult() {

	}

	@Override
	public void fromJSON(String jsonString) {
		super.fromJSON(jsonString);
		switch (getReturnCode()) {
		case 1:
			// Repeats the account-data and token writes that UserResult.fromJSON already made for
			// code 1, with the same values.
			KingSoftAccountData.getInstance().setSuccessPassport(getPassportId(),
					getToken(), getUid());
			SdkPreference.setOnSuccessPassport(getPassportId());
			SdkPreference.setUid(getUid());
			SdkPreference.setAuthToken(getToken());
			break;
		default:
			SdkPreference.setOnSuccessPassport("");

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
