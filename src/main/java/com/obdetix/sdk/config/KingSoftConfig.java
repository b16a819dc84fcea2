/*
 * Holds the SDK settings in static fields: app credentials, version, UI theme and channel,
 * payment-method toggles, and login and register screen options. Field initializers supply the
 * defaults. setConfig overwrites them from a server response, or from the cached copy of its
 * config object kept through SdkPreference, and the getters report the current values to the rest
 * of the SDK. Each setter writes straight to a shared static field without locking, so a change
 * made on one thread applies to every later reader.
 */
package com.obdetix.sdk.config;

import com.obdetix.sdk.log.KLog;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.sdk.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：SDK配置是否长期保存一键登录帐号、登录界面是否显示一键登录入口、登录帐号信息、是否多账号登陆、是否多手机号绑定
 *
 *
 * */
public final class KingSoftConfig {

	private static final String TAG = KingSoftConfig.class.getSimpleName();
	
	public static final String SDK_VERSION = "4.0.0";

	/**
	 * These are the theme codes 1 to 4 meant for setUIType. The stored value is not checked
	 * against them, so setUIType or a uiType config key can store any int.
	 */
	public static final int UI_TYPE_WHITE = 0x01;
	public static final int UI_TYPE_BLACK = 0x02;
	public static final int UI_TYPE_BLUE = 0x03;
	public static final int UI_TYPE_RED = 0x04;
	
	/**
	 * Both stay null until setAppId and setAppKey run, which KSGameSdk.initSDK does before its own
	 * null check.
	 */
	private static String appId = null;
	private static String appKey = null;
	
	//默认开启
	private static boolean isMultiQuickLoginAccount = true;
	//默认关闭
	private static boolean isMultiConnectPhone = false;	
	//默认关闭
	private static boolean isEnableJDPayment = false;
	/**
	 * Payment toggles start differently: this one and the JD and mobile toggles start off, while
	 * the next two and the QQ and RCARD toggles start on. A config object changes only the ones
	 * whose keys it contains.
	 */
	private static boolean isEnableWXPayment = false;
	private static boolean isEnableAlipayPayment = true; 
	private static boolean isEnableAlibankPayment = true;
	private static boolean isLongTermSaveQuickAccount = false;
	//布尔值，易派中心默认为关闭(false)
	private static boolean isEnableMobilePayment = false;
	private static boolean isEnableLogStat = true;

    //是展示语言切换按钮  flag true  展示，false 不展示
    private static boolean isDisplayLanguageBar = true;
    //注册界面是否显示手机号入口，默认为关闭(false)
    private static boolean isDisplayRegisterPhone = false;
    //是否启用用户名输入框联想，清空按钮，默认为开启(true)
    private static boolean usePurge = true;

	private static boolean isEnableQQPayment = true;
	private static boolean isEnableRCARDPayment = true;
	private static boolean isHideQuickLogin = false;
	private static boolean isHideTopRightCloseBtn = false; //flag false  显示， true  隐藏
	private static boolean isTouristPromptBind = true; //flag false  不显示提示,  true  显示提示
	/**
	 * Starts as the white theme until setUIType or a uiType config key changes it.
	 */
	private static int UI_TYPE = UI_TYPE_WHITE;

	/**
	 * These two codes are public and not final, so isXoyobox and isKingsoft compare against
	 * whatever they hold at the time. CHANNEL_UI below copies the value CHANNEL_KINGSOFT had at
	 * class initialization and does not follow later changes to it.
	 */
	public static int CHANNEL_KINGSOFT = 0x01; // 走金山
	public static int CHANNEL_XOYOBOX = 0x02; // 走星游

	//游戏接入星游或者直接金山，CHANNEL_UI值为CHANNEL_XOYOBOX ：表示走星游，CHANNEL_UI为CHANNEL_KINGSOFT表示直接走金山
	//需要游戏应用 自己配置 
	private static int CHANNEL_UI = CHANNEL_KINGSOFT;
	
