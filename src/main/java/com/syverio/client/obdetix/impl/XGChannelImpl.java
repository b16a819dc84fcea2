package com.syverio.client.obdetix.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.config.KSCallbackListener;
import com.obdetix.sdk.config.KSGameSdk;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.XGChannel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 金山通行证渠道(obdetix): 把SYVERIO的调用转给通行证SDK(KSGameSdk),
 * 再把GameAccount上绑定的EventListener收到的结果经UserCallBack/PayCallBack交回游戏
 */
public class XGChannelImpl extends XGChannel {
	public static final String CHANNEL_ID = "obdetix";
	private static final int SUCCESS = 200;
	private static final int FAIL = 2000;

	private PayInfo mPayInfo;
	private PayCallBack mPayCallBack;
	private RoleInfo mRoleInfo;

	private final GameAccount.EventListener listener = new GameAccount.EventListener() {
		@Override
		public void onLoginToPassportSuccess(String passportID) {
			loginSuccess();
		}

		@Override
		public void onLoginToPassportFail(String errorCode, String errorInfo) {
			loginFail(errorCode, errorInfo);
		}

		@Override
		public void onRegistToPassportSuccess(String passportId) {
			loginSuccess(); // 注册成功即已登录
		}

		@Override
		public void onRegistToPassportFail(String errorCode, String errorInfo) {
			loginFail(errorCode, errorInfo);
		}

		@Override
		public void onModifyPassportInformationSuccess() {
		}

		@Override
		public void onAutoLoginFail() {
			loginFail("autoLogin", "auto login failed");
		}

		@Override
		public void onNetworkNotConnect() {
			payResult(false, "network", "network not connected", null);
		}

		@Override
		public void onLogoutSuccess() {
			if (mUserCallBack != null) {
				mUserCallBack.onLogoutFinish(SUCCESS, "logout success");
			}
		}

		@Override
		public void onQuickLoginSuccess(String uid) {
			loginSuccess();
		}

		@Override
		public void onLoginToPassportCancel() {
			if (mUserCallBack != null) {
				mUserCallBack.onLoginCancel(FAIL, "login canceled");
			}
		}

		@Override
		public void onQuickLoginFail(String errorInfo) {
			loginFail("quickLogin", errorInfo);
		}

		@Override
		public void onAutoLoginSuccess() {
			loginSuccess();
		}

		@Override
		public void onShareSuccess(String platform) {
		}

		@Override
		public void onShareFail(String platform, String errorInfo) {
		}

		@Override
		public void onPaySuccess(int pay_type, String order_id, String goodsType, String goodsExt) {
			payResult(true, String.valueOf(pay_type), "pay success", order_id);
		}

		@Override
		public void onPayFail(int pay_type, String order_id, String goodsType, String goodsExt) {
			payResult(false, String.valueOf(pay_type), "pay failed", order_id);
		}
	};

	private void loginSuccess() {
		GameAccount account = GameAccount.getInstance();
		JSONObject auth = new JSONObject();
		try {
			auth.put("authToken", account.getToken());
			auth.put("uid", account.getUid());
			auth.put("passportId", account.getPassportId());
			auth.put("accountType", account.getAccoutType());
			auth.put("channelId", CHANNEL_ID);
			auth.put("appId", XGInfo.getXGAppId());
		} catch (JSONException e) {
			XGLog.e("build authInfo failed", e);
		}
		if (mUserCallBack != null) {
			mUserCallBack.onLoginSuccess(SUCCESS, Base64.encodeToString(auth.toString().getBytes(), Base64.NO_WRAP));
		}
	}

	private void loginFail(String code, String msg) {
		if (mUserCallBack != null) {
			mUserCallBack.onLoginFail(FAIL, msg, code);
		}
	}

