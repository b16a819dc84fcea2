/*
 * Starts pages and runs them inside a host Activity that is held as the proxy. show and
 * showForResult start ProxyActivity with an "action" code and extra values. onCreate reads the
 * action, resets shared ViewType state, builds the page handler through PopupActivityBuilder,
 * attaches WebHeaderInterface under "AndroidHeader" and calls the handler. Later result, focus,
 * touch and pause events are passed to that handler. The pending callbacks in ActionCallback
 * decide whether closing the page sends those callbacks or fires onCloseWindow.
 */
package com.obdetix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.obdetix.ActionCallback;
import com.obdetix.KingSoftConfig;
import com.obdetix.log.KLog;
import com.obdetix.params.PopupParams;
import com.obdetix.sdk.GameAccount;
import com.obdetix.sdk.ProxyActivity;
import com.obdetix.sdk.Session;
import com.obdetix.utils.AndroidUtil;
import com.obdetix.utils.DelayTimer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class PopupActivity extends BaseActivity
{
	private final String TAG = PopupActivity.class.getSimpleName();
	/**
	 * Static, so it holds the action of the most recently created page across all instances.
	 */
	private static int _action = 0;
	private IDispatcher _currentAction = null;
	/**
	 * A one-shot flag: the next back press clears it and does nothing else.
	 */
	private static boolean isThirdStatus = false;
	// 操作
	public static void show(int action, HashMap<String, Serializable> data)
	{
		Activity activity = Session.getCurrentActivity();
		final Intent mIntent = new Intent();
		mIntent.setClass(activity, ProxyActivity.class);
		// Data entries are added after "action", so a data key named "action" overwrites the
		// action code.
		mIntent.putExtra("action", action);
		if (data != null)
		{
			final Iterator<String> it = data.keySet().iterator();
			String key;
			while (it.hasNext())
			{
				key = it.next();
				mIntent.putExtra(key, data.get(key));
			}
		}
		
		activity.startActivity(mIntent);
	}
	
	public static void showForResult(Activity activity, int action,
			HashMap<String, Serializable> data, int tag)
	{
		final Intent mIntent = new Intent();
		mIntent.setClass(activity, ProxyActivity.class);
		mIntent.putExtra("action", action);
		if (data != null)
		{
			final Iterator<String> it = data.keySet().iterator();
			String key;
			while (it.hasNext())
			{
				key = it.next();
				mIntent.putExtra(key, data.get(key));
			}
		}
		// tag becomes the request code, and the result returns to the given activity, not to this
		// class.
		activity.startActivityForResult(mIntent, tag);
	}
	
	// 创建window
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window calls go to the proxy, which owns the real window. The feature request has to
		// come before any content is set.
		getProxy().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(KingSoftConfig.isXoyobox()){
        	getProxy().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        }
        if (KingSoftConfig.isKingsoft()) {
        	getProxy().overridePendingTransition(
    				android.R.anim.slide_in_left,android.R.anim.slide_out_right);
        }else{
        	getProxy().overridePendingTransition(
    				android.R.anim.fade_in,android.R.anim.fade_out);
        }
		Bundle mBundle = getProxy().getIntent().getExtras();
		// getInt returns 0 when "action" is missing. This assumes the launch intent carried
		// extras, which show and showForResult always add.
		_action = mBundle.getInt("action");
		
		ViewType.setActionType(_action);
		// Resets the back target to 0, so backPage navigates only after something sets a new
		// target.
		ViewType.setBackPage(0);

		// View type 4 survives a new page, and any other value is reset to 0.
		if(ViewType.getViewType() !=4){
		    ViewType.setViewType(0);
		}
		PopupActivityBuilder mBuilder = new PopupActivityBuilder(_action);
		// Is null when the builder cannot find or create the handler. In that case the header is
		// skipped, and so is call.
		_currentAction = mBuilder.build();
		PopupParams.setCurrentWindow(_action);
		// Must follow build(), because initHead only works when _currentAction is set.
		initHead();
		if (_currentAction != null)
		    _currentAction.call(getProxy(), mBundle);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		KLog.debug(TAG, "onActivityResult",_action + "," + requestCode + ","
				+ resultCode + "," + data);
		if (_currentAction != null)
			_currentAction.onActivityResult(getProxy(),requestCode, resultCode, data);
	}
	
	public void onWindowFocusChanged(boolean hasFocus)
	{
		if (_currentAction != null)
			_currentAction.onWindowFocusChanged(getProxy(), hasFocus);
	}
	
	protected void onDestroy()
	{
		
	}
	
	// 设置头
	private void initHead()
	{
		if (_currentAction != null)
			_currentAction.setWebInterface(new WebHeaderInterface(),"AndroidHeader");
	}

	// JS头回调
	public class WebHeaderInterface
	{
		/**
		 * Called by the page's script to close the page. It clears the shared ViewData and sends
		 * the handler a null touch event. It fires onCloseWindow only when no callback data is
		 * pending, then sends any callbacks and finishes both the current and the previous proxy.
		 */
		public void closesPage()
		{
		    ViewData.clearExtra();
		    _currentAction.onTouchEvent(null);
		    ViewType.setBind(0);
		    ViewData.removeExtra("xoyoPageType");
			if(ActionCallback.CALLBACK_DATA==null || ActionCallback.CALLBACK_DATA.size()==0){
				GameAccount.getInstance().getEventListener().onCloseWindow(PopupParams.getCurrentWindow());
				
				if(ViewType.isFirstOnLogin()){
				    ViewType.setFirstOnLogin(false);
				}
			}
			// 回调
			ActionCallback.sendCallback();

			ViewType.setViewType(0);

			if(!getProxy().isFinishing())
			{
			    getProxy().finish();
			}
			if(getLastProxy()!=null){
				getLastProxy().finish();
			}
		}

		public void backPage()
		{
			ViewData.clearExtra();
			ViewType.setViewType(0);
			DelayTimer.cancel();
			DelayTimer.clearExtra();
			// If "showUserInfo" is present but false, nothing happens; the back-page branch is not
			// tried.
			if(getProxy().getIntent().getExtras().containsKey("showUserInfo"))
			{
			    if(getProxy().getIntent().getExtras().getBoolean("showUserInfo"))
			    {
			        // Opens the page for action 2002 and then finishes the current proxy.
			        PopupActivity.show(2002, null); 
			        if(!getProxy().isFinishing())
			        {
			        	getProxy().finish();
			        }
			    }
			    
			    
			}
			else  if (ViewType.getBackPage() != 0) 
			{
			    // Reopens the action that ViewType recorded as the back page, then finishes this
			    // page.
			    PopupActivity.show(ViewType.getBackPage(), null);
			    if(!getProxy().isFinishing()){
			    	getProxy().finish();
			    }
			}
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
	    if(_currentAction != null)
	    {
	        _currentAction.onTouchEvent(event);	        
	    }
	    // The keyboard is hidden on every touch, and the event is always reported as consumed,
	    // whatever the handler returns.
	    AndroidUtil.hideKeyBoard(getProxy());
	    return true;
	    
	}
	
	@Override
	public void onPause()
	{
	    _currentAction.onPause();
	}
	
	@Override
	public void onBackPressed()
	{
		// super is not called and nothing is finished here. Of the three branches, only the first
		// that applies runs: clearing the third-party flag, sending pending callbacks, or
		// notifying onCloseWindow.
		ViewData.removeExtra("xoyoPageType");
		if(ViewType.isFirstOnLogin()){
		    ViewType.setFirstOnLogin(false);
		}
		if (isThirdStatus) {
			setThirdStatus(false);
		}else if(ActionCallback.CALLBACK_DATA!=null && ActionCallback.CALLBACK_DATA.size()!=0){
			// 回调
			ActionCallback.sendCallback();
		}else{
			GameAccount.getInstance().getEventListener().onCloseWindow(PopupParams.getCurrentWindow());
		}
	}
	
	public static void setThirdStatus(boolean status){
		isThirdStatus = status;
	}
	
	public static boolean getThirdStatus(){
		return isThirdStatus;
	}
	
	public static void setBackLsnrHandlerStatus(boolean status){}
}
