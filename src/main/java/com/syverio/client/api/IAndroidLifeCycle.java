package com.syverio.client.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Mirrors Application and Activity callbacks. The host must forward each one, passing the current
 * Activity, or the SDK misses that lifecycle step.
 */
public interface IAndroidLifeCycle {
	
	/**
	 * XGApplication calls this after super.attachBaseContext, so it runs before
	 * onApplicationCreate.
	 */
	public void onApplicationAttachBaseContext(Context context);
	
	/**
	 * XGApplication calls this after super.onCreate and passes the Application itself as context.
	 */
	public void onApplicationCreate(Context context);
	
	/**
	 * 生命终止
	 * 
	 * @param context
	 */
	public void onApplicationTerminate(Context context);
	
	/**
	 * @param context
	 */
	public void onCreate(Activity context);

	/**
	 * 
	 * @param context
	 */
	public void onStart(Activity context);
	
	/**
	 * 
	 * @param context
	 */
	public void onStop(Activity context);

	
	/**
	 * @param context
	 */
	public void onResume(Activity context);
	
	
	/**
	 * @param context
	 */
	public void onPause(Activity context);

	/**
	 * 重新进入游戏时触发逻辑
	 * 
	 * @param context
	 */
	public void onRestart(Activity context);
	
	/**
	 * 释放资源
	 * 
	 * @param context
	 */
	public void onDestroy(Activity context);
	
	
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);
	
	/**
	 * Same arguments as onActivityResult, but it returns a boolean the host receives back.
	 */
	public boolean onActivityResultWithPropagationStopRet(Activity context, int requestCode, int resultCode, Intent data);

	/**
	 *
	 * @param activity       activity
	 * @param requestCode    权限申请ID
	 * @param permissions    请求权限的英文列表
	 * @param grantResults	 授权状态
	 */
	void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);


	
	/**
	 * 横竖屏切换触发
	 * 
	 * @param context
	 * @param savedInstanceState 新的配置
	 */
	public void onConfigurationChanged(Activity context, Configuration savedInstanceState);
	
	
	/**
	 * @param context
	 * @param savedInstanceState
	 */
	public void onSaveInstanceState(Activity context, Bundle savedInstanceState);
	
	public void onNewIntent(Activity context, Intent intent);
	
	/***
	 * 
	 * @param context
	 * @param keyCode
	 * @param event
	 */
	public boolean onKeyDown(Activity context, int keyCode, KeyEvent event);
	
	public void onBackPressed(Activity context);
	
}
