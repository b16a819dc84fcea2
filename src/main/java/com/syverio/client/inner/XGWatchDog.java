/*
 * Times SDK API calls and reports how long they took. onStart and onEnd record millisecond
 * timestamps under an event id in one static concurrent map of JSON objects, each tagged with a
 * session UUID made once when the class loads. When onEnd finds a data monitor, every cached entry
 * with both start and end is sent through onEvent and then removed. With no monitor available,
 * entries stay cached.
 */
package com.syverio.client.inner;

import android.text.TextUtils;

import com.syverio.client.api.SDKFactory;
import com.syverio.client.api.utils.XGLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XGWatchDog {
	/**
	 * Shared by all callers; a ConcurrentHashMap lets onEnd iterate it while other threads add
	 * entries without a ConcurrentModificationException.
	 */
	private static final Map<String, JSONObject> EVENT_MAP = new ConcurrentHashMap<>();
	private static final String SESSION_ID = UUID.randomUUID().toString();
	public enum XGAPI {
		XG_Splash("xg_api/splash"),
		XG_LOAD("xg_api/load"),
		XG_ApplicationAttachBaseContext("xg_api/appattach"),
		XG_ApplicationCreate("xg_api/appcreate"),
		XG_ApplicationTerminate("xg_api/appterminate"),
		XG_OnCreate("xg_api/oncreate"),
		XG_OnStart("xg_api/onstart"),
		XG_OnResume("xg_api/onresume"),
		XG_LOGIN("xg_api/login"),
		XG_PAY("xg_api/pay");

		private String eventId;
		XGAPI(final String eventId) {
			this.eventId = eventId;
		}
	}

	/**
	 * Only static members, so no instances are needed.
	 */
	private XGWatchDog() {

	}

	static {
		try {
			for(XGAPI xgapi: XGAPI.values()) {
				// Seeds an entry for each XGAPI value holding only the session id; these are not
				// sent until both onStart and onEnd have stamped them.
				EVENT_MAP.put(xgapi.eventId, new JSONObject().put("sessionId", SESSION_ID));
			}
		} catch (JSONException e) {
			XGLog.e("error in init xg watch dog", e);
		}
	}
	/**
	 * Returns 0 for a null, empty or non-numeric string, logging the parse error, so "1250" gives
	 * 1250 and "abc" gives 0.
	 */
	private static long convertTs(final String ts) {
		long ret = 0;
		if(!TextUtils.isEmpty(ts)) {
			try {
				ret =Long.parseLong(ts);
			} catch (Exception e) {
				XGLog.e("xg api watch parse ts", e);
			}
		}
		return ret;
	}

	public static void onEnd(final XGAPI xgapi) {
		XGLog.i("xg api watch end:"+xgapi.toString());
		onEnd(xgapi.eventId);
	}

	public static void onEnd(final String eventId) {
		try {
			JSONObject jsonObject = EVENT_MAP.get(eventId);
			if(null == jsonObject) {
				jsonObject = new JSONObject().put("sessionId", SESSION_ID);
				EVENT_MAP.put(eventId, jsonObject);
			}
			// Stamps or overwrites the end time; an onEnd with no earlier onStart still creates an
			// entry.
			jsonObject.put("end", System.currentTimeMillis());
			final XGDataMonitor xgDataMonitor = SDKFactory.getDataMonitor();
			if(null != xgDataMonitor) {
				final List<String> sentKeys = new LinkedList<>();
				for(Map.Entry<String, JSONObject> entry: EVENT_MAP.entrySet()) {
					try {
						final JSONObject val = entry.getValue();
						if(null == val) {
							continue;
						}
						// Android's getString turns the stored long into a string and throws when
						// the key is absent, so entries lacking end or start fall into the empty
						// catch and stay cached.
						final String endTs = val.getString("end");
						if(null == endTs) {
							continue;
						} else {
							XGLog.i("xg api watch send:"+eventId);
							// The value is end minus start: a start of 1000 and an end of 1250
							// send 250.
							xgDataMonitor.onEvent(null, entry.getKey(), "time",
									(int)(convertTs(endTs) - convertTs(val.getString("start"))), val);
							sentKeys.add(entry.getKey());
						}
					} catch (Exception ignore) {

					}
				}
				// Removal follows the scan, so each sent entry is reported once and a later
				// onStart for that id starts a fresh entry.
				for(String sendKey: sentKeys) {
					EVENT_MAP.remove(sendKey);
				}
			}
		} catch (Exception e) {
			XGLog.e("error in xg api watch over", e);
		}
		XGLog.i("xg api watch cache map size:"+EVENT_MAP.size());
	}

	public static void onStart(XGAPI xgapi) {
		XGLog.i("xg api watch start:"+xgapi.toString());
		onStart(xgapi.eventId);
	}

	public static void onStart(final String eventId) {
		try {
			JSONObject jsonObject = EVENT_MAP.get(eventId);
			if(null == jsonObject) {
				jsonObject = new JSONObject().put("sessionId", SESSION_ID);
				EVENT_MAP.put(eventId, jsonObject);
			}
			// A second onStart before onEnd overwrites the earlier start time.
			jsonObject.put("start", System.currentTimeMillis());
		} catch (Exception e) {
			XGLog.e("error in xg api watch start", e);
		}
	}
}
