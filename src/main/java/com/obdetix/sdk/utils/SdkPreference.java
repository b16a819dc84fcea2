package com.obdetix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.obdetix.sdk.SdkApplication;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Static access to the private "userdata" preferences file. String getters return an empty string
 * when the key is absent or the file cannot be opened.
 */
public class SdkPreference {

	private static final String CLASS_NAME = SdkPreference.class.getSimpleName();

	
	/**
	 * 账户信息文件
	 */
	private static final String PREF_KINGSOFT_SDK_NAME = "userdata";

	/**
	 * 唯一标识字段名称
	 */
	private static final String UNIQUEID = "uniqueId";

	/**
	 * 账户信息UID字段名称
	 */
	private static final String UID = "uid";

	/**
	 * 账户信息token字段名称
	 */
	private static final String AUTHTOKEN = "authToken";
	
    /**
     * 第三方token名称
     */
    private static final String THIRDTOKEN = "thirdToken";

	/**
	 * 语言信息名称
	 */
	private static final String USER_LANGUAGE = "userLanguage";

	/**
	 * 历史账号信息
	 */
	private static final String ACCOUNT_HISTORY = "accountHistory";

	/**
	 * 第一次安装记录
	 */
	private static final String FRISTINSTALL = "fristInstall";

	/**
	 * 配置信息
	 */
	private static final String SYSTEMCONFIG = "systemConfig";

	/**
	 * 登录完成后passport信息
	 */
	private static final String ONSUCCESSPASSPORT = "onSuccessPassport";
	
	/**
	 * 是否自动登录
	 */
	private static final String AUTOLOGIN = "autologin";
	
	/**
	 * 第三方登录类型
	 */
	private static final String THIRD_TYPE = "thirdType";
	
	/**
	 * 账号类型
	 */
	private static final String ACCOUNT_TYPE = "accountType";
	private static SharedPreferences _sdkPref = null; 
	
	/**
	 * Creates the preferences handle at most once. If SdkApplication has no context yet, the
	 * handle stays null and the next accessor call tries again.
	 */
	private static synchronized void init() {
        if(_sdkPref == null && SdkApplication.getContext() != null) {
            _sdkPref = SdkApplication.getContext().getSharedPreferences(PREF_KINGSOFT_SDK_NAME, Context.MODE_PRIVATE);
        } 
    }
	
	/**
	 * Does not call init, so this returns null until some other accessor has created the handle.
	 */
	public static SharedPreferences.Editor getEditor() {
		if(_sdkPref == null) {
			return null;
		} else {
			return _sdkPref.edit();
		}
	}
	
	/**
	 * 生成一个新的uniquerId
	 */
	public static void setNewUniquerId() {
		if(_sdkPref == null) {
			init();
		}
		String uniqueId = UUID.randomUUID().toString();
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.putString(UNIQUEID, uniqueId);
		// commit writes to disk synchronously on the calling thread before returning.
		editor.commit();
	}
	
	/**
	 * 设置uniquerId
	 */
	public static void setUniquerId(String uniquerId) {
		if(_sdkPref == null) {
			init();
		}
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.putString(UNIQUEID, uniquerId);
		editor.commit();
	}
	
	/**
	 * 清除token
	 */
	public static void clearToken(){
		if(_sdkPref == null) {
			init();
		}
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.remove(AUTHTOKEN);
		editor.commit();
	}
	
	/**
	 * 设置登录完成后passport信息
	 */
	public static void setOnSuccessPassport(String onsuccesspassport) {
		if(_sdkPref == null) {
			init();
		}
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.putString(ONSUCCESSPASSPORT, onsuccesspassport);
		editor.commit();
	}
	
	/**
	 *  是否有uniquerId
	 */
	public static boolean hasUniqueId(){
		if(_sdkPref == null) {
			init();
		}
		boolean isExist = false;
		if (_sdkPref != null) {
			String uniqueId = _sdkPref.getString(UNIQUEID, "");
			if(!TextUtils.isEmpty(uniqueId)){
				isExist = true;
			}
		}
		return isExist;
	}
	
	/**
	 * 获取唯一标识，没有时生成并保存一个新的
	 */
	public static String getUniqueId() {
		if(_sdkPref == null) {
			init();
		}
		String authToken = "";
		if (_sdkPref != null) {
			authToken = _sdkPref.getString(UNIQUEID, "");
			if (TextUtils.isEmpty(authToken)) {
				authToken = UUID.randomUUID().toString();
				SharedPreferences.Editor editor = _sdkPref.edit();
				editor.putString(UNIQUEID, authToken);
				editor.commit();
			}
		}
		return authToken;
	}
	
	/**
	 * 获取登录完成后passport信息
	 */
	public static String getOnSuccessPassport() {
		if(_sdkPref == null) {
			init();
		}
		String onsuccesspassport = "";
		if (_sdkPref != null) {
			onsuccesspassport = _sdkPref.getString(ONSUCCESSPASSPORT, "");
		}
		return onsuccesspassport;
	}
	
	/**
	 * 设置UID
	 */
	public static void setUid(String uid) {
		if(_sdkPref == null) {
			init();
		}
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.putString(UID, uid);
		editor.commit();
	}
	
	/**
	 * 获取UID
	 */
	public static String getUid() {
		if(_sdkPref == null) {
			init();
		}
		String uid = "";
		if (_sdkPref != null) {
			uid = _sdkPref.getString(UID, "");
		}
		return uid;
	}
	
	/**
	 * 设置token
	 */
	public static void setAuthToken(String authToken) {
		if(_sdkPref == null) {
			init();
		}
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.putString(AUTHTOKEN, authToken);
		editor.commit();
	}
	