	//手机号，用户名，账号历史记录的显示个数 ， 默认显示3个
	private static int accontHistoryLimit = 3;
	

	/**
	 * SDK版本号
	 * */
	public static String sdkVersion() {
		// Returns a literal equal to SDK_VERSION rather than reading that constant.
		return "4.0.0";
	}
	public static int getUIType(){
		return UI_TYPE;
	}
	
	/**
	 * 设置UI类型
	 * 
	 * @param TYPE UI类型
	 * 
	 **/
	public static void setUIType(int TYPE){
		UI_TYPE=TYPE;
	}


	/**
	 * 获取渠道UI类型
	 * */
	public static int getChannelUI() {
		return CHANNEL_UI;
	}

	public static void setChannelUI(int channelUI) {
		// Any int is accepted. While the codes keep their initial values, only 1 and 2 match a
		// channel check.
		CHANNEL_UI = channelUI;
	}

	/**
	 * 是否是星游
	 * 
	 **/
	public static boolean isXoyobox() {
		// True only when the current channel equals CHANNEL_XOYOBOX. For example, setChannelUI(2)
		// makes this true and isKingsoft false, while a value such as 3 makes both false.
		return getChannelUI() == CHANNEL_XOYOBOX;
	}
	
	
	/**
	 * 是否是金山
	 * 
	 **/
	public static boolean isKingsoft() {
		return getChannelUI() == CHANNEL_KINGSOFT;
	}

	/**
	 * appId
	 * 
	 **/
	public static String getAppId() {
		return appId;
	}

	/**
	 * 设置金山云平台分配的appId
	 * 
	 * */
	public static void setAppId(String appId) {
		// Overwrites the stored id with no check; getAppId returns null until a value has been
		// set.
		KingSoftConfig.appId = appId;
	}

	/**
	 * appKey
	 * 
	 **/
	public static String getAppKey() {
		return appKey;
	}

	/**
	 * 设置金山云平台分配的appKey
	 * 
	 * */
	public static void setAppKey(String appKey) {
		KingSoftConfig.appKey = appKey;
	}

