/*
 * A single shared entry point for login, logout, pay throttling and the config fetch that must
 * finish before the login screen opens. login clears any existing session, reports init timing,
 * then calls showLogin. If config is not loaded yet, getConfig starts one request and
 * getConfigRunnable checks again every 200 ms until initFlag is set, then opens
 * PassportLoginActivity. Short locks ignore repeat calls, 500 ms for login and 3 s for pay, and
 * posted runnables clear them. Session values come from KingSoftAccountData, and the login state
 * comes from the auth token in SdkPreference.
 */
package com.obdetix.sdk.module.dataresult;

import android.app.Activity;
import android.text.TextUtils;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.api.params.HttpParams;
import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.config.KingSoftConfig;
import com.obdetix.sdk.log.KLog;
import com.obdetix.sdk.module.view.PassportLoginActivity;
import com.obdetix.sdk.module.view.UserInfoActivity;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonUtil;
import com.obdetix.sdk.utils.DialogUtil;
import com.obdetix.sdk.utils.KsAsynThreadPool;
import com.obdetix.sdk.utils.SdkPreference;

import java.util.HashMap;

import org.json.JSONException;

public final class KingSoftAccount {
	
	private final String TAG = KingSoftAccount.class.getSimpleName();
	
	/**
	 * This is the last activity passed to login; getConfigRunnable and the loading dialog use it,
	 * not the activity given to showLogin.
	 */
	private Activity mActivity;
	private static KingSoftAccount ksAccount = null;
	
	/**
	 * Set when the config request ends, on success or failure, and never cleared here, so once it
	 * is true no further fetch starts.
	 */
	private boolean initFlag = false;
	/**
	 * Blocks a second request while one is in flight; init resets it to false.
	 */
	private boolean onGetting = false;
	private boolean isLockLogin = false;
	private boolean isLockPay = false;
	
	Runnable unlockRunnable = new Runnable() {		
		@Override
		public void run() {
			setLockLogin(false);
		}
	};
	
	Runnable unLockPayRunnable = new Runnable() {		
		@Override
		public void run() {
			setLockPay(false);
		}
	};
	
	public static KingSoftAccount getInstance(){
		if (ksAccount == null) {
			synchronized (KingSoftAccount.class) {
				if (ksAccount == null) {
					ksAccount = new KingSoftAccount();
				}
			}
		}
		return ksAccount;
	}
	
	public final void setAppId(String appId) {
		KingSoftConfig.setAppId(appId);
	}

	public void setAppKey(String appKey) {
		KingSoftConfig.setAppKey(appKey);
	}
	
	public String getUid() {
		return KingSoftAccountData.getInstance().getUid();
	}
	
	public String getPassportId() {
		return KingSoftAccountData.getInstance().getPassportId();
	}
	
	public String getPassportToken() {
		return KingSoftAccountData.getInstance().getPassportToken();
	}
	
	public boolean isLockLogin() {
		return isLockLogin;
	}

	public void setLockLogin(boolean isLockLogin) {
		this.isLockLogin = isLockLogin;
	}
	
	public boolean isLockPay() {
		return isLockPay;
	}

	public void setLockPay(boolean isLockPay) {
		this.isLockPay = isLockPay;
	}
	
	/**
	 * Checks only that a stored auth token is non-empty; isPassportLogin checks the passport id
	 * instead.
	 */
	public boolean isLogin() {
		return !TextUtils.isEmpty(SdkPreference.getAuthToken());
	}
	
	public final boolean isPassportLogin(){
		boolean isLogin = false;
		
		if(!TextUtils.isEmpty(KingSoftAccountData.getInstance().getPassportId())){
			isLogin = true;
		}
		
		return isLogin;
	}
	
