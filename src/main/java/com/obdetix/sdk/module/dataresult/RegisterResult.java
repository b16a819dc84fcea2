/*
 * Parses a registration response through UserResult. On success it records the passport id, token
 * and uid in the account singleton and in SdkPreference; on failure it sets the stored successful
 * passport to an empty string. toJSON writes code, passportId, token and uid.
 */
package com.obdetix.sdk.module.dataresult;

import android.app.Activity;

import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResult extends UserResult {
	private Activity mActivity;

	public RegisterResult(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	public void fromJSON(String json) {
		super.fromJSON(json);
		if (getReturnCode() == ReturnCode.SUCCESS) {
			// UserResult.fromJSON has already called setSuccessPassport with these same values on
			// success, so this call rewrites the same history entry with a fresh login time.
			KingSoftAccountData.getInstance().setSuccessPassport(getPassportId(),getToken(),getUid());
			SdkPreference.setOnSuccessPassport(getPassportId());
			SdkPreference.setUid(getUid());
			SdkPreference.setAuthToken(getToken());
		} else {
			SdkPreference.setOnSuccessPassport("");
		}
	}

	@Override
	public String toJSON() {
		JSONObject aRetObj = new JSONObject();
		try {
			aRetObj.put("code", getReturnCode());
			aRetObj.put("passportId", getPassportId());
			aRetObj.put("token", getToken());
			aRetObj.put("uid", getUid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aRetObj.toString();
	}
}
