package com.obdetix.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HashMap工具
 */
public class HashMapUtil {

	public static HashMap<String, Object> jsonToHash(JSONObject json) throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, json.get(key));
		}
		return map;
	}

	/** 按值从大到小排序（如登录时间，最近的在前） */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map<String, Object> sortByValues(HashMap<String, Object> map) {
		List<Map.Entry<String, Object>> list = new ArrayList<Map.Entry<String, Object>>(map.entrySet());
		Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {
			public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
				return ((Comparable) b.getValue()).compareTo(a.getValue());
			}
		});
		Map<String, Object> sorted = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : list) {
			sorted.put(e.getKey(), e.getValue());
		}
		return sorted;
	}
}
