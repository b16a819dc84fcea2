/*
 * Forwards application attach, create and terminate to the shared SDK instance, each only after
 * the superclass method has run.
 */
package com.syverio.client.api;

import android.content.Context;

import com.obdetix.sdk.SdkApplication;

/**
 * 游戏实现SDK 提供的Application,则必须调用如下接口以保证初始化顺序.
 * 如果游戏继承SDK提供的Application，则游戏可以重载除下面以外的接口作自己的处理。
 */
public class XGApplication extends SdkApplication {
	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// Runs after super.attachBaseContext, so the base context is already attached when the SDK
		// receives it.
		SYVERIO.getInstance().onApplicationAttachBaseContext(context);
	}
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	SYVERIO.getInstance().onApplicationCreate(this);
    }

	@Override
	public void onTerminate() {
    	super.onTerminate();
    	SYVERIO.getInstance().onApplicationTerminate(getApplicationContext());
	}
}
