/*
 * Declares the data-monitor contract, joining the user, payment and exit callbacks with app and
 * activity lifecycle hooks and game events for login, roles, missions, virtual currency, function
 * codes, announcements and loading. XGWatchDog gets an implementation from
 * SDKFactory.getDataMonitor and reports API timings through onEvent. It passes a null role, the
 * event id as code, "time" as name, the elapsed milliseconds as value and the timing JSON object,
 * holding sessionId, start and end, as extra.
 */
package com.syverio.client.inner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syverio.client.api.callback.ExitCallBack;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PushInfo;
import com.syverio.client.api.entity.RoleInfo;

import org.json.JSONObject;

/**
 * Extending the three callback interfaces means an implementation can be passed wherever a
 * UserCallBack, PayCallBack or ExitCallBack is expected.
 */
public interface XGDataMonitor extends UserCallBack, PayCallBack, ExitCallBack {

	/**
	 * 角色一定级别的事件
	 * @param roleInfo 角色信息
	 * @param eventCode 事件代码
	 * @param eventName 事件名称
	 * @param eventValue 数值,该事件完成时的数值
	 * @param extra 额外参数
	 */
	public void onEvent(RoleInfo roleInfo, String eventCode, String eventName, int eventValue, JSONObject extra);

	/**
	 * Takes a callback URL string alongside the order, where XGChannel.pay takes a PayCallBack.
	 */
	public void onPay(Activity activity, PayInfo payInfo, String callBackUrl);

	public void login(Activity activity, String gameCode);

	public void logout(Activity activity, String gameCode);

	public void onApplicationAttachBaseContext(Context context);

	public void onApplicationCreate(Context context);

	public void onCreate(Activity activity);

	public void onStart(Activity activity);

	public void onResume(Activity activity);

	public void onPause(Activity activity);

	public void onStop(Activity activity);

	public void onRestart(Activity activity);

	public void onDestroy(Activity activity);

	public void onNewIntent(Activity activity, Intent intent);
	
	/**
	 * These three role events take a messageId, which XGChannel's one-argument role hooks do not.
	 */
	public void onEnterGame(RoleInfo roleInfo, String messageId);

	public void onCreateRole(RoleInfo roleInfo, String messageId);

	public void onRoleLevelUp(RoleInfo roleInfo, String messageId);

	/**
	 * Interface members are implicitly public, so this has the same access as the other
	 * declarations.
	 */
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public void onPayFinish(PayInfo payInfo);

	public void onPushMessage(PushInfo pushInfo);

	/**
	 * Mission events come in two overload families: this one takes missionId, messageId and
	 * channelId, the one below takes missionType, missionId, importance, missionLevel and
	 * channelId.
	 */
	public void onMissionBegin(RoleInfo roleInfo, String missionId, String messageId, String channelId);

	public void onMissionSuccess(RoleInfo roleInfo, String missionId, String messageId, String channelId);

	public void onMissionFail(RoleInfo roleInfo, String missionId, String messageId, String channelId);

	public void onNewUserMission(RoleInfo roleInfo);

	public void onMissionBegin(RoleInfo roleInfo, final String missionType, String missionId, int importance, int missionLevel, String channelId);

	public void onMissionSuccess(RoleInfo roleInfo, final String missionType, String missionId, int importance, int missionLevel, String channelId);

	public void onMissionFail(RoleInfo roleInfo, final String missionType, String missionId, int importance, int missionLevel, String channelId);

	public void onVirtualCurrencyPurchase(RoleInfo roleInfo, int orderAmount, String currencyType, int currencyAmount, String channelId);

	public void onVirtualCurrencyConsume(RoleInfo roleInfo, int currencyAmount, String currencyType, int source, String item, int itemAmount, String channelId);

	/**
	 * onVirtualCurrencyReward has three overloads, told apart by their parameter counts of seven,
	 * four and five.
	 */
	public void onVirtualCurrencyReward(RoleInfo roleInfo, final int currencyAmount, final String currencyType, int source, String item, final String importance, final String channelId);

	public void onVirtualCurrencyReward(RoleInfo roleInfo, final String missionType, int currencyAmount, String currencyType);

	public void onVirtualCurrencyReward(RoleInfo roleInfo, final String missionType, int currencyAmount, String currencyType, String channelId);

	/**
	 * onVirtalCurrencyPurchase and onVirtalCurrencyConsume are separate methods from the
	 * onVirtualCurrency ones, so an implementation must provide both.
	 */
	public void onVirtalCurrencyPurchase(RoleInfo roleInfo, int currencyAmount, String currencyType);

	public void onVirtalCurrencyPurchase(RoleInfo roleInfo, int currencyAmount, String currencyType, String channelId);

	public void onVirtalCurrencyConsume(RoleInfo roleInfo, String item, int amount, String channelId);

	/**
	 * Public and private function code use share one signature of role, message id, network URL,
	 * code and description.
	 */
	public void onPublicFunCodeUse(RoleInfo roleInfo, String messageId, String networkUrl, String funCode, String funDesc);

	public void onPrivateFunCodeUse(RoleInfo roleInfo, String messageId, String networkUrl, String funCode, String funDesc);

	public void setPingServer(String pingSvr);

	public void onGameLoadResource();

	public void onGameLoadConfig();
	
	public void onCloseAnnouncement();
	
	public void onOpenAnnouncement();
}
