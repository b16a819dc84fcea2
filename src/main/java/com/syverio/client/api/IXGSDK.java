/*
 * Gathers the whole client surface into one type: it extends eight interfaces for lifecycle, data
 * monitoring, activities, live, share, push, feedback and questionnaires, and adds account,
 * payment, exit and name-based method calls, so an implementer must provide every inherited method
 * as well.
 */
package com.syverio.client.api;

import android.app.Activity;

import com.syverio.client.api.callback.ExitCallBack;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.callback.XGGenericCallBack;
import com.syverio.client.api.entity.PayInfo;

public interface IXGSDK extends IAndroidLifeCycle, IDataMonitor,IActivity,ILive ,IShare ,IPush ,IFeedback,IQuestionnaire
{

	/**
	 * Interface fields are implicitly public static final, so these strings are compile-time
	 * constants copied into the code that uses them.
	 */
	String XGVERSION = "2.2.14";
	String XG_BROADCAST_ACTION = "com.syverio.action";
	String XG_BROADCAST_PAYLOAD_KEY = "xgpayload";

	//common
	int getUserState();
	void setUserCallBack(UserCallBack userCallBack);
	
	//login logout
	void login(Activity activity, String extra);
	
	void logout(Activity activity, String extra);
	
	void switchAccount(Activity activity, String extra);
	
	void openUserCenter(Activity activity, String extra);
	
	//pay
	void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack);

	void bindAccount(Activity activity, String extra);
	
	void releaseResource(Activity activity, String extra);
	
	//method
	public boolean isMethodSupport(String name);

	/**
	 * Returns a plain Object, so callers must cast the result to whatever the named method
	 * produces.
	 */
	public Object callXGMethod(String name, Object params, XGGenericCallBack caller, String extra);

	public void setPingServer(String pingServer);

	public String getChannelId();

	public void exit(final Activity activity, final ExitCallBack exitCallBack, String extra);

	public boolean hasPackedChannel();

}
