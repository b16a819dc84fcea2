/*
 * Parses a string into a JSONObject, returning null instead of throwing when parsing fails.
 */
package com.obdetix.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectUtil {
	public static JSONObject getJsonObj(String js){
		JSONObject obj = null;
		try {
			obj = new JSONObject(js);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
