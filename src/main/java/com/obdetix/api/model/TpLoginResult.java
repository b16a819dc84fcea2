/*
 * Third-party login reply. The UserResult parse runs first; then, on code 1, it adds the
 * third-party nickname and account id and pushes the uid and token into the shared account data,
 * and on other codes it keeps only the passport id. toJSON writes the code, ids, nickname, token
 * and uid.
 */
package com.obdetix.api.model;

import com.obdetix.KingSoftAccountData;

import org.json.JSONException;
import org.json.JSONObject;

public class TpLoginResult extends UserResult {
	private String tpAccountId;
	private String tpNickName;

	public String getTpAccountId() {
		return tpAccountId;
	}

	public void setTpAccountId(String tpAccountId) {
		this.tpAccountId = tpAccountId;
	}

	public String getTpNickName() {
		return tpNickName;
	}

	public void setTpNickName(String tpNickName) {
		this.tpNickName = tpNickName;
	}

	@Override
	public void fromJSON(String jsonString) {
		super.fromJSON(jsonString);
		switch (getReturnCode()) {
		case 1:
			try {
				JSONObject json = new JSONObject(jsonString);
				
				if (json.has("tpNickName")) {
					setTpNickName(json.getString("tpNickName"));
				}
				if (json.has("tpAccountId")) {
					setTpAccountId(json.getString("tpAccountId"));
				}
				// The uid and token come from the UserResult parse; if its token read failed, they
				// keep whatever was set before.
				KingSoftAccountData.getInstance().setUid(
						getUid());
				KingSoftAccountData.getInstance().setPassportToken(
						getToken());
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			try {
				JSONObject json = new JSONObject(jsonString);
				// Reads the passport id again, as UserResult.fromJSON's default branch already
				// did.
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
			json.put("tpNickName", this.getTpNickName());
			json.put("tpAccountId", this.getTpAccountId());
			json.put("token", this.getToken());
			json.put("uid", this.getUid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