	/**
	 * 根据服务端返回结果或本地缓存设置SDK配置
	 * 
	 * */
	public static void setConfig(String result) throws JSONException {

		// With no server response and no cached copy there is nothing to apply, and every setting
		// keeps its current value.
		if (StringUtil
				.isNullOrEmpty(result)
				&& StringUtil.isNullOrEmpty(SdkPreference
						.getSystemConfig())) {
			return;
		}

		JSONObject config = null;

		// An empty response falls back to the cached config string. A malformed cached string
		// makes the JSONObject constructor throw JSONException.
		if (StringUtil.isNullOrEmpty(result)) {

			config = new JSONObject(SdkPreference.getSystemConfig());

		} else {

			// The response must parse as a JSON object whose settings sit under the config key.
			// Only that inner object is cached, so a later call with an empty response replays it.
			config = new JSONObject(result).optJSONObject("config");

			if (null != config) {
				SdkPreference.setSystemConfig(config.toString());
			} else {
				// A response without a config object applies nothing and leaves the cache as it
				// was.
				config = new JSONObject();
			}

		}

		// Each key is applied only when present, so missing keys keep their defaults or earlier
		// values. getBoolean or getInt throws JSONException on a value of the wrong type, which
		// stops processing at that key with the keys before it already applied.
		if (config.has("isMultiQuickLoginAccount")) {
			setMultiQuickLoginAccount(config.getBoolean("isMultiQuickLoginAccount"));
            KLog.debug(TAG, "setConfig", "setMultiQuickLoginAccount is " + config.getBoolean("isMultiQuickLoginAccount"));
		}

		if (config.has("isMultiConnectPhone")) {
			setMultiConnectPhone(config.getBoolean("isMultiConnectPhone"));
            KLog.debug(TAG, "setConfig", "setMultiConnectPhone is " + config.getBoolean("isMultiConnectPhone"));
		}

		if (config.has("isLongTermSaveQuickAccount")) {
			setLongTermSaveQuickAccount(config
					.getBoolean("isLongTermSaveQuickAccount"));
            KLog.debug(TAG, "setConfig", "setLongTermSaveQuickAccount is " + config
                    .getBoolean("isLongTermSaveQuickAccount"));
		}

		if (config.has("isEnableJDPayment")) {
			setEnableJDPayment(config.getBoolean("isEnableJDPayment"));
            KLog.debug(TAG, "setConfig", "setEnableJDPayment is " + config.getBoolean("isEnableJDPayment"));
		}
		if (config.has("isEnableWXPayment")) {
			setEnableWXPayment(config.getBoolean("isEnableWXPayment"));
            KLog.debug(TAG, "setConfig", "setEnableWXPayment is " + config.getBoolean("isEnableWXPayment"));
		}
		if (config.has("isEnableAlipayPayment")) {
			setEnableAlipayPayment(config.getBoolean("isEnableAlipayPayment"));
            KLog.debug(TAG, "setConfig", "setEnableAlipayPayment is " + config.getBoolean("isEnableAlipayPayment"));
		}
		if (config.has("isEnableQQPayment")) {
			setEnableQQPayment(config.getBoolean("isEnableQQPayment"));
            KLog.debug(TAG, "setConfig", "setEnableQQPayment is " + config.getBoolean("isEnableQQPayment"));
		}
		
		if (config.has("isEnableRCARDPayment")) {
			setEnableRCARDPayment(config.getBoolean("isEnableRCARDPayment"));
            KLog.debug(TAG, "setConfig", "setEnableRCARDPayment is " + config.getBoolean("isEnableRCARDPayment"));
		}
		
		if (config.has("isEnableAlibankPayment")) {
			setEnableAlibankPayment(config.getBoolean("isEnableAlibankPayment"));
            KLog.debug(TAG, "setConfig", "setEnableAlibankPayment is " + config.getBoolean("isEnableAlibankPayment"));
		}

		if (config.has("isEnableMobilePayment")) {
			setEnableMobilePayment(config.getBoolean("isEnableMobilePayment"));
            KLog.debug(TAG, "setConfig", "setEnableMobilePayment is " + config.getBoolean("isEnableMobilePayment"));
		}

		if (config.has("isHideQuickLogin")) {
			setHideQuickLogin(config.getBoolean("isHideQuickLogin"));
            KLog.debug(TAG, "setConfig", "setHideQuickLogin is " + config.getBoolean("isHideQuickLogin"));
		}
		
		if (config.has("uiType")) {
			setUIType(config.getInt("uiType"));
            KLog.debug(TAG, "setConfig", "setUIType is " + config.getInt("uiType"));
		}

		if (config.has("isEnableLogStat")) {
			setEnableLogStat(config.getBoolean("isEnableLogStat"));
            KLog.debug(TAG, "setConfig", "setEnableLogStat is " + config.getBoolean("isEnableLogStat"));
		}
		// heartBeat is only logged; no field in this class stores it.
		if (config.has("heartBeat")) {
			KLog.debug(TAG, "setConfig","setHeartbeatInterval is " + config.getInt("heartBeat"));
		}

        //channelUI 暂不使用
		if (config.has("channelUI")) {
		}

        if (config.has("isDisplayLanguageBar")) {
            setDisplayLanguageBar(config.getBoolean("isDisplayLanguageBar"));
            KLog.debug(TAG, "setConfig", "setDisplayLanguageBar is " + config.getBoolean("isDisplayLanguageBar"));
        }
        if (config.has("isDisplayRegisterPhone")) {
            setDisplayRegisterPhone(config.getBoolean("isDisplayRegisterPhone"));
            KLog.debug(TAG, "setConfig", "setDisplayRegisterPhone is " + config.getBoolean("isDisplayRegisterPhone"));
        }

        if (config.has("usePurge")) {
            setUsePurge(config.getBoolean("usePurge"));
            KLog.debug(TAG, "setConfig", "setUsePurge is " + config.getBoolean("usePurge"));
        }

        // In the JSON the key is spelled accontHistoryLimit, matching the field rather than the
        // setter name.
        if(config.has("accontHistoryLimit")){
        	setAccountHistoryLimit(config.getInt("accontHistoryLimit"));
        	KLog.debug(TAG, "setConfig", "accontHistoryLimit is " + config.getInt("accontHistoryLimit"));
        }
        // These last two keys are applied without a debug log line.
        if(config.has("isHideTopRightCloseBtn")){
        	setHideTopRightCloseBtn(config.getBoolean("isHideTopRightCloseBtn"));
        }
        if(config.has("isTouristPromptBind")){
        	setIsTouristPromptBind(config.getBoolean("isTouristPromptBind"));
        }
	}

