/*
 * Bridges calls from the game engine, which pass only strings and numbers, to the SYVERIO SDK
 * singleton. JSON strings are turned into entity objects, booleans and ints are turned into
 * strings on the way back, and calls that need an Activity are run on the UI thread. One shared
 * instance loads an adapter class by name; the adapter supplies the current Activity and is handed
 * to the single callback object that receives SDK results. setCallback registers that callback as
 * the SDK's user, message and generic listener, while pay, exit, binding, sharing and gift-code
 * calls pass it directly.
 */
package com.syverio.client.api.unity3d;

import android.app.Activity;
import android.text.TextUtils;

import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.entity.BindMobileInfo;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.entity.QuestInfo;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.entity.ShareInfo;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.api.utils.XGLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meant to be used through getInstance, but the public constructor also allows separate instances,
 * each with its own adapter and callback.
 */
public class SYVERIOUnity3DWrapper {
	
	/**
	 * 加载Unity3D Adapter类
	 */
	public static final String UNITY3D_ADAPTER_CLASS = "com.syverio.client.api.unity3d.SYVERIOUnity3DAdapter";
	

	/**
	 * Stays null when the adapter class cannot be loaded, which makes getCurrentActivity return
	 * null for the life of this instance.
	 */
	private IUnity3DAdapter adapter;
	/**
	 * Created once in the constructor and shared with the SDK, so every result from every call
	 * goes to this one object.
	 */
	private SYVERIOUnity3DCallBack unity3dCallBack;
	/**
	 * Created lazily by getInstance and then reused for every later call.
	 */
	private static SYVERIOUnity3DWrapper sInstance = null;
	
	/**
	 * Logged by the activity-guarded methods when no Activity is available, just before they
	 * return without calling the SDK.
	 */
	private static final String ACTIVITY_NULL_ERROR_MSG = "activity为空";
	
	/**
	 * Order matters: the engine type is recorded first, then the adapter is loaded, and only then
	 * is the callback built. If the callback were built before loadAdapter, it would receive a
	 * null adapter.
	 */
	public SYVERIOUnity3DWrapper(){
		XGInfo.setGameEngine(XGInfo.GAME_ENGINE.UNITY3D);
		loadAdapter();
		unity3dCallBack = new SYVERIOUnity3DCallBack(adapter);
	}
	
	public static SYVERIOUnity3DWrapper getInstance(){
		// The first check skips locking once the instance exists.
		if(sInstance == null){
			synchronized (SYVERIOUnity3DWrapper.class) {
				// The second check, made under the class lock, stops two threads that both passed
				// the first check from each creating an instance.
				if(sInstance == null)
				sInstance = new SYVERIOUnity3DWrapper();
			}
		}
		return sInstance;
	}
	
	@SuppressWarnings("unchecked")
	private void loadAdapter(){
		try {
			// The class is resolved from the constant name at run time, so nothing here refers to
			// it at compile time. The cast is unchecked because of erasure.
			Class<IUnity3DAdapter> clazz = (Class<IUnity3DAdapter>) Class.forName(UNITY3D_ADAPTER_CLASS);
			// Requires an accessible no-argument constructor. Assigning to the interface-typed
			// field inserts a checked cast, so a class that does not implement IUnity3DAdapter
			// fails here with ClassCastException.
			adapter = clazz.newInstance();
		} catch (Exception e) {
			XGLog.e("can not find class " + UNITY3D_ADAPTER_CLASS);
		}
	}
	
	/**
	 * 设置SDK回调并初始化问卷
	 */
	public void setCallback(){
		// All three registrations use the same object, so user, message and generic events reach
		// one handler.
		SYVERIO.getInstance().setUserCallBack(unity3dCallBack);
		SYVERIO.getInstance().setXGMessageCallBack(unity3dCallBack);
		SYVERIO.getInstance().setXgGenericCallBack(unity3dCallBack);
		// The questionnaire is initialised with whatever Activity the adapter reports, which is
		// null if the adapter failed to load.
		SYVERIO.getInstance().initQuestionnaire(getCurrentActivity(), unity3dCallBack);
	}
	
