package com.syverio.client.api;

import com.syverio.client.api.callback.MessageCallBack;

import java.util.List;

/**
 * setNotificaitonOnForeground takes its enable flag as a String, not a boolean. Tag and alias
 * methods return a boolean result. addLocalNotification takes the trigger time as separate
 * year-to-second fields, plus a repeat interval and count. setNoDisturbMode takes start and end as
 * separate hour and minute values.
 */
public interface IPush {
	
	/**
	 * 设置资源包名
	 * @param activityName 包名
	 */
	void setResourcePackageName(String activityName);
	
	/**
	 * 获取deviceToken
	 * @return
	 * 		返回设备唯一标识token
	 */
	String getToken();
	
	/**
	 * 设置前台运行时是否展示推送通知
	 * @param enable true/false
	 */
	void setNotificaitonOnForeground(String enable);
	
	/**
	 * 设置回调
	 * @param messageCallBack
	 */
	void setXGMessageCallBack(MessageCallBack messageCallBack);
	
	/**
	 * 添加本地定时通知
	 * @param id ：本地通知id
	 * @param year ：触发推送的年 
	 * @param month ：触发推送的月
	 * @param day ：触发推送的日 
	 * @param hour ：触发推送的小时 
	 * @param minute ：触发推送的分钟 
	 * @param second ：触发推送的秒 
	 * @param interval 重复间隔
	 * @param repeat 重复次数
	 */
	void addLocalNotification(int id, int year, int month, int day, int hour, int minute, int second, int interval, int repeat);
	
	/**
	 * 处理推送内容
	 * @param custom 需要处理的内容
	 */
	void dealWithCustomMessage(String custom);
	
	/**
	 * 处理推送内容
	 * @param action 需要处理的内容
	 * @param custom 需要处理的内容
	 */
	void dealWithCustomActions(String action, String custom);

	/**
	 * 处理notification 点击事件
	 * @param custom 需要处理的内容
	 */

	void dealWithNotificationMessage(String custom);
	
	/**
	 * 添加标签
	 * @param tags
	 * @return
	 */
	boolean addTag(String[] tags);
	
	/**
	 * 删除标签
	 * @param tags
	 * @return
	 */
	boolean delTag(String[] tags);
	
	/**
	 * 更新标签
	 * @param tags
	 * @return
	 */
	boolean updateTag(String[] tags);
	
	/**
	 * 设置静默时间
	 * @param startHour
	 * @param startMinute
	 * @param endHour
	 * @param endMinute
	 */
	void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute);
	
	/**
	 * 展示标签
	 * @return
	 */
	public List<String> listTag();
	
	/**
	 * 添加别名
	 * @param alias
	 * @param alias_type
	 * @return
	 */
	public boolean addAlias(String alias, String alias_type);
	
	/**
	 * 删除别名
	 * @param alias
	 * @param alias_type
	 * @return
	 */
	public boolean removeAlias(String alias, String alias_type);
	
	/**
	 * 覆盖别名
	 * @param alias
	 * @param alias_type
	 * @return
	 */
	public boolean addExclusiveAlias(String alias, String alias_type);
	
	/**
	 * 处理token
	 * @param token
	 */
	void dealWithDeviceToken(String token);

	void setPushCheck(String string);
}
