/*
 * Holds one pending SDK event in static state, a type code plus a string map, and later delivers
 * it to the event listener from GameAccount. setCallback replaces any earlier pending event, and
 * sendCallback reads code, extra, orderIds and tradeNos from the map, calls one listener method
 * chosen by the type, then resets both. clearCallBack discards the pending event without notifying
 * anyone. Calls must come as set then send, and a send while the type is -1 does nothing.
 */
package com.obdetix.sdk.module.dataresult;

import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.log.KLog;
import com.obdetix.sdk.module.pay.KPayParamsUtil;

import java.util.HashMap;
import java.util.Iterator;

public class ActionCallback {

	/**快速登录成功*/
	public static final int CALLBACK_QUICK_LOGIN_SUCCESS = 0;
	/**快速登录失败*/
	public static final int CALLBACK_QUICK_LOGIN_FAIL = 1;
	/**Passport登录成功*/
	public static final int CALLBACK_LOGIN_SUCCESS = 2;
	/**Passport登录失败*/
	public static final int CALLBACK_LOGIN_FAIL = 3;
	/**Passport登出成功*/
	public static final int CALLBACK_LOGOUT_SUCCESS = 4;
	/**Passport支付成功*/
	public static final int CALLBACK_PAY_SUCCESS = 5;
	/**Passport支付失败*/
	public static final int CALLBACK_PAY_FAIL = 6;
	/**修改资料成功*/
	public static final int CALLBACK_MODIFY_INFORMATION_SUCCESS = 7;
	/**注册成功*/
	public static final int CALLBACK_REGIST_SUCCESS = 8;
	/**注册失败*/
	public static final int CALLBACK_REGIST_FAIL = 9;
	/**自动登录成功*/
	public static final int CALLBACK_AUTO_LOGIN_SUCCESS = 10;
	/**自动登录失败*/
	public static final int CALLBACK_AUTO_LOGIN_FAIL = 11;
	/**绑定成功*/
	public static final int CALLBACK_BINDING_SUCCESS = 12;
	/**强制绑定界面取消*/
	public static final int CALLBACK_CHOICE_BINDING_TOAST_CLOSE = 107;
	/**强制绑定支付界面取消*/
	public static final int CALLBACK_CHOICE_BINDING_PAY_TOAST_CLOSE = 108;
	/**网络未连接*/
	public static final int CALLBACK_NETWORK_NOT_CONNECT = 100;
	/**选择绑定界面取消*/
	public static final int CALLBACK_CHOICE_BINDING_CLOSE = 1006;
	/**选择绑定支付界面取消*/
	public static final int CALLBACK_CHOICE_BINDING_PAY_CLOSE = 1009;
	
	/**
	 * Created on demand by setCallback or clearCallBack; sendCallback reads it and empties it
	 * after a dispatch.
	 */
	public static HashMap<String, String> CALLBACK_DATA = null;
	
	/**
	 * -1 marks that no event is pending, and sendCallback makes no listener call while it holds
	 * -1.
	 */
	private static int mCallbackType = -1;
	
	private static final String TAG = ActionCallback.class.getSimpleName();
	
	
	/**
	 * Drops the pending event without notifying; KingSoftAccount.logout calls this so an event
	 * left over from before logout is never sent.
	 */
	public static void clearCallBack() {
		if(CALLBACK_DATA == null) {
			CALLBACK_DATA = new HashMap<String, String>();
		}
		ActionCallback.mCallbackType = -1;
		KLog.debug(TAG, "clearCallBack", "");
		CALLBACK_DATA.clear();
	}
	