	/** 只回答正在进行的那笔支付; 带上游戏订单号和通行证订单号(orderId) */
	private void payResult(boolean success, String channelCode, String msg, String orderId) {
		PayCallBack callBack = mPayCallBack;
		PayInfo payInfo = mPayInfo;
		if (callBack == null) {
			return;
		}
		mPayCallBack = null;
		mPayInfo = null;
		if (success) {
			callBack.onPaySuccess(payInfo, new PayResult(SUCCESS, msg, channelCode, payInfo.getGameTradeNo(), orderId));
		} else {
			callBack.onPayFail(payInfo, new PayResult(FAIL, msg, channelCode, payInfo.getGameTradeNo(), orderId));
		}
	}

	private static String or(String value, String other) {
		return TextUtils.isEmpty(value) ? (other == null ? "" : other) : value;
	}

	@Override
	public String getChannelId() {
		return CHANNEL_ID;
	}

	@Override
	public void onCreate(Activity activity) {
		GameAccount.getInstance().bindEventListener(listener);
		if (mUserCallBack == null) {
			return;
		}
		if (TextUtils.isEmpty(XGInfo.getXGAppId()) || TextUtils.isEmpty(XGInfo.getXGAppKey())) {
			mUserCallBack.onInitFail(FAIL, "XgAppId/XgAppKey not set", CHANNEL_ID);
		} else {
			mUserCallBack.onInitSuccess(SUCCESS, "init success", CHANNEL_ID);
		}
	}

	@Override
	public void login(Activity activity, String appCode) {
		GameAccount.getInstance().bindEventListener(listener);
		try {
			// 通行证SDK的initSDK: 设置appid/appkey并打开登录界面
			KSGameSdk.getInstance().initSDK(activity, false, XGInfo.getXGAppId(), XGInfo.getXGAppKey(), new KSCallbackListener<String>() {
				@Override
				public void callback(int type, String result) {
					if (type != 1) {
						loginFail(String.valueOf(type), result);
					}
				}
			});
		} catch (Exception e) {
			XGLog.e("passport initSDK failed", e);
			loginFail("init", String.valueOf(e.getMessage()));
		}
	}

	@Override
	public void logout(Activity activity, String gameCode) {
		KSGameSdk.getInstance().logout(activity);
	}

	@Override
	public void switchAccount(Activity activity, String gameCode) {
		logout(activity, gameCode);
		login(activity, gameCode);
	}

	@Override
	public void openUserCenter(Activity activity, String gameCode) {
		KSGameSdk.getInstance().userInfoCenter(activity);
	}

	@Override
	public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
		mPayInfo = payInfo;
		mPayCallBack = payCallBack;
		RoleInfo role = mRoleInfo == null ? new RoleInfo() : mRoleInfo;
		HashMap<String, Object> payRequest = new HashMap<String, Object>();
		payRequest.put("productId", or(payInfo.getProductId(), ""));
		payRequest.put("productName", or(payInfo.getProductName(), ""));
		payRequest.put("productDec", or(payInfo.getProductDesc(), payInfo.getProductName()));
		payRequest.put("Price", payInfo.getPayAmount());
		payRequest.put("amount", payInfo.getProductQuantity() > 0 ? payInfo.getProductQuantity() : 1);
		payRequest.put("priceTitle", or(payInfo.getCurrencyName(), ""));
		payRequest.put("serverId", or(payInfo.getServerId(), role.getServerId()));
		payRequest.put("serverName", or(role.getServerName(), ""));
		payRequest.put("roleId", or(payInfo.getRoleId(), role.getRoleId()));
		payRequest.put("roleName", or(payInfo.getRoleName(), role.getRoleName()));
		payRequest.put("ext", or(payInfo.getGameTradeNo(), ""));
		KSGameSdk.getInstance().pay(activity, payRequest);
	}

	@Override
	public void onCreateRole(RoleInfo roleInfo) {
		mRoleInfo = roleInfo;
	}

	@Override
	public void onEnterGame(RoleInfo roleInfo) {
		mRoleInfo = roleInfo;
	}

	@Override
	public void onRoleLevelup(RoleInfo roleInfo) {
		mRoleInfo = roleInfo;
	}
}
