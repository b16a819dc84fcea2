/*
 * Builds a JSONObject from a flat key, value, key, value argument list, and copies a role's fields
 * into one. buildJSONObject walks the arguments in pairs, skips null values and a trailing
 * unpaired key, and dispatches on each value's type. A QRoleInfo value is spread into the object
 * by putRoleInfo instead of being stored under its key. Any JSONException from either method is
 * rethrown as a RuntimeException.
 */
package com.fenredor.questionnaire.client.impl;

import android.text.TextUtils;

import com.fenredor.questionnaire.client.QRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
	/**
	 * Always starts from a new object. For example, ("a", 1, "b", null, "c") yields {"a":1},
	 * because b's value is null and c has no value.
	 */
	public static JSONObject buildJSONObject(Object... args) {
		return buildJSONObject(null, args);
	}

	/**
	 * 向JSONObject中添加键值对（key，value），如果args中参数个数为奇数个，则最后一个key被抛弃
	 * 
	 * @param jsonObj
	 * @param args
	 *            参数依次为key、value：例如：k1，v1，k2，v2,...如果个数为奇数个，最后一个会被抛弃
	 */
	public static JSONObject buildJSONObject(JSONObject jsonObj, Object... args) {
		// Adds to the given object in place and returns it, or to a new object when jsonObj is
		// null. When args is null, that object is returned without changes.
		JSONObject result = jsonObj;
		if (null == result) {
			result = new JSONObject();
		}
		if (null != args) {
			try {
				for (int i = 0; i < args.length; i += 2) {
					// 单数个参数，忽略最后一个
					if (i + 1 < args.length) {
						Object value = args[i + 1];
						if (value != null) {
							// The key is taken with toString, so a null key paired with a non-null
							// value throws NullPointerException.
							String key = args[i].toString();
							if (value instanceof String) {
								result.put(key, value.toString());
							} else if (value instanceof Integer) {
								result.put(key, ((Integer) value).intValue());
							} else if (value instanceof QRoleInfo) {
                                // The key is not used here. Role fields are written at the top
                                // level and can overwrite earlier pairs with the same names, such
                                // as a prior "roleId".
                                putRoleInfo(result,(QRoleInfo)value);
							} else if (value instanceof JSONObject) {
								result.put(key, ((JSONObject) value));
							} else {
								// Any other type goes to put(String, Object) as it is.
								result.put(key, value);
							}
						}

					}
				}
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
		}
		return result;
	}
    /**
     * A null role does nothing. Compared with buildEventBody, levels and ages are stored as
     * returned without integer conversion, and some keys differ, such as account, zoneId and
     * serverId.
     */
    public static void putRoleInfo(JSONObject jsob, QRoleInfo role) {
        if(role!=null){
            try {
                // These four are written unconditionally. Every field below is written only when
                // non-empty.
                jsob.put("roleLevel",role.getRoleLevel());
                jsob.put("roleVipLevel",role.getRoleVipLevel());
                jsob.put("ageInGame",role.getAgeInGame());
                jsob.put("accountAgeInGame",role.getAccountAgeInGame());

                if(!TextUtils.isEmpty(role.getAccount()))
                    jsob.put("account",role.getAccount());

                if(!TextUtils.isEmpty(role.getRoleId()))
                    jsob.put("roleId",role.getRoleId());

                if(!TextUtils.isEmpty(role.getRoleName()))
                    jsob.put("roleName",role.getRoleName());

                if(!TextUtils.isEmpty(role.getRoleType()))
                    jsob.put("roleType",role.getRoleType());

                if(!TextUtils.isEmpty(role.getZoneId()))
                    jsob.put("zoneId",role.getZoneId());

                if(!TextUtils.isEmpty(role.getZoneName()))
                    jsob.put("zoneName",role.getZoneName());

                if(!TextUtils.isEmpty(role.getServerId()))
                    jsob.put("serverId",role.getServerId());

                if(!TextUtils.isEmpty(role.getServerName()))
                    jsob.put("serverName",role.getServerName());

                if(!TextUtils.isEmpty(role.getGender()))
                    jsob.put("gender",role.getGender());

                if(!TextUtils.isEmpty(role.getMissionId()))
                    jsob.put("missionId",role.getMissionId());

                if(!TextUtils.isEmpty(role.getMissionName()))
                    jsob.put("missionName",role.getMissionName());

                if(!TextUtils.isEmpty(role.getPartyName()))
                    jsob.put("partyName",role.getPartyName());

                if(!TextUtils.isEmpty(role.getRoleFigure()))
                    jsob.put("roleFigure",role.getRoleFigure());

                if(!TextUtils.isEmpty(role.getQuestId()))
                    jsob.put("questId",role.getQuestId());

                if(!TextUtils.isEmpty(role.getQuestName()))
                    jsob.put("questName",role.getQuestName());

                if(!TextUtils.isEmpty(role.getExt()))
                    jsob.put("ext",new JSONObject(role.getExt()));

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }

    }
}
