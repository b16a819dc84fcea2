package com.syverio.client.api;

import android.content.Context;

import com.syverio.client.api.callback.ActivityCallBack;
import com.syverio.client.api.callback.QueryMobileInfoCallBack;
import com.syverio.client.api.entity.BindMobileInfo;

/**
 * Interface fields are implicitly public static final, so both type strings are constants even
 * without the modifiers. In exchangeGiftCode the redemption code is the last string argument,
 * after roleId, not where the Javadoc lists it.
 */
public interface IActivity {
	
	/**
	 * Pass this value as openWebActivity's type to open the mobile binding page.
	 */
	public static String ACTIVITY_TYPE_MOBILE_BIND = "MOBILE_BIND";	//手机绑定活动
	/**
	 * Pass this value as openWebActivity's type to open gift code redemption.
	 */
	public static String ACTIVITY_TYPE_GIFT = "GIFT";				//礼包兑换
	
	/**
	 * 用Web控制体验活动
	 * 
	 * @param type {@link #ACTIVITY_TYPE_MOBILE_BIND} <br>
	 * 		{@link #ACTIVITY_TYPE_GIFT}
	 * @param uid uid
	 * @param token token
	 * @param serverCode 区服id
	 * @param roleId 角色id
	 */
	void openWebActivity(Context context, String type, String uid, String token, String serverCode, String roleId);

	/**
	 * 礼包兑换
	 * 
	 * @param uid uid
	 * @param token token
	 * @param code  兑换码
	 * @param serverCode 区服id
	 * @param roleId 角色id
	 * @param callBack 回调
	 */
	void exchangeGiftCode(String uid, String token, String serverCode, String roleId, String code, ActivityCallBack callBack);
	
	/**
	 * 发送短信验证码
	 * 
	 * @param bindMobileInfo
	 * @param callBack
	 */
	void sendCaptcha(BindMobileInfo bindMobileInfo, ActivityCallBack callBack);
	
	/**
	 * 绑定手机
	 * 
	 * @param bindMobileInfo
	 * @param code
	 * @param callBack
	 */
	void bindMobile(BindMobileInfo bindMobileInfo, String code, ActivityCallBack callBack);

	/**
	 * 获取绑定手机信息
	 * @param uid uid
	 * @param callBack
	 */
	void getBindInfo(String uid, QueryMobileInfoCallBack callBack);

	/**
	 * 查询绑定手机信息
	 * @param uid uid
	 * @param callBack
	 */
	void getBindInfoByUid(String uid, QueryMobileInfoCallBack callBack);

	/**
	 * 查询绑定手机信息
	 * @param mobile 待查询的手机号
	 * @param callBack
	 */
	void getBindInfoByMobile(String mobile, QueryMobileInfoCallBack callBack);
}