	/**
	 * 是否支持多账号
	 * */
	public static boolean isMultiQuickLoginAccount() {
		return isMultiQuickLoginAccount;
	}

	/**
	 * 设置是否支持多账号
	 * */
	public static void setMultiQuickLoginAccount(
			boolean isMultiQuickLoginAccount) {
		KingSoftConfig.isMultiQuickLoginAccount = isMultiQuickLoginAccount;
	}

	/**
	 * 是否支持多手机号
	 * */
	public static boolean isMultiConnectPhone() {
		return isMultiConnectPhone;
	}

	/**
	 * 设置是否支持多手机号
	 * */
	public static void setMultiConnectPhone(boolean isMultiConnectPhone) {
		KingSoftConfig.isMultiConnectPhone = isMultiConnectPhone;
	}

	/**
	 * 是否支持京东支付
	 * */
	public static boolean isEnableJDPayment() {
		return isEnableJDPayment;
	}

	/**
	 * 设置是否支持京东支付
	 * */
	public static void setEnableJDPayment(boolean isEnableJDPayment) {
		KingSoftConfig.isEnableJDPayment = isEnableJDPayment;
	}

	/**
	 * 是否支持微信支付
	 * */
	public static boolean isEnableWXPayment() {
		return isEnableWXPayment;
	}

	/**
	 * 设置是否支持微信支付
	 * */
	public static void setEnableWXPayment(boolean isEnableWXPayment) {
		KingSoftConfig.isEnableWXPayment = isEnableWXPayment;
	}

	/**
	 * 是否支持支付宝支付
	 * */
	public static boolean isEnableAlipayPayment() {
		return isEnableAlipayPayment;
	}

	/**
	 * 是否支持支付宝支付
	 * */
	public static void setEnableAlipayPayment(boolean isEnableAlipayPayment) {
		KingSoftConfig.isEnableAlipayPayment = isEnableAlipayPayment;
	}
	
	/**
	 * 是否支持qq快捷支付
	 * */
	public static boolean isEnableQQPayment() {
		return isEnableQQPayment;
	}

	/**
	 * 是否支持qq快捷支付
	 * */
	public static void setEnableQQPayment(boolean isEnableQQPayment) {
		KingSoftConfig.isEnableQQPayment = isEnableQQPayment;
	}
	/**
	 * 是否支持智付支付
	 * */
	public static boolean isEnableRCARDPayment() {
		return isEnableRCARDPayment;
	}

	/**
	 * 是否支持智付支付
	 * */
	public static void setEnableRCARDPayment(boolean isEnableRCARDPayment) {
		KingSoftConfig.isEnableRCARDPayment = isEnableRCARDPayment;
	}
	

	/**
	 * 是否支持易派中心支付
	 * */
	public static boolean isEnableMobilePayment() {
		return isEnableMobilePayment;
	}

	/**
	 * 是否支持易派中心支付
	 * */
	public static void setEnableMobilePayment(boolean isEnableMobilePayment) {
		KingSoftConfig.isEnableMobilePayment = isEnableMobilePayment;
	}

	/**
	 * 是否支持网银支付
	 * */
	public static boolean isEnableAlibankPayment() {
		return isEnableAlibankPayment;
	}