	/**
	 * Only one event can be pending: the map is emptied and the type overwritten, so an unsent
	 * earlier event is lost. Entries are copied key by key, and a null data leaves the map empty.
	 */
	public static void setCallback(int callbackType, HashMap<String, String> data) {
		if(CALLBACK_DATA == null) {
			CALLBACK_DATA = new HashMap<String, String>();
		}
		CALLBACK_DATA.clear();
		mCallbackType = callbackType;
		KLog.debug(TAG, "setCallback", "mCallbackType is：" + mCallbackType);
		if(data != null) {
			Iterator<?> it = data.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				ActionCallback.CALLBACK_DATA.put(key, data.get(key));
			}
		}
	}
	
	public static void sendCallback() {		
		// Missing keys fall back to empty strings, so listeners get "" rather than null for these
		// four values.
		String code = "", extra = "", orderIds = "", tradeNos = "";
		KLog.debug(TAG, "sendCallback", "mCallbackType is：" + mCallbackType);
		
		if(CALLBACK_DATA != null && mCallbackType != -1) {
			if (CALLBACK_DATA.containsKey("code")) {
				code = CALLBACK_DATA.get("code");
			}
			if (CALLBACK_DATA.containsKey("extra")) {
				extra = CALLBACK_DATA.get("extra");
			}
			if (CALLBACK_DATA.containsKey("orderIds")) {
				orderIds = CALLBACK_DATA.get("orderIds");
			}
			if (CALLBACK_DATA.containsKey("tradeNos")) {
				tradeNos = CALLBACK_DATA.get("tradeNos");
			}
			
			switch (mCallbackType) {
			case CALLBACK_QUICK_LOGIN_SUCCESS:
				GameAccount.getInstance().getEventListener().onQuickLoginSuccess(code);
				break;
			case CALLBACK_QUICK_LOGIN_FAIL:
				GameAccount.getInstance().getEventListener().onQuickLoginFail(code);
				break;
			case CALLBACK_LOGIN_SUCCESS:
				GameAccount.getInstance().getEventListener().onLoginToPassportSuccess(code);
				break;
			case CALLBACK_LOGIN_FAIL:
				GameAccount.getInstance().getEventListener().onLoginToPassportFail(code, extra);
				break;
			case CALLBACK_LOGOUT_SUCCESS:
				GameAccount.getInstance().getEventListener().onLogoutSuccess();
				break;
			case CALLBACK_PAY_SUCCESS:
				// Pay events need a numeric code entry: "0" gives 0, but a missing code leaves "",
				// parseInt throws, and the reset below is skipped.
				GameAccount.getInstance().getEventListener().onPaySuccess(Integer.parseInt(code), orderIds, tradeNos, extra);
				break;
			case CALLBACK_PAY_FAIL:
				GameAccount.getInstance().getEventListener().onPayFail(Integer.parseInt(code), orderIds, tradeNos, extra);
				break;
			case CALLBACK_MODIFY_INFORMATION_SUCCESS:
				GameAccount.getInstance().getEventListener().onModifyPassportInformationSuccess();
				break;
			case CALLBACK_REGIST_SUCCESS:
				GameAccount.getInstance().getEventListener().onRegistToPassportSuccess(code);
				break;
			case CALLBACK_REGIST_FAIL:
				GameAccount.getInstance().getEventListener().onRegistToPassportFail(code, extra);
				break;
			// Binding success is reported through the auto-login success method, with no
			// arguments.
			case CALLBACK_AUTO_LOGIN_SUCCESS:
			case CALLBACK_BINDING_SUCCESS:
				GameAccount.getInstance().getEventListener().onAutoLoginSuccess();
				break;
			case CALLBACK_AUTO_LOGIN_FAIL:
				GameAccount.getInstance().getEventListener().onAutoLoginFail();
				break;
			case CALLBACK_NETWORK_NOT_CONNECT:
				GameAccount.getInstance().getEventListener().onNetworkNotConnect();
				break;
			// Both close codes, 107 and 1006, end in the login cancel method.
			case CALLBACK_CHOICE_BINDING_TOAST_CLOSE: 
			case CALLBACK_CHOICE_BINDING_CLOSE:
				GameAccount.getInstance().getEventListener().onLoginToPassportCancel();
				break;
			// Pay-screen closes become a pay failure with KPayParamsUtil.PAY_CANCEL and a null
			// extra, ignoring any stored extra.
			case CALLBACK_CHOICE_BINDING_PAY_TOAST_CLOSE:
			case CALLBACK_CHOICE_BINDING_PAY_CLOSE:
				GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_CANCEL, orderIds, tradeNos, null);
				break;
			// Unknown types are dropped with no listener call but still reset below.
			default:
				break;
			}	

			// Resetting after dispatch keeps the same event from being delivered a second time.
			mCallbackType = -1;			
			CALLBACK_DATA.clear();
		}
	}
}
