/*
 * Persists SDK settings in a private SharedPreferences file. The settings are string values under
 * caller-chosen keys, a zip file name and a release flag. Every accessor opens the store on first
 * use through init(), using the application context of the current Session. Writes use commit(),
 * so each setter finishes the disk write before it returns.
 */
package com.obdetix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdetix.sdk.Session;

public class DexPreference {
	private static final String LOADED_FILE_CHECK_CONFIG = "loaded_file_check_config";
	private static final String ZIP_FILE_NAME = "zipFileName";
	private static final String IS_RELEASE = "isRelease";
	/**
	 * Stays null until init() succeeds, so each method checks it first. init() leaves it null when
	 * the application context is null.
	 */
	private static SharedPreferences sdkCheckPref = null;

	private synchronized static void init() {
		if (sdkCheckPref == null) {
			if (Session.getCurrentContext()
					.getApplicationContext() != null) {
				sdkCheckPref = Session.getCurrentContext()
						.getApplicationContext()
						.getSharedPreferences(LOADED_FILE_CHECK_CONFIG, Context.MODE_PRIVATE);
			}
		}
	}

	public synchronized static void setFileMd5Content(String keyName,
			String keyVaule) {
		if (sdkCheckPref == null) {
			init();
		}
		// Assumes init() succeeded. Unlike hasFileMd5Key and removeFileMd5, this setter has no
		// null guard.
		SharedPreferences.Editor edit = sdkCheckPref.edit();
		edit.putString(keyName, keyVaule);
		edit.commit();
	}
	
	public static String getFileMd5Content(String keyName){
		if (sdkCheckPref == null) {
			init();
		}
		// A missing key yields "" rather than null, so callers cannot tell an absent key from one
		// stored as an empty string.
		String string = sdkCheckPref.getString(keyName, "");
		try {
			StringUtil.isNotEmpty(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}
	

	/**
	 * Returns false both when the key is absent and when the store could not be opened.
	 */
	public static boolean hasFileMd5Key(String keyName) {
		if (sdkCheckPref == null) {
			init();
		}
		if(sdkCheckPref!= null){
			return sdkCheckPref.contains(keyName);
		}
		return false;
		
	}

	/**
	 * Does nothing when the store could not be opened.
	 */
	public static void removeFileMd5(String keyName) {
		if (sdkCheckPref == null) {
			init();
		}
		if (sdkCheckPref != null) {
			SharedPreferences.Editor edit = sdkCheckPref.edit();
			edit.remove(keyName);
			edit.commit();
		}

	}

	public static void setZipFileName(String ZipFileName) {
		if (sdkCheckPref == null) {
			init();
		}
		SharedPreferences.Editor edit = sdkCheckPref.edit();
		edit.putString(ZIP_FILE_NAME, ZipFileName);
		edit.commit();
	}
	
	public static String getZipFileName(){
		if (sdkCheckPref == null) {
			init();
		}
		// Returns "" until setZipFileName has stored a value.
		return sdkCheckPref.getString(ZIP_FILE_NAME, "");
	}
	
	
	public static void setRelease(boolean isRelease){
		if (sdkCheckPref == null) {
			init();
		}
		SharedPreferences.Editor edit = sdkCheckPref.edit();
		edit.putBoolean(IS_RELEASE, isRelease);
		edit.commit();
	}
	
	
	public static boolean isRelease(){
		if (sdkCheckPref == null) {
			init();
		}
		// Reports false until setRelease(true) has been committed.
		return sdkCheckPref.getBoolean(IS_RELEASE, false);
	}
}