	/**
	 * 设置是否支持网银支付
	 * */
	public static void setEnableAlibankPayment(boolean isEnableAlibankPayment) {
		KingSoftConfig.isEnableAlibankPayment = isEnableAlibankPayment;
	}

	/**
	 * 是否长期保存一键登录帐号
	 * */
	public static boolean isLongTermSaveQuickAccount() {
		return isLongTermSaveQuickAccount;
	}

	/**
	 * 设置是否长期保存一键登录帐号
	 * */
	public static void setLongTermSaveQuickAccount(
			boolean isLongTermSaveQuickAccount) {
		KingSoftConfig.isLongTermSaveQuickAccount = isLongTermSaveQuickAccount;
	}

	/**
	 * 是否在登录界面隐藏一键登录入口
	 * */
	public static boolean isHideQuickLogin() {
		return isHideQuickLogin;
	}

	/**
	 * 设置是否在登录界面隐藏一键登录入口
	 * */
	public static void setHideQuickLogin(boolean isHideQuickLogin) {
		KingSoftConfig.isHideQuickLogin = isHideQuickLogin;
	}

	/**
	 * 是否开启log统计
	 * */
	public static boolean isEnableLogStat() {
		// Starts true and changes only through setEnableLogStat, which setConfig calls when the
		// isEnableLogStat key is present.
		return isEnableLogStat;
	}

	/**
	 * 设置是否开启log统计
	 * */
	public static void setEnableLogStat(boolean isEnableLogStat) {
		KingSoftConfig.isEnableLogStat = isEnableLogStat;
	}

    //是否展示语言切换按钮
    public static boolean isDisplayLanguageBar() {

        return isDisplayLanguageBar;
    }

    //设置是否展示语言切换按钮
    public static void setDisplayLanguageBar(boolean isDisplayLanguageBar) {

        KingSoftConfig.isDisplayLanguageBar = isDisplayLanguageBar;
    }

    //是否显示注册的时候显示手机注册框
    public static boolean isDisplayRegisterPhone() {

        return isDisplayRegisterPhone;
    }

    // 设置是否显示注册的时候显示手机注册框，
    public static void setDisplayRegisterPhone(boolean isDisplayRegisterPhone) {

        KingSoftConfig.isDisplayRegisterPhone = isDisplayRegisterPhone;
    }

    //是否开启自动清除用户名输入框数据
    public static boolean isUsePurge() {

        // Reads usePurge, which starts true; the config key of the same name sets it.
        return usePurge;
    }

    //设置是否开启自动清除用户名输入框数据
    public static void setUsePurge(boolean usePurge) {

        KingSoftConfig.usePurge = usePurge;
    }

	//帐号历史记录的显示个数
	public static int getAccountHistoryLimit(){
		// Defaults to 3. setAccountHistoryLimit stores any int as given, including zero or a
		// negative number, with no range check.
		return accontHistoryLimit;
	}
	
	//设置帐号历史记录的显示个数
	public static void setAccountHistoryLimit(int limit){
		KingSoftConfig.accontHistoryLimit = limit;
	}
	
	// 是否隐藏右上角关闭按钮，
    public static boolean isHideTopRightCloseBtn() {
        // Starts false, meaning the close button is shown; true hides it.
        return isHideTopRightCloseBtn;
    }
    
    // 设置是否隐藏右上角关闭按钮，
    public static void setHideTopRightCloseBtn(boolean isHideTopRightCloseBtn) {
    	KingSoftConfig.isHideTopRightCloseBtn = isHideTopRightCloseBtn;
    }
    
    // 是否显示游客登录账号绑定提示，
    public static boolean isTouristPromptBind() {
        return isTouristPromptBind;
    }
    
    // 设置游客登录账号绑定提示，
    public static void setIsTouristPromptBind(boolean isTouristPromptBind) {
    	// Unlike the other setters its name carries an extra Is; setConfig calls it for the
    	// isTouristPromptBind key.
    	KingSoftConfig.isTouristPromptBind = isTouristPromptBind;
    }
}
