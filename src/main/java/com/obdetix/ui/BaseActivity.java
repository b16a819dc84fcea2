/*
 * Base class whose view calls are sent to a separately held host Activity (the "proxy") rather
 * than to itself. The proxy and the previous proxy are kept in static fields, so every subclass
 * instance shares them.
 */
package com.obdetix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class BaseActivity extends Activity
{
	/**
	 * Static, so setProxy on any instance replaces the host for every subclass until it is set
	 * again.
	 */
	protected static Activity mProxyActivity;
	protected static Activity mLastProxyActivity;


	public static void setProxy(Activity proxyActivity)
	{
		mProxyActivity = proxyActivity;
	}

	public static Activity getProxy()
	{
		return mProxyActivity;
	}
	
	public static void setLastProxy(Activity lastProxyActivity)
	{
		mLastProxyActivity = lastProxyActivity;
	}

	public static Activity getLastProxy()
	{
		return mLastProxyActivity;
	}
	
	/**
	 * Empty and does not call super.onCreate, so the framework lifecycle is not run on this
	 * object.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
	}

	@Override
	public void setContentView(View view)
	{
		// When no proxy has been set, the view is silently dropped.
		if (null != mProxyActivity && mProxyActivity instanceof Activity)
		{
			mProxyActivity.setContentView(view);
		}
	}
	
}
