/*
 * Holds process-wide SDK settings in static fields: the app id and key, the UI type and channel,
 * login and payment feature flags, the display switches, and the account-history limit. Each flag
 * starts with a default set where it is declared and can be changed through its setter or by
 * setConfig. setConfig takes a JSON string whose "config" object is saved to SdkPreference, or,
 * when given an empty string, reloads that saved object. It then applies each known key that is
 * present. Keys that are absent keep their current values, so repeated calls layer changes rather
 * than resetting to defaults.
 */
package com.obdetix;

import com.obdetix.controller.HeartbeatCtrl;
import com.obdetix.log.KLog;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class KingSoftConfig {
	private final static String TAG = KingSoftConfig.class.getSimpleName();

	/**
	 * Returned unchanged by sdkVersion().
	 */
	public static final String SDK_VERSION = "3.0.7";

	/**
	 * The allowed values for the UI type; setUIType and setConfig accept any int without checking
	 * it against these.
	 */
	public final static int UI_TYPE_WHITE = 1;
	public final static int UI_TYPE_BLACK = 2;
	public final static int UI_TYPE_BLUE = 3;
	public final static int UI_TYPE_RED = 4;

	private static String appId = null;
	private static String appKey = null;

	/**
	 * The display flags read here are declared near the end of the class, with their defaults set
	 * there.
	 */
	public static boolean isDisplayFacebook() {
		return isDisplayFacebook;
	}
	
	public static String sdkVersion() {
		return SDK_VERSION;
	}



	public static void setDisplayFacebook(boolean isDisplayFacebook) {
		KingSoftConfig.isDisplayFacebook = isDisplayFacebook;
	}



	public static boolean isDisplayTwitter() {
		return isDisplayTwitter;
	}



	public static void setDisplayTwitter(boolean isDisplayTwitter) {
		KingSoftConfig.isDisplayTwitter = isDisplayTwitter;
	}



	public static boolean isDisplayGoogle() {
		return isDisplayGoogle;
	}



	public static void setDisplayGoogle(boolean isDisplayGoogle) {
		KingSoftConfig.isDisplayGoogle = isDisplayGoogle;
	}



	public static boolean isDisplayMicrosoft() {
		return isDisplayMicrosoft;
	}



	public static void setDisplayMicrosoft(boolean isDisplayMicrosoft) {
		KingSoftConfig.isDisplayMicrosoft = isDisplayMicrosoft;
	}

	public static int getUIType() {
		return UI_TYPE;
	}

	public static void setUIType(int TYPE) {
		UI_TYPE = TYPE;
	}

	
	public static int getChannelUI() {
		return CHANNEL_UI;
	}
	
	public static void setChannelUI(int channelUI) {
		CHANNEL_UI = channelUI;
	}
	
	/**
	 * Both checks compare CHANNEL_UI with the public, non-final channel constants, so reassigning
	 * those constants changes the result.
	 */
	public static boolean isXoyobox() {
		return getChannelUI() == CHANNEL_XOYOBOX;
	}
	
	public static boolean isKingsoft() {
		return getChannelUI() == CHANNEL_KINGSOFT;
	}	


	/**
	 * appId and appKey stay null until set; KingSoftAccountData.getAuthInfo reads both to build
	 * and sign its token.
	 */
	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String appId) {
		KingSoftConfig.appId = appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static void setAppKey(String appKey) {
		KingSoftConfig.appKey = appKey;
	}
	
	/**
	 * Parse errors are not caught here: invalid JSON, or a key whose value cannot be read as the
	 * expected type, throws JSONException to the caller. Any keys applied before the failing one
	 * keep their new values.
	 */
	public static void setConfig(String config) throws JSONException {
		
		// When both the argument and the saved config are empty, nothing is changed.
		if(!StringUtil.isNullOrEmpty(config) || !StringUtil.isNullOrEmpty(SdkPreference.getSystemConfig())) {
			JSONObject object = null;
			// An empty argument means reapplying the saved config, for example one stored by an
			// earlier call.
			if(StringUtil.isNullOrEmpty(config)) {
				object = new JSONObject(SdkPreference.getSystemConfig());
			}else {
				// Example: {"config":{"uiType":2}} saves {"uiType":2} and sets the UI type to 2. A
				// later setConfig(null) reloads the saved object and applies 2 again.
				object = new JSONObject(config).optJSONObject("config");
				if (object != null) {
					SdkPreference.setSystemConfig(object.toString());
				}else {
					// With no "config" object, nothing is saved and an empty object is used, so no
					// key below matches and all settings stay as they were.
					object = new JSONObject();
				}
			}
	
	
	
			// Each block applies its key only when it is present. getBoolean accepts a boolean or
			// the strings "true" and "false"; any other value throws.
			if (object.has("isMultiQuickLoginAccount")) {
				setMultiQuickLoginAccount(object.getBoolean("isMultiQuickLoginAccount"));
				KLog.debug(TAG, "setConfig", "setMultiQuickLoginAccount is " + object.getBoolean("isMultiQuickLoginAccount"));
			}
			if (object.has("isMultiConnectPhone")) {
				setMultiConnectPhone(object.getBoolean("isMultiConnectPhone"));
				KLog.debug(TAG, "setConfig", "setMultiConnectPhone is " + object.getBoolean("isMultiConnectPhone"));
			}
			if (object.has("isLongTermSaveQuickAccount")) {
				setLongTermSaveQuickAccount(object.getBoolean("isLongTermSaveQuickAccount"));
				KLog.debug(TAG, "setConfig", "setLongTermSaveQuickAccount is " + object.getBoolean("isLongTermSaveQuickAccount"));
			}
			if (object.has("isEnableJDPayment")) {
				setEnableJDPayment(object.getBoolean("isEnableJDPayment"));
				KLog.debug(TAG, "setConfig", "setEnableJDPayment is " + object.getBoolean("isEnableJDPayment"));
			}
			if (object.has("isEnableWXPayment")) {
				setEnableWXPayment(object.getBoolean("isEnableWXPayment"));
				KLog.debug(TAG, "setConfig", "setEnableWXPayment is " + object.getBoolean("isEnableWXPayment"));
			}
			if (object.has("isEnableAlipayPayment")) {
				setEnableAlipayPayment(object.getBoolean("isEnableAlipayPayment"));
				KLog.debug(TAG, "setConfig", "setEnableAlipayPayment is " + object.getBoolean("isEnableAlipayPayment"));
			}
			if (object.has("isEnableQQPayment")) {
				setEnableQQPayment(object.getBoolean("isEnableQQPayment"));
				KLog.debug(TAG, "setConfig", "setEnableQQPayment is " + object.getBoolean("isEnableQQPayment"));
			}
			if (object.has("isEnableRCARDPayment")) {
				setEnableRCARDPayment(object.getBoolean("isEnableRCARDPayment"));
				KLog.debug(TAG, "setConfig", "setEnableRCARDPayment is " + object.getBoolean("isEnableRCARDPayment"));
			}
			if (object.has("isEnableAlibankPayment")) {
				setEnableAlibankPayment(object.getBoolean("isEnableAlibankPayment"));
				KLog.debug(TAG, "setConfig", "setEnableAlibankPayment is " + object.getBoolean("isEnableAlibankPayment"));
			}
			if (object.has("isEnableMobilePayment")) {
				setEnableMobilePayment(object.getBoolean("isEnableMobilePayment"));
				KLog.debug(TAG, "setConfig", "setEnableMobilePayment is " + object.getBoolean("isEnableMobilePayment"));
			}
			if (object.has("isHideQuickLogin")) {
				setHideQuickLogin(object.getBoolean("isHideQuickLogin"));
				KLog.debug(TAG, "setConfig", "setHideQuickLogin is " + object.getBoolean("isHideQuickLogin"));
			}
			// The int is stored as given, even if it matches none of the UI_TYPE constants.
			if (object.has("uiType")) {
				setUIType(object.getInt("uiType"));
				KLog.debug(TAG, "setConfig", "setUIType is " + object.getInt("uiType"));
			}
			if (object.has("isEnableLogStat")) {
				setEnableLogStat(object.getBoolean("isEnableLogStat"));
				KLog.debug(TAG, "setConfig", "setEnableLogStat is " + object.getBoolean("isEnableLogStat"));
			}
			// The value is passed straight to HeartbeatCtrl; its unit and range are handled there.
			if(object.has("heartBeat")) {
				HeartbeatCtrl.setHeartbeatInterval(object.getInt("heartBeat"));
				KLog.debug(TAG, "setConfig", "setHeartbeatInterval is " + object.getInt("heartBeat"));
			}

			
	
			object.has("channelUI");
	
			if (object.has("isDisplayFacebook")) {
				setDisplayFacebook(object.getBoolean("isDisplayFacebook"));
				KLog.debug(TAG, "setConfig", "setDisplayFacebook is " + object.getBoolean("isDisplayFacebook"));
			}
	
			if (object.has("isDisplayTwitter")) {
				setDisplayTwitter(object.getBoolean("isDisplayTwitter"));
				KLog.debug(TAG, "setConfig", "setDisplayTwitter is " + object.getBoolean("isDisplayTwitter"));
			}
	
			if (object.has("isDisplayGoogle")) {
				setDisplayGoogle(object.getBoolean("isDisplayGoogle"));
				KLog.debug(TAG, "setConfig", "setDisplayGoogle is " + object.getBoolean("isDisplayGoogle"));
			}
	
			if (object.has("isDisplayMicrosoft")) {
				setDisplayMicrosoft(object.getBoolean("isDisplayMicrosoft"));
				KLog.debug(TAG, "setConfig", "setDisplayMicrosoft is " + object.getBoolean("isDisplayMicrosoft"));
			}
			
			if (object.has("isDisplayLanguageBar")) {
				setDisplayLanguageBar(object.getBoolean("isDisplayLanguageBar"));
				KLog.debug(TAG, "setConfig", "setDisplayLanguageBar is " + object.getBoolean("isDisplayLanguageBar"));
			}
			
			if (object.has("isDisplayRegisterPhone")) {
				setDisplayRegisterPhone(object.getBoolean("isDisplayRegisterPhone"));
				KLog.debug(TAG, "setConfig", "setDisplayRegisterPhone is " + object.getBoolean("isDisplayRegisterPhone"));
			}
			
			if (object.has("usePurge")) {
				setUsePurge(object.getBoolean("usePurge"));
				KLog.debug(TAG, "setConfig", "setUsePurge is " + object.getBoolean("usePurge"));
			}
	
			// When twitterKey is present, twitterSecrt must be too; otherwise getString throws and
			// the keys after this block are not applied.
			if (object.has("twitterKey")) {
				object.getString("twitterKey");
				object.getString("twitterSecrt");
				KLog.debug(TAG, "setConfig", "setTwitterConfig.");
			}
	
			if (object.has("twitterCallbackUrl")) {
				object.getString("twitterCallbackUrl");
			}
			
			// The config key is spelled accontHistoryLimit, and only that spelling is read.
			if (object.has("accontHistoryLimit")) {
				setAccountHistoryLimit(object.getInt("accontHistoryLimit"));
				KLog.debug(TAG, "setConfig", "accontHistoryLimit is " + object.getInt("accontHistoryLimit"));
			}
	
		}
	}


	/**
	 * Defaults differ per flag: some start true and others false, so a config that omits a key
	 * leaves this starting value.
	 */
	private static boolean isMultiQuickLoginAccount = true;

	public static boolean isMultiQuickLoginAccount() {
		return isMultiQuickLoginAccount;
	}

	public static void setMultiQuickLoginAccount(boolean isMultiQuickLoginAccount) {
		KingSoftConfig.isMultiQuickLoginAccount = isMultiQuickLoginAccount;
	}

	private static boolean isMultiConnectPhone = false;

	public static boolean isMultiConnectPhone() {
		return isMultiConnectPhone;
	}

	public static void setMultiConnectPhone(boolean isMultiConnectPhone) {
		KingSoftConfig.isMultiConnectPhone = isMultiConnectPhone;
	}

	private static boolean isEnableJDPayment = false;

	public static boolean isEnableJDPayment() {
		return isEnableJDPayment;
	}

	public static void setEnableJDPayment(boolean isEnableJDPayment) {
		KingSoftConfig.isEnableJDPayment = isEnableJDPayment;
	}
	
	private static boolean isEnableWXPayment = false;

	public static boolean isEnableWXPayment() {
		return isEnableWXPayment;
	}

	public static void setEnableWXPayment(boolean isEnableWXPayment) {
		KingSoftConfig.isEnableWXPayment = isEnableWXPayment;
	}
	
	/**
	 * This payment flag, and the QQ, RCARD and Alibank flags below, start enabled.
	 */
	private static boolean isEnableAlipayPayment = true;

	public static boolean isEnableAlipayPayment() {
		return isEnableAlipayPayment;
	}

	public static void setEnableAlipayPayment(boolean isEnableAlipayPayemnt) {
		KingSoftConfig.isEnableAlipayPayment = isEnableAlipayPayemnt;
	}	


	private static boolean isEnableQQPayment = true;

	public static boolean isEnableQQPayment() {
		return isEnableQQPayment;
	}

	public static void setEnableQQPayment(boolean isQQPayemnt) {
		KingSoftConfig.isEnableQQPayment = isQQPayemnt;
	}

	private static boolean isEnableRCARDPayment = true;

	public static boolean isEnableRCARDPayment() {
		return isEnableRCARDPayment;
	}

	public static void setEnableRCARDPayment(boolean isRCARDPayment) {
		KingSoftConfig.isEnableRCARDPayment = isRCARDPayment;
	}
	
	
	private static boolean isEnableMobilePayment = false;

	public static boolean isEnableMobilePayment() {
		return isEnableMobilePayment;
	}

	public static void setEnableMobilePayment(boolean isEnableMobilePayment) {
		KingSoftConfig.isEnableMobilePayment = isEnableMobilePayment;
	}	
	
	private static boolean isEnableAlibankPayment = true;

	public static boolean isEnableAlibankPayment() {
		return isEnableAlibankPayment;
	}

	public static void setEnableAlibankPayment(boolean isEnableAlibankPayemnt) {
		KingSoftConfig.isEnableAlibankPayment = isEnableAlibankPayemnt;
	}
	
	private static boolean isLongTermSaveQuickAccount = false;

	public static boolean isLongTermSaveQuickAccount() {
		return isLongTermSaveQuickAccount;
	}

	public static void setLongTermSaveQuickAccount(boolean isLongTermSaveQuickAccount) {
		KingSoftConfig.isLongTermSaveQuickAccount = isLongTermSaveQuickAccount;
	}


	private static boolean isHideQuickLogin = false;

	public static boolean isHideQuickLogin() {
		return isHideQuickLogin;
	}

	public static void setHideQuickLogin(boolean isHideQuickLogin) {
		KingSoftConfig.isHideQuickLogin = isHideQuickLogin;
	}

	private static boolean isEnableLogStat = true;

	public static boolean isEnableLogStat() {
		return isEnableLogStat;
	}

	public static void setEnableLogStat(boolean isEnableLogStat) {
		KingSoftConfig.isEnableLogStat = isEnableLogStat;
	}
	
	private static boolean isDisplayLanguageBar = true;

	public static boolean isDisplayLanguageBar() {
		return isDisplayLanguageBar;
	}
	
	public static void setDisplayLanguageBar(boolean isDisplayLanguageBar) {
		KingSoftConfig.isDisplayLanguageBar = isDisplayLanguageBar;
	}	

	private static boolean isDisplayRegisterPhone = false;

	public static boolean isDisplayRegisterPhone() {
		return isDisplayRegisterPhone;
	}
	
	public static void setDisplayRegisterPhone(boolean isDisplayRegisterPhone) {
		KingSoftConfig.isDisplayRegisterPhone = isDisplayRegisterPhone;
	}

	private static boolean usePurge = true;
	public static boolean isUsePurge() {
		return usePurge;
	}

	public static void setUsePurge(boolean usePurge) {
		KingSoftConfig.usePurge = usePurge;
	}

	/**
	 * Static fields are initialised in textual order when the class loads, before any static
	 * method runs, so the getters above always see these defaults. A UI_TYPE of 1 equals
	 * UI_TYPE_WHITE.
	 */
	private static int UI_TYPE = 1;
	public static int CHANNEL_KINGSOFT = 1;
	public static int CHANNEL_XOYOBOX = 2;
	/**
	 * CHANNEL_UI copies CHANNEL_KINGSOFT's value when the class loads; later changes to that
	 * constant do not update it.
	 */
	private static int CHANNEL_UI = CHANNEL_KINGSOFT;
	private static boolean isDisplayFacebook = true;
	private static boolean isDisplayTwitter = true;
	private static boolean isDisplayGoogle = false;
	private static boolean isDisplayMicrosoft = false;

	/**
	 * Defaults to 3. No range is checked here or in the setter.
	 */
	private static int accontHistoryLimit = 3;

	public static int getAccountHistoryLimit() {
		return accontHistoryLimit;
	}

	public static void setAccountHistoryLimit(int accontHistoryLimit) {
		KingSoftConfig.accontHistoryLimit = accontHistoryLimit;
	}
}
