/*
 * Gives a game one shared entry point: a lazily created single instance passes init, pay, logout
 * and user-center requests to the shared KingSoftAccount and PayCommander objects, after initSDK
 * has stored the debug flag and app credentials.
 */
package com.obdetix.sdk.config;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.sdk.module.dataresult.KingSoftAccount;
import com.obdetix.sdk.module.pay.PayCommander;
import com.obdetix.sdk.utils.Hashon;

import java.util.HashMap;

public class KSGameSdk {
	
	private static final String CLASS_NAME = KSGameSdk.class.getSimpleName();
    private static final String APPID = "appid";
    private static final String APPKEY = "appkey";
    private static KSGameSdk ksGameSdk = null;	
    private KSGameSdk() {}
	/**
	 * Creates the instance on the first call while holding the class lock; every later call
	 * returns that same object.
	 */
	public static KSGameSdk getInstance(){
		synchronized (KSGameSdk.class) {
			if (null == ksGameSdk) {
				synchronized (KSGameSdk.class) {
					if (null == ksGameSdk) {
						ksGameSdk = new KSGameSdk();
					}
				}
			}
		}
		return ksGameSdk;
	}

    /**
     * initSDK
     * @param ctx                                    context
     * @param debugMode                              是否为Debug模式
     * @param appid                                  appId
     * @param appkey                                 appKey
     * @param listener                               callback
     * @throws KSCallbackListenerNullException
     * @return void    返回类型
     * @Title: initSDK
     */
    public void initSDK(Activity ctx, boolean debugMode,String appid,String appkey,KSCallbackListener<String> listener) throws KSCallbackListenerNullException {
    	
        //设置是否为Debug模式
        Session.setDebug(debugMode);
        // The debug flag and credentials are stored before the null check below, so a call that
        // ends in failure still replaces any values stored earlier, even with null.
        KingSoftConfig.setAppId(appid);
        KingSoftConfig.setAppKey(appkey);
        
        long firtTime = System.currentTimeMillis();
        
        // Only null is rejected, so empty strings pass. Type 1 with "success" means the arguments
        // were present and login was started with the current time; type 0 with "failure" means
        // ctx, appid or appkey was null and no login was started.
        if (null != ctx && null != appid && null != appkey) {
            KingSoftAccount.getInstance().login(ctx, firtTime);
            listener.callback(1, "success");
        } else {
            listener.callback(0, "failure");
        }
        
        
    }
    
    /**
     * 支付
     * @param activity        activity
     * @param payRequest        支付详细信息
     * @return void    返回类型
     * @Title: pay
     */
    @SuppressWarnings("static-access")
	public void pay(Activity activity, HashMap<String, Object> payRequest) {
        Bundle bundle = new Bundle();
        Hashon hashon = new Hashon();
        String payRequest1 = hashon.fromHashMap(payRequest);
        bundle.putString("payRequest", payRequest1);
        // When the account reports pay as locked, the request is dropped with no callback.
        // Otherwise the account's pay step runs first, then the commander gets the map, serialized
        // to a string under the bundle key payRequest.
        if(!KingSoftAccount.getInstance().isLockPay()){
            //锁定支付，防止重复点击
            KingSoftAccount.getInstance().pay();
            PayCommander.getInstance().pay(activity,bundle);
        }

    }
    
    /**
     * 登出
     * @param activity        activity
     * @return void    返回类型
     * @Title: logout
     */
    public void logout(Activity activity) {
    	long firtTime = System.currentTimeMillis();
        KingSoftAccount.getInstance().logout(activity, firtTime);
    }


    /**
     * 显示用户信息界面，一般点击设置、用户中心时使用
     * @param activity        activity
     * @return void    返回类型
     * @Title: userInfoCenter
     */
    public void userInfoCenter(Activity activity) {
        KingSoftAccount.getInstance().showUserInfomation(activity);
    }

}
