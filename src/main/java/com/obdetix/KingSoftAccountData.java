/*
 * Holds the signed-in account's session in one process-wide instance: the passport id, token and
 * uid, third-party login details, and the phone and email binding flags. The setters for uid,
 * passport id, token and account type also push each value into the GameAccount instance, so the
 * two stay in step. setSuccessPassport is the login entry point. It stores the session and, unless
 * the view is in skip mode, adds the passport to the account history kept in SdkPreference.
 * getAuthInfo builds a signed Base64 token from preference values rather than from these fields.
 */
package com.obdetix;

import android.text.TextUtils;
import android.util.Base64;

import com.obdetix.api.http.HttpResponse;
import com.obdetix.log.KLog;
import com.obdetix.sdk.GameAccount;
import com.obdetix.ui.ViewType;
import com.obdetix.sdk.utils.SdkPreference;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final public class KingSoftAccountData {

	private final String TAG = KingSoftAccountData.class.getSimpleName();
	
	/**
	 * Created on the first getInstance call and then reused, so every caller reads and writes the
	 * same session fields.
	 */
	private static KingSoftAccountData ksAccountData = null;
	
	private String uid = null;
	private String passportId = null;
	private String passportToken = null;
	private String bindingPassportId;
	private String bingdingPwd;
	private String tpToken = null;
	
	private String tpNickName = null;
	private String tpAccountId = null;

	
	private int accountType = -1;
	private int count = 0;
	private String oAuthChannelName = null;
	private String oAuthAccessToken = null;
	private String oAuthAccessSecret = null;
	
	private boolean isBindPhone = false;
	private boolean isBindEmail = false;

	public void setOAuthInfo(String channelName, String accessToken, String accessSecret) {
		oAuthChannelName = channelName;
		oAuthAccessToken = accessToken;
		oAuthAccessSecret = accessSecret;
	}
	
	/**
	 * Besides the three OAuth values, this also clears the third-party nickname and account id,
	 * but tpToken is left as it is.
	 */
	public void clearOAuth(){
		oAuthChannelName = null;
		oAuthAccessToken = null;
		oAuthAccessSecret = null;
		tpNickName = null;
		tpAccountId = null;
	}
	
	public String getoAuthChannelName() {
		return oAuthChannelName;
	}

	public String getoAuthAccessToken() {
		return oAuthAccessToken;
	}

	public String getoAuthAccessSecret() {
		return oAuthAccessSecret;
	}

	public String getTpNickName() {
		return tpNickName;
	}

	public void setTpNickName(String tpNickName) {
		this.tpNickName = tpNickName;
	}

	public String getTpAccountId() {
		return tpAccountId;
	}

	public void setTpAccountId(String tpAccountId) {
		this.tpAccountId = tpAccountId;
	}

	public final static KingSoftAccountData getInstance() {
		if (ksAccountData == null) {
			ksAccountData = new KingSoftAccountData();
		}
		
		return ksAccountData;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * GameAccount is updated before the local field, so both instances hold the same uid after the
	 * call.
	 */
	public void setUid(String uid) {
		GameAccount.getInstance().setUid(uid);
		this.uid = uid;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		GameAccount.getInstance().setPassportId(passportId);
		this.passportId = passportId;
	}

	public String getPassportToken() {
		return passportToken;
	}
	
    public void setBindingPassportId(String name) { 
    	
    	this.bindingPassportId = name;
    }
    
    public void setBindingPassportpwd(String pwd) {
    	
    	this.bingdingPwd = pwd;
    } 
    
    
    public String getBindingPassportId() {
    	return this.bindingPassportId;
    }
    
    public String getBindingPassportpwd() {
    	return this.bingdingPwd;
    }
    
	public void setPassportToken(String passportToken) {
		GameAccount.getInstance().setToken(passportToken);
		this.passportToken = passportToken;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
		GameAccount.getInstance().setAccoutType(accountType);
	}

	public int getAccountType() {
		return accountType;
	}
	
	/**
	 * Token and uid are set even when passport is empty; only the passport id and the history
	 * depend on a non-empty passport.
	 */
	public void setSuccessPassport(String passport, String token, String uId) {
		setPassportToken(token);
		setUid(uId);

		if(!TextUtils.isEmpty(passport)) {
			// The passport is lowercased, so "User1" and "user1" share one passport id and one
			// history entry.
			passport = passport.toLowerCase();		
			setPassportId(passport);
			
			if(!ViewType.isOnSkip()) {
				try {
					JSONArray array;
					JSONObject jsonName;
					JSONObject jsonTime;
					// The stored history is a JSON array of two JSON-object strings: the first
					// maps each passport to "token:uid", the second maps it to its last login time
					// in milliseconds.
					String accoutHistory = SdkPreference.getAccountHistory();
					if(!TextUtils.isEmpty(accoutHistory)) {
						array = new JSONArray(accoutHistory);
						// If the stored history is malformed or has fewer than two entries, a
						// JSONException jumps to the catch block, and the history stays unchanged
						// while the session fields stay set.
						jsonName = new JSONObject(array.getString(0));
						jsonTime = new JSONObject(array.getString(1));
					}else {
						jsonName = new JSONObject();
						jsonTime = new JSONObject();
					}
					
					// Example: passport "User1", token "t", uid "9" stores "user1" -> "t:9"; a
					// later login under the same passport overwrites both its entries.
					jsonName.put(passport, token + ":" + uId);
					jsonTime.put(passport, System.currentTimeMillis());

					// A fresh array is built, so the saved history always holds exactly the two
					// objects.
					array = new JSONArray();
					array.put(jsonName.toString());
					array.put(jsonTime.toString());
					SdkPreference.setAccountHistory(array.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public boolean isBindPhone() {
		return isBindPhone;
	}

	public void setBindPhone(boolean isBindPhone) {
		this.isBindPhone = isBindPhone;
	}

	/**
	 * isBindEmai/setBindEmai and isBindEmail/setBindEmail read and write the same field.
	 */
	public boolean isBindEmai() {
		return isBindEmail;
	}

	public void setBindEmai(boolean isBindEmail) {
		this.isBindEmail = isBindEmail;
	}

	public String getTpToken() {
		return tpToken;
	}

	public void setTpToken(String tpToken) {
		this.tpToken = tpToken;
	}

	public boolean isBindEmail() {
		return isBindEmail;
	}

	public void setBindEmail(boolean isBindEmail) {
		this.isBindEmail = isBindEmail;
	}
	
	/**
	 * Resets uid, passport id, token and the phone flag, and sets ViewType's bind state to 0; the
	 * email flag, the OAuth values and the third-party fields are left untouched.
	 */
	public final void clearAccountSession() {
		uid = null;
		passportId = null;
		passportToken = null;
		isBindPhone =false;
		ViewType.setBind(0);
	}
	
	/**
	 * Returns an empty map when no uid is set; otherwise it holds three keys, where passportId and
	 * token may still be null.
	 */
	public final HashMap<String,String> getUserInfo() {
		HashMap<String,String> response = new HashMap<String, String>();
		
		if (!TextUtils.isEmpty(getUid())) {			
    		response.put("uid", uid);
    		response.put("passportId", passportId);
    		response.put("token", passportToken);
		}

		return response;
	}

	/**
	 * The JSON fields and the signed string both come from SdkPreference and the app id, not from
	 * this instance's uid or token. The app key is used only to compute the sign.
	 */
	public final String getAuthInfo() throws JSONException {
		JSONObject result = new JSONObject();
		result.put("appId", KingSoftConfig.getAppId());
		result.put("authToken", SdkPreference.getAuthToken());
		result.put("uid", SdkPreference.getUid());
		result.put("name", SdkPreference.getOnSuccessPassport());
		
		// The signed string orders its parts appId, authToken, name, uId, unlike the insertion
		// order of the JSON fields; reordering it would change the signature.
		String sign =	"appId="+KingSoftConfig.getAppId() +
				 		  "&authToken="+SdkPreference.getAuthToken() +
				 		  "&name="+SdkPreference.getOnSuccessPassport() +
				 		  "&uId="+SdkPreference.getUid();

		result.put("sign", HttpResponse.authTokenSign(sign,  KingSoftConfig.getAppId(), KingSoftConfig.getAppKey()));
		KLog.debug(TAG, "getAuthInfo", "auth info built");
		// Base64.DEFAULT breaks lines every 76 characters, so the CR and LF characters are
		// stripped to give a single-line token.
		return Base64.encodeToString(result.toString().getBytes(), Base64.DEFAULT).replace("\n", "").replace("\r", "");
	}
}