	/**
	 * 调用sdk登陆接口 
	 * 游戏开发者需要重写此方法，开放给游戏接口，当玩家调用游戏中登陆时触发此方法
	 * @param customParams 自定义参数
	 */
	public void login(final String customParams){
		XGLog.i("SYVERIO Android login");
		// getCurrentActivity asks the adapter anew on each call. The check here and the lookup
		// inside run below are separate reads.
		if(getCurrentActivity() == null){
			XGLog.e(ACTIVITY_NULL_ERROR_MSG);
			return;
		}
		// runOnUiThread runs the Runnable at once if the caller is already on the UI thread;
		// otherwise it posts it to run later, so login returns before the SDK call may have
		// happened.
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The Activity is fetched again when the Runnable runs on the UI thread, not
				// captured from the earlier check.
				SYVERIO.getInstance().login(getCurrentActivity(), customParams);
			}
		});
	}
	
	/**
	 * 若游戏的支付方式为web支付，游戏的web端支付后返回游戏后，需要调用此接口，以刷新支付订单 
	 * 注意！！！ 游戏开发者若接入了web支付，则必须在每次进入游戏时调用
	 */
	public void onPayFinish(String payInfoJsonStr){
		XGLog.d("unity call onPayFinish.............");
		// Runs on the caller's thread with no Activity check. Malformed JSON becomes an empty
		// PayInfo through toPayInfo rather than a null.
		SYVERIO.getInstance().onPayFinish(toPayInfo(payInfoJsonStr));
	}
	
	/**
	 * 调用sdk登出接口 
	 * 游戏开发者需要重写此方法，开放给游戏接口，当玩家调用游戏中登出时触发此方法
	 * @param customParams
	 */
	public void logout(final String customParams){
		if(getCurrentActivity() == null){
			XGLog.e(ACTIVITY_NULL_ERROR_MSG);
			return;
		}
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().logout(getCurrentActivity(), customParams);
			}
		});
	}

	/**
	 * 调用sdk支付接口
	 * 游戏开发者需要重写此方法，开放给游戏接口，当玩家调用游戏中支付时触发此方法
	 * @param payInfoJsonStr 支付信息的json格式字符串
	 */
	public void pay(String payInfoJsonStr){
		if(getCurrentActivity() == null){
			XGLog.e(ACTIVITY_NULL_ERROR_MSG);
			return;
		}
		// Parsing happens on the calling thread, before posting, so the Runnable captures a ready
		// object.
		final PayInfo payInfo = toPayInfo(payInfoJsonStr);
		if(payInfo == null){
			// Failure result code 2000, with an empty transaction field, is reported through the
			// shared callback together with a blank PayInfo.
			PayResult result = new PayResult(2000, "convert payinfo from json failed", "");
			unity3dCallBack.onPayFail(new PayInfo(), result);
		}
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The callback passed here receives the payment success or failure.
				SYVERIO.getInstance().pay(getCurrentActivity(), payInfo, unity3dCallBack);
			}
		});

	}
	
	/**
	 * 获取用户token参数，用于校验该用户约等于该用户的userId
	 * 注意！！！ 游戏开发者若接入了该接口，则游戏登陆流处理必须为：客户端调用SDK登陆接口->等待login成功回调 -> 后台调用checktoken到SDK获取用户inF
	 * @return token
	 */
	public String getToken(){
		XGLog.d("unity call getToken.............");
		// Returns whatever the SDK holds on the caller's thread; no Activity is needed.
		return SYVERIO.getInstance().getToken();
	}

	
	/**
	 * 退出游戏，在调用些接口退出游戏时请确认游戏资源已释放
	 * 请重写此方法
	 * 可以在游戏主界面加入一个退出按钮，来监听退出事件，事件调用此方法,实现推出游戏（sdk也会弹出余留框）
	 * @param customParams 自定义参数 
	 */
	public void exit(final String customParams){
		if(getCurrentActivity() == null){
			XGLog.e(ACTIVITY_NULL_ERROR_MSG);
			return;
		}
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().exit(getCurrentActivity(), unity3dCallBack, customParams);
			}
		});
	}
	
	/**
	 * 释放SDK资源，建议游戏在退出游戏时进行调用，以优化游戏运行资源
	 * 请重写此方法以确保Android退出 
	 */
	public void releaseResource(final String customParams){
		if(getCurrentActivity() == null){
			XGLog.e(ACTIVITY_NULL_ERROR_MSG);
			return;
		}
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().releaseResource(getCurrentActivity(), customParams);
			}
		});
	}
	
	/**
	 * 调用sdk切换用户接口 
	 * 游戏开发者需要重写此方法，开放给游戏接口，当玩家调用游戏中切换用户时触发此方法
	 * @param customParams 自定义参数
	 */
	public void switchAccount(final String customParams){
		if(getCurrentActivity() == null){
			XGLog.e(ACTIVITY_NULL_ERROR_MSG);
			return;
		}
		getCurrentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SYVERIO.getInstance().switchAccount(getCurrentActivity(), customParams);
			}
		});
	}
	
	/**
	 * 查询用户状态，SDK登陆后会返回标记
	 * 目前纯版本SDK统一返回0，特殊SDK会返回对应userState，游戏客户端可根据userState的值进行可控风险管理
	 */
	public String getUserState(){
		// The SDK's numeric state is returned as its decimal text, for example 0 becomes "0", so
		// the engine side receives a string.
		return String.valueOf(SYVERIO.getInstance().getUserState());
	}
	
	/**
	 * 是否是当前渠道已打包进渠道SDK的游客包，如果是，可调用此接口，以进入渠道登陆流程
	 * 若游戏进入没有打包多个渠道的游客包，则无需调用此接口
	 * @return true，为当前渠道已经打包渠道sdk的游客包，false，为其他情况
	 */
	public String hasPackedChannel() {
		// Mapped to the literal strings "true" or "false" for the engine side rather than returned
		// as a boolean.
		return SYVERIO.getInstance().hasPackedChannel() ? "true" : "false";
	}
	
	/**
	 * 调用SDK接口进行账号绑定
	 * 游戏开发者需要重写此方法，开放给游戏接口，当玩家在游戏中发起账号绑定申请时触发此方法 
	 * @param customParams
	 */
	public void bindAccount(final String customParams){
		if(getCurrentActivity() == null){
			XGLog.e(ACTIVITY_NULL_ERROR_MSG);
			return;
		}
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().bindAccount(getCurrentActivity(), customParams);
			}
		});
	}
	
	/**
	 * 用户绑定功能，调用此接口进行手机号绑定
	 * 调用getBindInfoByMobile()接口设置监听回调，获取绑定结果 
	 * @param bindMobileInfoJson
	 */
	public void bindMobile(final String bindMobileInfoJson, final String vcode){
		XGLog.d("unity call bindMobile.............");
		if(getCurrentActivity() == null){
			XGLog.e(ACTIVITY_NULL_ERROR_MSG);
			return;
		}
		// Malformed JSON yields an empty BindMobileInfo, which is still sent. The verification
		// code is passed through unchanged.
		final BindMobileInfo bindMobileInfo = toBindMobileInfo(bindMobileInfoJson);
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().bindMobile(bindMobileInfo, vcode, unity3dCallBack);
			}
		});
		
	}
	
	/**
	 * 获取绑定信息回调监听
	 * @param customParams
	 */
	public void getBindInfo(String customParams){
		XGLog.d("unity call getBindInfo.............");
		// Runs on the caller's thread without an Activity check; the result arrives through the
		// shared callback.
		SYVERIO.getInstance().getBindInfo(customParams, unity3dCallBack);
	}
	
	/**
	 * 获取手机绑定回调监听
	 * @param customParams
	 */
	public void getBindInfoByMobile(String customParams){
		XGLog.d("unity call getBindInfoByMobile.............");
		// Same pattern as getBindInfo, but for the mobile-binding listener that bindMobile and
		// sendCaptcha report through.
		SYVERIO.getInstance().getBindInfoByMobile(customParams, unity3dCallBack);
	}
	
	/**
	 * 获取账号绑定回调监听
	 * @param customParams
	 */
	public void getBindInfoByUid(String customParams){
		XGLog.d("unity call getBindInfoByUid.............");
		// Same pattern as getBindInfo, for the account-binding listener.
		SYVERIO.getInstance().getBindInfoByUid(customParams, unity3dCallBack);
	}
	
	/**
	 * 用户绑定功能，调用此接口发送手机号验证码
	 * 调用getBindInfoByMobile()接口设置监听回调，获取验证码申请结果 
	 * @param bindMobileInfoJson
	 */
	public void sendCaptcha(final String bindMobileInfoJson){
		XGLog.d("unity call sendCaptcha.............");
		if(getCurrentActivity() == null){
			XGLog.e(ACTIVITY_NULL_ERROR_MSG);
			return;
		}
		
		// Parsed before posting; a parse failure sends an empty BindMobileInfo to the SDK.
		final BindMobileInfo bindMobileInfo = toBindMobileInfo(bindMobileInfoJson);
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().sendCaptcha(bindMobileInfo, unity3dCallBack);
			}
		});
		
	}
	
	/**
	 * 兑换礼包码
	 */
	public void exchangeGiftCode(final String uid, final String roleId, final String zoneId, final String serverId, final String cdkey){
		XGLog.d("unity call exchangeGiftCode.............");
		if(getCurrentActivity() == null){
			XGLog.e(ACTIVITY_NULL_ERROR_MSG);
			return;
		}
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The five identifiers are captured as final parameters and forwarded unchanged;
				// the exchange result goes to the shared callback.
				SYVERIO.getInstance().exchangeGiftCode(uid, roleId, zoneId, serverId, cdkey, unity3dCallBack);
			}
		});
	}
	
	/**
	 * 显示SDK用户中心
	 * @param customParams 
	 */
	public void openUserCenter(final String customParams){
		if(getCurrentActivity() == null){
			// Uses the same text as the constant, written out literally.
			XGLog.e("activity为空");
			return;
		}
		getCurrentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SYVERIO.getInstance().openUserCenter(getCurrentActivity(), customParams);
			}
		});
	}
	
	/**
	 * 显示SDK公告
	 */
	public void onOpenAnnouncement(){
		// Forwarded on the caller's thread without any Activity.
		SYVERIO.getInstance().onOpenAnnouncement();
	}
	
	/**
	 * 关闭SDK公告
	 */
	public void onCloseAnnouncement(){
		SYVERIO.getInstance().onCloseAnnouncement();
	}
	
	/**
	 * 显示SDK分享
	 * @param params
	 */
	public void openXgShare(String params) {
		XGLog.d("unity call openXgShare.............");
		// Malformed JSON yields an empty ShareInfo. The Activity is passed as returned, without
		// the null check that the methods above apply.
		ShareInfo shareInfo = toShareInfo(params);
		SYVERIO.getInstance().openXgShare(getCurrentActivity(), shareInfo, unity3dCallBack);
	}
	
	/**
	 * SDK分享
	 * @param params 分享信息的json格式字符串
	 */
	public void xgShare(String params) {
		XGLog.d("unity call xgShare.............");
		ShareInfo shareInfo = toShareInfo(params);
		// Unlike openXgShare and xgShareViaChannel, this call takes no Activity.
		SYVERIO.getInstance().xgShare(shareInfo, unity3dCallBack);
	}
	
	/**
	 * 通过渠道分享
	 * @param params 分享信息的json格式字符串
	 */
	public void xgShareViaChannel(String params) {
		XGLog.d("unity call xgShareViaChannel.............");
		ShareInfo shareInfo = toShareInfo(params);
		SYVERIO.getInstance().xgShareViaChannel(getCurrentActivity(), shareInfo, unity3dCallBack);
	}
	
	/**
	 * 添加本地推送
	 * @param year 年
	 * @param month 月
	 * @param date 日
	 * @param hourOfDay 时
	 * @param minute 分
	 * @param second 秒
	 * @param repeatNum 重复次数
	 * @param repeatInterval 重复间隔
	 * @param repeatUnit 重复间隔单位
	 */
	public void addLocalNotification(final int year, final int month, final int date, final int hourOfDay, final int minute, final int second,
			final int repeatNum, final int repeatInterval, final int repeatUnit) {
		XGLog.d("unity call addLocalNotification.............");
		// All nine values are captured as final ints and forwarded unchanged; no range check is
		// made here.
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().addLocalNotification(year, month, date, hourOfDay, minute, second, repeatNum, repeatInterval, repeatUnit);
			}
		});
	}

	/**
	 * 通知服务器更新玩家角色信息：例如玩家经验值的增加，角色等级的提升，装备属性提升
	 * 注意！！！ 请在每次角色等级变化时，调用该接口
	 * @param strJsonRoleInfo 玩家角色信息的json格式字符串,详情看接入文档参考
	 */
	public void onRoleLevelup(String strJsonRoleInfo) {
		// Runs on the caller's thread. Malformed JSON becomes an empty RoleInfo through
		// toRoleInfo, so the SDK always receives an object.
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		SYVERIO.getInstance().onRoleLevelup(roleinfo);
	}

	/**
	 * 当玩家首次加入游戏时
	 * 注意！！！ 请务必在游戏中调用一次该接口
	 * @param strJsonRoleInfo 玩家角色信息的json格式字符串,详情看接入文档参考
	 */
	public void onEnterGame(String strJsonRoleInfo) {
		// Same conversion as onRoleLevelup; only the SDK event differs.
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		SYVERIO.getInstance().onEnterGame(roleinfo);
	}

	/**
	 * 当玩家完成新手任务时
	 * 注意！！！ 请务必在游戏中给游戏新手一次该接口
	 * @param strJsonRoleInfo 玩家角色信息的json格式字符串,详情看接入文档参考
	 */
	public void onNewUserMission(String strJsonRoleInfo) {
		// Same conversion; the role JSON falls back to an empty RoleInfo.
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		SYVERIO.getInstance().onNewUserMission(roleinfo);
	}

	/**
	 * 当玩家完成角色创建
	 * 注意！！！ 请务必在游戏中给游戏新创建的角色调用一次该接口
	 * @param strJsonRoleInfo 玩家角色信息的json格式字符串,详情看接入文档参考
	 */
	public void onCreateRole(String strJsonRoleInfo) {
		// Same conversion; forwarded on the caller's thread.
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		SYVERIO.getInstance().onCreateRole(roleinfo);
	}
	
	/**
	 * 自定义事件
	 * @param strJsonRoleInfo 玩家角色信息的json格式字符串
	 * @param eventBodyJson 事件内容的json格式字符串，可为空
	 */
	public void onEvent(String strJsonRoleInfo, String eventId, String eventDesc, int eventValue, String eventBodyJson) {
		JSONObject eventBody = null;
		// An empty or null body string leaves eventBody null. For example "" stays null,
		// "{\"k\":1}" becomes a one-key object, and "abc" is logged and stays null.
		if (!TextUtils.isEmpty(eventBodyJson)) {
			try {
				eventBody = new JSONObject(eventBodyJson);
			} catch (JSONException e) {
				XGLog.e("parse json failed", e);
			}
		}
		// The role is parsed after the body; either parse can fail without stopping the event from
		// being sent.
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		SYVERIO.getInstance().onEvent(roleinfo, eventId, eventDesc, eventValue, eventBody);
	}
	
	/**
	 * 当游戏开始加载启动配置资源时
	 * 注意！！！ 请务必在游戏中调用统计
	 */
	public void onGameLoadConfig() {
		// A no-argument statistics call, forwarded directly.
		SYVERIO.getInstance().onGameLoadConfig();
	}
	
	/**
	 * 当游戏开始显示界面特效时
	 * 注意！！！ 请务必在游戏中调用统计
	 */
	public void onGameLoadResource() {
		// A no-argument statistics call, forwarded directly.
		SYVERIO.getInstance().onGameLoadResource();
	}
	
	/**
	 * 当通知服务器完成关卡开始事件
	 * 注意！！！ 请务必在完成关卡开始时通知服务器
	 * @param strJsonRoleInfo 玩家角色信息的json格式字符串,详情看接入文档参考
	 * @param missionId 关卡ID
	 * @param missionName 关卡名称
	 * @param missionType 关卡类型
	 * @param difficultyLevel 关卡难度
	 * @param extension 可选字段
	 */
	public void onMissionBegin(String strJsonRoleInfo, String missionId, String missionName, int missionType, int difficultyLevel, String extension) {
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		// The mission fields are forwarded unchanged; only the role string is converted.
		SYVERIO.getInstance().onMissionBegin(roleinfo, missionId, missionName, missionType, difficultyLevel, extension);
	}
	
	/**
	 * 当通知服务器完成关卡成功事件
	 * 注意！！！ 请务必在完成关卡时通知服务器
	 * @param strJsonRoleInfo 玩家角色信息的json格式字符串,详情看接入文档参考
	 * @param missionId 关卡ID
	 * @param missionName 关卡名称
	 * @param missionType 关卡类型
	 * @param difficultyLevel 关卡难度
	 * @param extension 可选字段
	 */
	public void onMissionSuccess(String strJsonRoleInfo, String missionId, String missionName, int missionType, int difficultyLevel, String extension) {
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		// Same shape as onMissionBegin, reporting success.
		SYVERIO.getInstance().onMissionSuccess(roleinfo, missionId, missionName, missionType, difficultyLevel, extension);
	}
	
	/**
	 * 当通知服务器完成关卡失败事件
	 * 注意！！！ 请务必在完成关卡失败时通知服务器
	 * @param strJsonRoleInfo 玩家角色信息的json格式字符串,详情看接入文档参考
	 * @param missionId 关卡ID
	 * @param missionName 关卡名称
	 * @param missionType 关卡类型
	 * @param difficultyLevel 关卡难度
	 * @param extension 可选字段
	 */
	public void onMissionFail(String strJsonRoleInfo, String missionId, String missionName, int missionType, int difficultyLevel, String extension) {
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		// Same shape as onMissionBegin, reporting failure.
		SYVERIO.getInstance().onMissionFail(roleinfo, missionId, missionName, missionType, difficultyLevel, extension);
	}
	
	/**
	 * 当通知服务器游戏产品花费虚拟币购买道具时
	 * 注意！！！ 请务必在游戏中完成此购买后调用此接口
	 * @param strJsonRoleInfo 玩家角色信息的json格式字符串,详情看接入文档参考
	 * @param virtualCurrencyNum 虚拟币数量
	 * @param virtualCurrencyType 兑换虚拟币使用的货币类型
	 * @param itemId 道具Id
	 * @param itemName 道具名称
	 * @param itemNum 购买数量
	 * @param extension 可选字段
	 */
	public void onVirtualCurrencyConsume(String strJsonRoleInfo, int virtualCurrencyNum, String virtualCurrencyType, int itemId, String itemName, int itemNum, String extension) {
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		// Numeric and text fields pass through as given; only the role JSON is parsed.
		SYVERIO.getInstance().onVirtualCurrencyConsume(roleinfo, virtualCurrencyNum, virtualCurrencyType, itemId, itemName, itemNum, extension);
	}

	/**
	 * 当通知服务器游戏产品花费法币购买虚拟币时
	 * 注意！！！ 请务必在游戏中完成此购买后调用此接口
	 * @param strJsonRoleInfo 玩家角色信息
	 * @param virtualCurrencyNum 虚拟币数量
	 * @param cashAmount 购买用的法币数量
	 * @param currencyType 法币类型
	 * @param extension 可选字段
	 */
	public void onVirtualCurrencyPurchase(String strJsonRoleInfo, int virtualCurrencyNum, String cashAmount, int currencyType, String extension) {
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		// The cash amount stays a string while the currency type is an int, exactly as the SDK
		// call takes them.
		SYVERIO.getInstance().onVirtualCurrencyPurchase(roleinfo, virtualCurrencyNum, cashAmount, currencyType, extension);
	}

	/**
	 * 当通知服务器玩家得到虚拟币奖励时
	 * 注意！！！ 请务必在完成此事件后调用此接口
	 * @param strJsonRoleInfo 玩家角色信息
	 * @param virtualCurrencyNum 虚拟币数量
	 * @param reason 虚拟币的来源
	 * @param taskId 任务id
	 * @param taskName 任务名称
	 * @param taskType 任务类型
	 * @param extension 可选字段
	 */
	public void onVirtualCurrencyReward(String strJsonRoleInfo, int virtualCurrencyNum, String reason, int taskId, String taskName, String taskType, String extension) {
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		// Forwarded with the parsed role; taskType stays a string.
		SYVERIO.getInstance().onVirtualCurrencyReward(roleinfo, virtualCurrencyNum, reason, taskId, taskName, taskType, extension);
	}

	/**
	 * 当玩家使用公共渠道兑换码时
	 * 注意!!! 请务必在完成事件后调用此接口
	 * @param strJsonRoleInfo 玩家角色信息
	 * @param publicFunCode 公共渠道兑换码
	 * @param giftSource 道具来源
	 * @param giftNew 礼包源
	 * @param extension 可选字段
	 */
	public void onPublicFunCodeUse(String strJsonRoleInfo, String publicFunCode, String giftSource, String giftNew, String extension) {
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		// Codes and sources are forwarded as strings, unchanged.
		SYVERIO.getInstance().onPublicFunCodeUse(roleinfo, publicFunCode, giftSource, giftNew, extension);
	}

	/**
	 * 当玩家使用私有渠道兑换码时
	 * 注意!!! 请务必在完成事件后调用此接口
	 * @param strJsonRoleInfo 玩家角色信息
	 * @param privateFunCode 私有渠道兑换码
	 * @param giftSource 道具来源
	 * @param giftNew 礼包源
	 * @param extension 可选字段
	 */
	public void onPrivateFunCodeUse(String strJsonRoleInfo, String privateFunCode, String giftSource, String giftNew, String extension) {
		final RoleInfo roleinfo = toRoleInfo(strJsonRoleInfo);
		// Same shape as onPublicFunCodeUse, for private codes.
		SYVERIO.getInstance().onPrivateFunCodeUse(roleinfo, privateFunCode, giftSource, giftNew, extension);
	}

	/**
	 * RoleInfo json字符串转RoleInfo对象
	 * @param roleInfoStr
	 * @return
	 */
	public RoleInfo toRoleInfo(String roleInfoStr){
		RoleInfo roleinfo = null;
		try {
			// For example "{}" parses to an empty JSONObject that is handed to parseJson, while
			// "not json" throws JSONException.
			JSONObject json = new JSONObject(roleInfoStr);
			roleinfo = RoleInfo.parseJson(json);
		} catch (JSONException e) {
			XGLog.e("set roleinfo failed", e);
			// On a parse failure a default RoleInfo is returned instead of null, so callers never
			// receive null from the exception path.
			roleinfo = new RoleInfo();
		}

		return roleinfo;

	}
	
	/**
	 * ShareInfo json字符串转ShareInfo对象
	 * @param shareInfoStr
	 * @return
	 */
	private ShareInfo toShareInfo(String shareInfoStr){
		ShareInfo shareInfo = null;
		try {
			// Same pattern as toRoleInfo; a parse failure returns a new ShareInfo. This converter
			// is private.
			JSONObject json = new JSONObject(shareInfoStr);
			shareInfo = ShareInfo.parseJson(json);
		} catch (JSONException e) {
			XGLog.e("set shareInfo failed", e);
			shareInfo = new ShareInfo();
		}
		
		return shareInfo;
	}
	
	/**
	 * PayInfo json字符串转PayInfo对象
	 * @param payInfoStr
	 * @return 
	 */
	public PayInfo toPayInfo(String payInfoStr){
		PayInfo payinfo = null;
		try {
			// A JSON parse failure returns a new PayInfo.
			JSONObject json = new JSONObject(payInfoStr);
			payinfo = PayInfo.parseJson(json);
		} catch (JSONException e) {
			XGLog.e("set payinfo failed", e);
			payinfo = new PayInfo();
		}
		
		return payinfo;
	}
	
	/**
	 * Converts JSON to BindMobileInfo; a parse failure is logged and a new, default BindMobileInfo
	 * is returned.
	 */
	public BindMobileInfo toBindMobileInfo(String bindMobileInfoStr){
		BindMobileInfo bindMobileInfo = null;
		try {
			JSONObject json = new JSONObject(bindMobileInfoStr);
			bindMobileInfo = BindMobileInfo.parseJson(json);
		} catch (JSONException e) {
			XGLog.e("set bindMobile failed", e);
			bindMobileInfo = new BindMobileInfo();
		}
		
		return bindMobileInfo;
	}
	
	/**
	 * 获取渠道ID
	 */
	public String getChannelId(){
		// Returned on the caller's thread.
		return SYVERIO.getInstance().getChannelId();
	}

	/**
	 * 检测该功能是否支持
	 */
	public boolean isMethodSupport(String methodName){
		// Lets the engine test a feature name before calling callXGMethod.
		return SYVERIO.getInstance().isMethodSupport(methodName);
	}
	
	/**
	 * 调用扩展功能
	 */
	public Object callXGMethod(String methodName, Object arg, String sign) {
		// The shared callback is inserted between arg and sign, so results of extension calls
		// arrive at the same handler as the other SDK events.
		return SYVERIO.getInstance().callXGMethod(methodName, arg, unity3dCallBack, sign);
	}
	
	/**
	 * 直播开始
	 * 如果没有从SDK主界面开始直播，则需要调用本接口以通知SDK监听直播内容
	 */
	public void xgLiveStart() {
		// Posted to the UI thread; the Activity is used only for posting.
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().xgLiveStart();
			}
		});
	}
	
	/**
	 * 直播停止
	 */
	public void xgLiveStop() {
		// Posted to the UI thread, mirroring xgLiveStart.
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().xgLiveStop();
			}
		});
	}
	
	/**
	 * 设置资源包名
	 */
	public void setResourcePackageName(final String packageName) {
		XGLog.d("unity call setResourcePackageName.............");
		// The name is captured as final and set on the UI thread.
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().setResourcePackageName(packageName);
			}
		});
	}
	
	/**
	 * 设置ping服务器
	 */
	public void setPingServer(String server) {
		XGLog.d("unity call setPingServer.............");
		// Unlike most setters here, it runs on the caller's thread.
		SYVERIO.getInstance().setPingServer(server);
	}
	
	/**
	 * 不打扰模式，接入后可默认开起勿扰模式，如不需要，不用接入，只要不调用这个方法，一直会收到推送
	 * @param startHour 不需要打扰的开始时间小时
	 * @param startMin 不需要打扰的开始时间分钟
	 * @param endHour 不需要打扰的结束时间小时
	 * @param endMin 不需要打扰的结束时间分钟
	 */
	public void setNoDisturbMode(final int startHour, final int startMin, final int endHour, final int endMin) {
		XGLog.d("unity call setNoDisturbMode.............");
		// The four hour and minute values are forwarded without validation.
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().setNoDisturbMode(startHour, startMin, endHour, endMin);
			}
		});
	}
	
	/**
	 * 设置APP在前台时是否显示推送消息
	 * @param isOpenOnForeground
	 */
	public void setNotificaitonOnForeground(final String isOpenOnForeground) {
		XGLog.d("unity call setNotificaitonOnForeground.............");
		// The flag stays a string; no conversion to boolean happens here.
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().setNotificaitonOnForeground(isOpenOnForeground);
			}
		});
	}
	
	/**
	 * Ture:将检查是否开启了推送开关和是否有权限，没有的话，不会注册
	 * @param isNeedCheck
	 */
	public void setPushCheck(final String isNeedCheck) {
		XGLog.d("unity call setPushCheck.............");
		// The flag stays a string and is forwarded as is.
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().setPushCheck(isNeedCheck);
			}
		});
	}
	
	/**
	 * (海外) 唤起反馈
	 */
	public void xgFeedBack(String number, String roleId, String sign) {
		XGLog.d("unity call xgFeedBack.............");
		// Runs on the caller's thread and passes the Activity without a null check.
		SYVERIO.getInstance().xgFeedBack(getCurrentActivity(), number, roleId, sign);
	}
	
	/**
	 * 打开网页
	 */
	public void openWebActivity(String url, String title, String type, String extra, String customParams) {
		XGLog.d("unity call openWebActivity.............");
		// Five strings are forwarded unchanged with the current Activity, on the caller's thread.
		SYVERIO.getInstance().openWebActivity(getCurrentActivity(), url, title, type, extra, customParams);
	}
	
	/**
	 * 中台：问卷调查入口(MISC)
	 * @param widthPercent 0到100，分辨率的百分比，很多机型分辨率会变，这个是根据分辨率缩放图片的比例，在分辨率中心下居中显示
	 * @param heightPercent 0到100
	 * @param customParams 自定义参数
	 */
	public void openXgQuestionnaire(final int widthPercent, final int heightPercent, final String customParams) {
		// The percentages, documented as 0 to 100, are not range-checked here.
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().openXgQuestionnaire(getCurrentActivity(), widthPercent, heightPercent, customParams);
			}
		});
	}
	
	/**
	 * 中台：问卷任务检测接口(MISC)
	 * @param roleJsonInfo 任务关联的游戏角色数据结构RoleInfo JOSN字符串
	 * @param missionId 任务ID
	 * @param missionName 任务名称
	 * @param customParams 自定义参数
	 */
	public void refreshQuestionnaire(final String roleJsonInfo, final String missionId, 
			final String missionName, final String customParams){
		// The role is parsed on the calling thread before posting, so the Runnable captures an
		// already-built object.
		final RoleInfo roleInfo = toRoleInfo(roleJsonInfo);
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().refreshQuestionnaire(roleInfo, missionId, missionName, customParams);
			}
		});
	}
	
	/**
	 * 中台:问卷任务检测接口(MISC)
	 * @param roleJsonInfo 任务关联的游戏角色数据结构RoleInfo
	 * @param questInfoJsonSt 任务数据结构QuestInfo
	 */
	public void refreshQuestionnaireByQuestInfo(final String roleJsonInfo, final String questInfoJsonSt) {
		final RoleInfo roleInfo = toRoleInfo(roleJsonInfo);
		// Both objects are parsed before posting; either one falls back to a default instance on
		// malformed JSON.
		final QuestInfo questInfo = toQuestInfo(questInfoJsonSt);
		
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SYVERIO.getInstance().refreshQuestionnaireByQuestInfo(roleInfo, questInfo);
			}
		});
	}
	
	/**
	 * Converts JSON to QuestInfo; a parse failure is logged and a new, default QuestInfo is
	 * returned.
	 */
	public QuestInfo toQuestInfo(String questInfoJsonStr){
		QuestInfo questInfo = null;
		try {
			JSONObject json = new JSONObject(questInfoJsonStr);
			questInfo = QuestInfo.parseJson(json);
		} catch (JSONException e) {
			XGLog.e("set questInfo failed", e);
			questInfo = new QuestInfo();
		}
		
		return questInfo;
	}
	
	/**
	 * 初始化直播推流地址
	 * @param url 推流地址
	 * @param type 状态类型
	 */
	public void initXgLiveRtmpUrl(final String url, final int type) {
		getCurrentActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The stream state type is forwarded as an int, and results go to the shared
				// callback.
				SYVERIO.getInstance().initXgLiveRtmpUrl(getCurrentActivity(), url, type, unity3dCallBack);
			}
		});
	}
	
	private Activity getCurrentActivity(){
		// Returns null when the adapter was never loaded; otherwise it returns whatever the
		// adapter reports, read anew on every call.
		return adapter != null ? adapter.getCurrentActivity() : null;
	}
}
