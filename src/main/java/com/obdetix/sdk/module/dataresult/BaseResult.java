/*
 * Base response holder: a numeric code and a message read from or written to JSON text.
 */
package com.obdetix.sdk.module.dataresult;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResult {

	public int code;
	public String msg;
	
	public BaseResult(){

	}
	
	public int getReturnCode(){
		return this.code;
	}
	
	public void setReturnCode(int rCode){
		this.code = rCode;
	}
	
	public String getMsg(){
		return this.msg;
	}
	
	public void setMsg(String sMsg){
		this.msg = sMsg;
	}
	
	/**
	 * Absent keys leave fields unchanged, and an empty msg never overwrites; for example
	 * {"code":5} sets code to 5 and keeps msg. Malformed JSON is only printed.
	 */
	public void fromJSON(String jSON) {
		try {
			JSONObject json = new JSONObject(jSON);
			if(json.has("code")){
				this.setReturnCode(json.getInt("code"));
			}
			if(json.has("msg") && !TextUtils.isEmpty(json.getString("msg"))){
				this.setMsg(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * org.json drops a key put with a null value, so a null msg is left out of the output.
	 */
	public String toJSON(){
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
