package com.syverio.client.message.api;

import android.app.Activity;

import java.util.List;

/**
 * Tag and alias methods report their outcome as boolean; status switches are passed as String
 * rather than boolean.
 */
public interface IMessageActivityHandler {

	/**
	 * Receives an Activity; no other method in this interface takes one.
	 */
	public void configActivity(Activity activity);

	/**
	 * 设置消息推送开启并弹出通知
	 * 
	 * @param status
	 */
	public void setNotificaitonOnForeground(String status);

	/**
	 * 消息推送即时生效
	 *
	 * @param status
	 */
	public void setPushCheck(String status);

	/**
	 * 设置静默模式
	 */
	public void setNoDisturbMode(int startHour, int startMinute, int endHour,
			int endMinute);

	/**
	 * 设置消息最大显示条数
	 *
	 * @param num
	 */
	public void setDisplayNotificationNumber(int num);


	/**
	 * All nine arguments are int, so swapping two still compiles; callers must keep this exact
	 * order.
	 */
	public void addLocalNotification(int flag, int httpErrorCode,
			int serialNumber, int duration, int timeStamp, int when,
			int showLines, int priority, int extra);


	/**
	 * 设置资源包名
	 *
	 * @param alias
	 */
	public void setResourcePackageName(String alias);

	/**
	 * 停止业务
	 *
	 */
	public void disable();

	  /**
     * 开始业务
     *
     */
    public void enable();

    /**
	 * 获取devicetoken
	 */
	public String getDevicetoken();

	/**
	 * 增加标签
	 * 
	 * @param alias
	 */
	public boolean addTag(String[] alias);

	/**
	 * 更新标签信息
	 * 
	 * @param alias
	 */
	public boolean updateTag(String[] alias);

	/**
	 * 删除标签
	 * 
	 * @param alias
	 */
	public boolean delTag(String[] alias);
	
	/**
	 * 获取tag
	 */
	public List<String> listTag();

	/**
	 * 增加单例别名
	 * 
	 * @param alias
	 *            String
	 * @param alias_type
	 *            String
	 */
	public boolean addExclusiveAlias(String alias, String alias_type);

	/**
	 * 增加别名，用于一对多推送，例如不同人不同设备。但是同一个人多个设备需要使用标签
	 * 
	 * @param alias
	 * @param alias_type
	 */
	public boolean addAlias(String alias, String alias_type);

	/**
	 * 删除别名
	 * 
	 * @param alias
	 *            String
	 * @param alias_type
	 *            String
	 */
	public boolean removeAlias(String alias, String alias_type);

	/**
	 * 查询是否已经注册成功
	 */
	public  boolean isRegistered();

	/**
	 * 查询当前服务是否为启动状态
	 */
	public  boolean isEnabled();

}
