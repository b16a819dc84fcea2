/*
 * Contract for the page handler that PopupActivity creates for each action. call starts the page
 * with the host Activity and the launch extras. The other methods receive the host's forwarded
 * events.
 */
package com.obdetix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public interface IDispatcher
{
	public void call(Activity mActivity, Bundle pBundle);

	/**
	 * Gives the handler the object to expose to the page's script under headerName.
	 */
	public void setWebInterface(PopupActivity.WebHeaderInterface interface1, String headerName);
	
	public void onActivityResult(Activity mActivity,int requestCode, int resultCode, Intent data);

	public void onWindowFocusChanged(Activity mActivity, boolean hasFocus);

	public void onPause();

	public boolean onTouchEvent(MotionEvent event);
}