	public final void login(Activity activity, long currentTime) {
		mActivity = activity;
		
		// Calls within 500 ms of an accepted login are ignored, because the lock is set below and
		// cleared by unlockRunnable.
		if(!isLockLogin) {
			// An existing session is cleared first, so the login flow always starts signed out.
			if(isLogin()) {
				KingSoftAccountData.getInstance().clearOAuth();
				KingSoftAccountData.getInstance().clearAccountSession();
			}
			
			CommonUtil.handleUncaughtException(SdkApplication.getContext());
			init(activity, currentTime);
			showLogin(activity);			
			isLockLogin = true;				
			KsAsynThreadPool.getInstance().postDelay(this.unlockRunnable, 500);
		}
	}
	
	/**
	 * 用于支付处理的处理方法
	 */
	public final void pay() {		
		// Only toggles the lock: the first call sets it for 3000 ms and calls made during that
		// time change nothing; callers read isLockPay.
		if(!isLockPay) {
			isLockPay = true;
			KsAsynThreadPool.getInstance().postDelay(this.unLockPayRunnable, 3 * 1000);
		}
	}
	
	public final void showUserInfomation(Activity activity) {
		AndroidUtil.intent(activity, UserInfoActivity.class, "", "");
	}
			
	/**
	 * 获取用户的基本信息
	 */
	public final HashMap<String, String> getUserInfo() {
		return KingSoftAccountData.getInstance().getUserInfo();
	}
	
	/**
	 * Cancels any pending config poll and resets onGetting so a new fetch can start. dis is the
	 * elapsed time in ms since currentTime, for example 1200 when called 1.2 s later.
	 */
	public final void init(Activity activity, long currentTime) {
		KsAsynThreadPool.getInstance().removeHandlerRunnable(this.getConfigRunnable);
		onGetting = false;
		
		long lastTime = System.currentTimeMillis();
		long dis = lastTime - currentTime;
		HttpMethod.logstat(activity, HttpParams.initReport(dis));	
	}
	
	private final void getConfig(final Activity activity) {
		KLog.debug(TAG, "getConfig", "get config..");
		
		if (!onGetting) {
			onGetting = true;
			DialogUtil.showLoading(mActivity, "Loading..", false);
			HttpMethod.getConfigCall(activity, new HttpResponse.RequestListener() {				
				@Override
				public void onSuccess(String result) {
					DialogUtil.hideLoading(activity);
					initFlag = true;
					onGetting = false;
					try {						
						KingSoftConfig.setConfig(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}				
				@Override
				public void onFailure(int statusCode) {
					// On failure an empty config is stored and initFlag is still set, so the
					// waiting poll stops and the login screen opens anyway.
					try {						
						KingSoftConfig.setConfig("");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					DialogUtil.hideLoading(activity);
					initFlag = true;
					onGetting = false;
				}
			});
		}
	}

	public final void showLogin(Activity activity) {		
		// The first call fetches config and starts polling; once initFlag is true, this same
		// method opens the login activity.
		if (!initFlag) {
			getConfig(activity);
			KsAsynThreadPool.getInstance().postDelay(this.getConfigRunnable, 200);
		} else {
			AndroidUtil.intent(activity, PassportLoginActivity.class, "", "");
		}
	}
	
	private Runnable getConfigRunnable = new Runnable() {

		@Override
		public void run() {
			// Re-posts itself every 200 ms while waiting, so a request taking 1 s means about five
			// checks before login opens.
			if (!initFlag) {
				KsAsynThreadPool.getInstance().postDelay(getConfigRunnable, 200);
			} else {
				showLogin(mActivity);
			}
		}
	};
	
	/**
	 * Clears the session, token and auto-login, reports the session time, tells the listener
	 * directly rather than through ActionCallback, then drops any pending callback.
	 */
	public final void logout(Activity activity, long currentTime) {
		KingSoftAccountData.getInstance().clearOAuth();
		KingSoftAccountData.getInstance().clearAccountSession();
		SdkPreference.clearToken();
		SdkPreference.setAutoLogin(false);
		long lastTime = System.currentTimeMillis();
		long dis = lastTime - currentTime;
		HttpMethod.logstat(activity, HttpParams.userExitReport(dis));

		GameAccount.getInstance().getEventListener().onLogoutSuccess();
		ActionCallback.clearCallBack();
	}
}