	/**
	 * 获取token
	 */
	public static String getAuthToken() {
		if(_sdkPref == null) {
			init();
		}
		String authToken = "";
		if (_sdkPref != null) {
			authToken = _sdkPref.getString(AUTHTOKEN, "");
		}
		return authToken;
	}
	
	/**
	 * 设置第三方token
	 */
	public static void setThirdToken(String thirdToken){
		if (_sdkPref == null) {
		    init();
		}
        SharedPreferences.Editor editor = _sdkPref.edit();
        editor.putString(THIRDTOKEN, thirdToken);
        editor.commit();
	}
	
	/**
	 * 获取第三方token
	 */
	public static String getThirdToken(){
		if (_sdkPref == null) {
		    init();
		}
        String thirdToken = "";
        if (_sdkPref != null) {
            thirdToken = _sdkPref.getString(THIRDTOKEN, "");
        }
		return thirdToken;
	}

	/**
	 * 设置语言
	 */
	public static void setUserLanguage(String language){
		if(_sdkPref == null) {
			init();
		}
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.putString(USER_LANGUAGE, language);
		editor.commit();
	}

	/**
	 * 获取语言
	 */
	public static String getUserLanguage(){
		if(_sdkPref == null) {
			init();
		}
		String language = "";
		if (_sdkPref != null) {
			language = _sdkPref.getString(USER_LANGUAGE, "");
		}
		return language;
	}

	/**
	 * 保存历史账号信息
	 */
	public static void setAccountHistory(String accountHistoy){
		if(_sdkPref == null) {
			init();
		}
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.putString(ACCOUNT_HISTORY, accountHistoy);
		editor.commit();
	}

	/**
	 * 获取历史账号信息
	 */
	public static String getAccountHistory(){
		if(_sdkPref == null) {
			init();
		}
		String accountHistoy = "";
		if (_sdkPref != null) {
			accountHistoy = _sdkPref.getString(ACCOUNT_HISTORY, "");
		}
		return accountHistoy;
	}

	/**
	 * 第一次安装记录
	 */
	public static void setFristInstall() {
		if(_sdkPref == null) {
			init();
		}
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.putBoolean(FRISTINSTALL, true);
		editor.commit();
	}

	/**
	 * 是否第一次安装
	 */
	public static boolean hasFristInstall(){
		if(_sdkPref == null) {
			init();
		}
		boolean contantsKey = _sdkPref.contains(FRISTINSTALL);
		return contantsKey;
	}
	
	/**
	 * 保存配置字段
	 */
	public static void setSystemConfig(String systemConfig){
		if(_sdkPref == null) {
			init();
		}
		// Stores the config as Base64 with the DEFAULT flag, which inserts line breaks.
		// getSystemConfig must decode with the same flag.
		String base64SystemConfig = Base64.encodeToString(systemConfig.getBytes(), Base64.DEFAULT);
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.putString(SYSTEMCONFIG, base64SystemConfig);
		editor.commit();
	}

	/**
	 * 获取配置字段
	 */
	public static String getSystemConfig(){
		if(_sdkPref == null) {
			init();
		}
		String base64SystemConfig = _sdkPref.getString(SYSTEMCONFIG, "");
		byte[] systemConfig = Base64.decode(base64SystemConfig, Base64.DEFAULT);
		// If the UTF-8 charset is unavailable, the raw Base64 text is returned instead of the
		// decoded config.
		String systemConfigString = base64SystemConfig;
		try {
			systemConfigString = new String(systemConfig, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return systemConfigString;
	}
	
	/**
	 *设置是否自动登录
	 */
	public static void setAutoLogin(boolean autoLogin){
        if(_sdkPref == null) {
            init();
        }
        SharedPreferences.Editor editor = _sdkPref.edit();
        editor.putBoolean(AUTOLOGIN, autoLogin);
        editor.commit();
    }
	
	/**
	 *获取是否自动登录
	 */
	public static boolean getAutoLogin(){
        if(_sdkPref == null) {
            init();
        }
        // Returns false both when the flag was never set and when the preferences cannot be
        // opened.
        return (_sdkPref != null) ? _sdkPref.getBoolean(AUTOLOGIN, false) : false;
    }
	
	/**
	 *保存第三方登录类型
	 */
	public static void setThirdType(String thirdType ){
		if(_sdkPref == null) {
			init();
		}
		SharedPreferences.Editor editor = _sdkPref.edit();
		editor.putString(THIRD_TYPE, thirdType);
		editor.commit();
	}
	
	/**
	 *获取第三方登录类型
	 */
	public static String getThirdType(){
		if(_sdkPref == null) {
			init();
		}
		String thirdType = "";
		if (_sdkPref != null) {
		    thirdType = _sdkPref.getString(THIRD_TYPE, "");
		}
		return thirdType;
	}
	
	/**
	 * This flag and the quick-login fields below live only in memory. They are not written to the
	 * preferences file and reset when the process restarts.
	 */
	private static boolean isSwitchOtherAccount = false;
	public static boolean isSwitchOtherAccount() {
		return isSwitchOtherAccount;
	}
	
	public static void setIsSwitchOtherAccount(boolean isSwitchOtherAccount) {
		SdkPreference.isSwitchOtherAccount =  isSwitchOtherAccount;
	}
	
	
	
	private static boolean isIsQuickLogin = false;
	public static boolean isQuickLogin(){
		return isIsQuickLogin;
	}
	public static void setIsQuickLogin(boolean isQuickLogin){
		SdkPreference.isIsQuickLogin = isQuickLogin;
	}
	
	
	private static String quickLoginAccount = null;
	public static void setQuickLoginAccount(String quickLoginAccount){
		SdkPreference.quickLoginAccount = quickLoginAccount;
	}
	
	public static String getQuickLoginAccount(){
		return SdkPreference.quickLoginAccount;
	}
}
