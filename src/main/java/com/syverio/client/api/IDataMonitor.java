package com.syverio.client.api;

import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PushInfo;
import com.syverio.client.api.entity.RoleInfo;

import org.json.JSONObject;

/**
 * 数据监控接口.
 */
public interface IDataMonitor {
		
	/**
	 * 游戏config载入开始
	 */
	public void onGameLoadConfig();
	
	/**
	 * 游戏资源开始载入
	 */
	public void onGameLoadResource();

	/**
	 * 新手引导
	 */
	public void onNewUserMission(RoleInfo roleInfo);
		
	/**
	 * 任务开始
	 * @param roleInfo 	角色在游戏的信息
	 * @param missionId 	任务唯一ID
	 * @param missionName   任务名
	 * @param missionType   任务种类
	 * @param difficulty 		  难度
	 * @param extra 	额外信息
	 */
	public void onMissionBegin(RoleInfo roleInfo, String missionId, String missionName, int missionType, int difficulty, String extra);
	
	/**
	 * 任务完成
	 * @param roleInfo 	角色在游戏的信息
	 * @param missionId 	任务唯一ID
	 * @param missionName   任务名
	 * @param missionType   任务种类
	 * @param difficulty 	难度
	 * @param extra 			额外信息
	 */
	public void onMissionSuccess(RoleInfo roleInfo, String missionId, String missionName, int missionType, int difficulty, String extra);
	
	/**
	 * 任务失败
	 * @param roleInfo 	角色在游戏的信息
	 * @param missionId 	任务唯一ID
	 * @param missionName   任务名
	 * @param missionType   任务种类
	 * @param difficulty 	难度
	 * @param extra 			额外信息
	 */
	public void onMissionFail(RoleInfo roleInfo, String missionId, String missionName, int missionType, int difficulty, String extra);

	/**
	 * 游戏内购买虚拟货币
	 * @param roleInfo 	角色在游戏的信息
	 * @param cash 			真实货币
	 * @param payType 		充值方式
	 * @param virtualCurrency
	 * @param orderId 		消费Id(游戏自己定即可)
	 */
	public void onVirtualCurrencyPurchase(RoleInfo roleInfo, int cash, String payType, int virtualCurrency, String orderId);
	
	/**
	 * 游戏中用虚拟货币直接购买物品（不包含游戏随机发放的物品）
	 * @param roleInfo 	  角色在游戏的信息
	 * @param virtualCurrency  消耗的虚拟货币数量
	 * @param orderId     消费Id(游戏自己定即可)
	 * @param itemCount 	  商品数量
	 * @param itemType 		商品类型
	 * @param itemPrice 	单件物品支付多少虚拟货币
	 * @param extra 			额外信息
	 */
	public void onVirtualCurrencyConsume(RoleInfo roleInfo, int virtualCurrency, String orderId, int itemCount, String itemType, int itemPrice, String extra);
	
	/**
	 * 通过游戏任务中产出的虚拟货币
	 * @param roleInfo 	 角色在游戏的信息
	 * @param virtualCurrency  数量
	 * @param orderId     订单Id
	 * @param count 			产生物品数量
	 * @param reason 			产生理由
	 * @param item 			产生物品
	 * @param extra 			额外信息
	 */
	public void onVirtualCurrencyReward(RoleInfo roleInfo, int virtualCurrency, String orderId, int count, String reason, String item, String extra);
	
	
	/**
	 * 角色创建 
	 * @param roleInfo 	角色在游戏的信息
	 */
	public void onCreateRole(RoleInfo roleInfo);

	/**
	 * 进入游戏（游戏角色在当前服务器登陆，玩家登入）
	 * @param roleInfo 	角色在游戏的信息
	 */
	public void onEnterGame(RoleInfo roleInfo);

	/**
	 * 玩家升级
	 * @param roleInfo 	角色在游戏的信息(level需要有效)
	 */
	public void onRoleLevelup(final RoleInfo roleInfo);
	
	/**
	 * 返回公共公告视图事件
	 * @param roleInfo 	角色在游戏的信息
	 * @param itemId    当前选中值
	 * @param itemName 功能描述
	 * @param funcName 	  功能名称
	 * @param extra   	额外信息
	 */
	public void onPublicFunCodeUse(RoleInfo roleInfo, String itemId, String itemName, String funcName, String extra);
	
	/**
	 *返回个人公告视图事件
	 * @param roleInfo 	角色在游戏的信息
	 * @param itemId 当前选中值
	 * @param itemName 功能描述
	 * @param funcName 	 功能名称
	 * @param extra   	额外信息
	 */
	public void onPrivateFunCodeUse(RoleInfo roleInfo, String itemId, String itemName, String funcName, String extra);
	
	/**
	 *公告弹出
	 */
	public void onOpenAnnouncement();
	
	/**
	 *公告关闭
	 */
	public void onCloseAnnouncement();
	
	/**
	 *推送消息事件
	 */
	public void onPushMessage(PushInfo pushInfo);
	
	/**
	 *支付完成事件
	 */
	public void onPayFinish(PayInfo payInfo);
	
	/**
	 * 自定义事件
	 * @param roleInfo 	角色在游戏的信息
	 * @param eventId 事件ID
	 * @param eventName 事件名
	 * @param val 事件值
	 * @param map 事件附加数据
	 */
	public void onEvent(RoleInfo roleInfo, String eventId, String eventName, int val, JSONObject map);

}
