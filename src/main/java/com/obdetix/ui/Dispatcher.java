/*
 * Abstract IDispatcher that gives empty defaults for the lifecycle hooks, so a subclass need only
 * implement call and setWebInterface.
 */
package com.obdetix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public abstract class Dispatcher implements IDispatcher
{
	@Override
	public abstract void call(Activity mActivity, Bundle pBundle);

	@Override
	public abstract void setWebInterface(PopupActivity.WebHeaderInterface interface1, String headerName);
	
	@Override
	public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data)
	{
	}

	@Override
	public void onWindowFocusChanged(Activity mActivity, boolean hasFocus)
	{
		
	}

	@Override
	public void onPause()
	{
		
	}
	
	/**
	 * Reports the event as not consumed, although PopupActivity ignores this return value.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return false;
	}
}
