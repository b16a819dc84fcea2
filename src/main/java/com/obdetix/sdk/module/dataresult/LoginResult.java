/*
 * Parses a login response through UserResult. On success it also stores the passport id and uid
 * through SdkPreference and writes the passport id into the account singleton. toJSON adds the
 * phone and email bind flags to the base fields.
 */
package com.obdetix.sdk.module.dataresult;

import android.app.Activity;

import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult extends UserResult {
	private Activity mActivity;

	public LoginResult(Activity activity) {
		super(activity);
		mActivity = activity;

	}

	@Override
	public void fromJSON(String json) {
		super.fromJSON(json);
		if (getReturnCode() == ReturnCode.SUCCESS) {
			try {
				// The object built here is never read. If the string is not valid JSON, this
				// throws and the three updates below are skipped.
				JSONObject aRetObj = new JSONObject(json);
				SdkPreference.setOnSuccessPassport(getPassportId());
				SdkPreference.setUid(getUid());
				KingSoftAccountData.getInstance().setPassportId(getPassportId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String toJSON() {
		JSONObject aRetObj = new JSONObject();
		try {
			// JSONObject.put removes a key when its value is null, so fields that are still null
			// do not appear in the output.
			aRetObj.put("code", getReturnCode());
			aRetObj.put("passportId", getPassportId());
			aRetObj.put("token", getToken());
			aRetObj.put("uid", getUid());
			aRetObj.put("hasBindedPhone",isHasBindedPhone());
			aRetObj.put("hasBindedEmail",isHasBindedEmail());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aRetObj.toString();
	}

}
