/*
 * Extends the base result with phone and email values plus their display forms, all read from the
 * same JSON text as the code and message.
 */
package com.obdetix.sdk.module.dataresult;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordResult extends BaseResult {
		
	public String phone;
	public String email;
	public String phoneDisplay;
	public String emailDisplay;
	
	public String getPhone(){
		return this.phone;
	}
	
	public void setPhone(String sPhone){
		this.phone = sPhone;
	}
	
	public String getEmail(){
		return this.email;
	}
	
	public void setEmail(String sEmail){
		this.email = sEmail;
	}
	
	public String getPhoneDisplay(){
		return this.phoneDisplay;
	}
	
	public void setPhoneDisplay(String sPhoneDisplay){
		this.phoneDisplay = sPhoneDisplay;
	}
	
	public String getEmailDisplay(){
		return this.emailDisplay;
	}
	
	public void setEmailDisplay(String sEmailDisplay){
		this.emailDisplay = sEmailDisplay;
	}
	
	@Override
	public void fromJSON(String jSON) {
		// The text is parsed twice, first by the base class for code and msg and then here for the
		// four extra fields. Absent or empty values leave a field unchanged, and malformed JSON is
		// only printed.
		super.fromJSON(jSON);		
		try {
			JSONObject json = new JSONObject(jSON);
			if(json.has("phone") && !TextUtils.isEmpty(json.getString("phone"))){
				this.setPhone(json.getString("phone"));
			}
			if(json.has("email") && !TextUtils.isEmpty(json.getString("email"))){
				this.setEmail(json.getString("email"));
			}
			if(json.has("phoneDisplay") && !TextUtils.isEmpty(json.getString("phoneDisplay"))){
				this.setPhoneDisplay(json.getString("phoneDisplay"));
			}
			if(json.has("emailDisplay") && !TextUtils.isEmpty(json.getString("emailDisplay"))){
				this.setEmailDisplay(json.getString("emailDisplay"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public String toJSON(){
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
