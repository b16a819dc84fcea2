/*
 * Holds an ad lookup reply: after the base code and message are parsed, a code of 1 pulls the url
 * and open type from the nested data object, and toJSON writes them back under a returnCode key
 * rather than code.
 */
package com.obdetix.api.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertResult extends BaseResult {

	private String url;
	private int openType;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getOpenType() {
		return openType;
	}

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	@Override
	public void fromJSON(String jsonString) {
		super.fromJSON(jsonString);
		switch (getReturnCode()) {
		case 1:
			try {
				JSONObject json = new JSONObject(jsonString);
				// A missing data, url or opentype key throws here and is caught below, leaving
				// that field and any later ones at their prior values.
				JSONObject json2 = new JSONObject(json.getString("data"));
				
				setUrl(json2.getString("url"));
				setOpenType(json2.getInt("opentype"));
			
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		}

	}

	@Override
	public String toJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("returnCode", this.getReturnCode());
			json.put("msg", this.getMsg());
			json.put("url", this.getUrl());
			json.put("opentype", this.getOpenType());
			

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

}
