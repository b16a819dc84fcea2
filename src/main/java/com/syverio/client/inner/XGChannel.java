/*
 * Base class for a channel adapter: a subclass must supply its channel id, login and pay, and may
 * override the rest, which by default do nothing or return false, 0 or null. The one shared field,
 * mUserCallBack, is set through setUserCallBack and read by the default logout, which
 * switchAccount reuses. The default exit just tells the caller there is no channel exiter.
 * handleOpenCall lets callers reach subclass methods by name through reflection, choosing the
 * arguments by the target's parameter count.
 */
package com.syverio.client.inner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.syverio.client.api.callback.ExitCallBack;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.ShareCallBack;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.callback.XGGenericCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.entity.ShareInfo;
import com.syverio.client.api.utils.XGLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * xgsdk渠道
 *
 */
abstract public class XGChannel {
	/**
	 * Null until setUserCallBack runs; while it is null the default logout reports nothing.
	 */
	protected UserCallBack mUserCallBack;

	abstract public String getChannelId();

	abstract public void login(Activity activity, String appCode);

	abstract public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack);

	/**
	 * Reports code 200 with an empty message, so a subclass that overrides this also changes what
	 * switchAccount does.
	 */
	public void logout(Activity activity, String gameCode) {
		if (mUserCallBack != null) {
			mUserCallBack.onLogoutFinish(200, "");
		}
	}

	public void bindAccount(Activity activity, String gameCode) {

	}

	public void switchAccount(Activity activity, String gameCode) {
		// Delegates to logout, so by default a switch is just a logout.
		logout(activity, gameCode);
	}

	public void onCreate(Activity activity) {

	}

	public void onStart(Activity activity) {

	}

	public void onResume(Activity activity) {

	}

	public void onPause(Activity activity) {

	}

	public void onStop(Activity activity) {

	}

	public void onRestart(Activity activity) {

	}

	public void onDestroy(Activity activity) {

	}

	public int getUserState() {
		return 0;
	}

	public UserCallBack getUserCallBack() {
		return mUserCallBack;
	}

	public void setUserCallBack(UserCallBack userCallBack) {
		mUserCallBack = userCallBack;
	}

	public void onNewIntent(Activity activity, Intent intent) {

	}

	public void releaseResource(Activity activity, String gameCode) {

	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public boolean share(Activity activity, ShareInfo shareInfo, ShareCallBack callBack) {
		return false;
	}

	public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
		return false;
	}

	public void onApplicationAttachBaseContext(Context base) {

	}

	public void onApplicationCreate(Context context) {

	}

	public void onApplicationTerminate(Context context) {
	}

	public void onEnterGame(RoleInfo roleInfo) {

	}

	public void onCreateRole(RoleInfo roleInfo) {

	}

	public void onRoleLevelup(RoleInfo roleInfo) {

	}

	public boolean onActivityResultWithPropagationStopRet(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void onBackPressed(Activity activity) {
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}

	public void onSaveInstanceState(Activity activity, Bundle outState) {
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onCocos2dxRendererDrawFrame() {
	}

	public void onCocos2dxRendererSurfaceChanged() {
	}

	public void onCocos2dxRendererSurfaceCreate(int width, int height) {
	}

	/**
	 * Finds a method with the given name on the concrete subclass and invokes it, returning its
	 * result, or null when nothing matched or every attempt failed. For example, a call naming foo
	 * on a subclass that declares foo(Object) runs foo(xgParam).
	 */
	public Object handleOpenCall(String xgMethodName, Object xgParam, XGGenericCallBack xgGenericCallBack, String xgUdpResponseHost) {
		Object ret = null;
		// Refuses the dispatch and returns null when xgMethodName equals the method name at index
		// 1 of the current thread's stack trace.
		StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
		if(traceElements[1].getMethodName().equals(xgMethodName)) {
			XGLog.e("Are U OK?");
			return ret;
		}
		final Class<?> handlerCls = this.getClass();
		// getDeclaredMethods lists only methods declared by the runtime class itself, so methods
		// it merely inherits, including those of XGChannel, are never found here.
		for(Method method: handlerCls.getDeclaredMethods()) {
			if(!method.getName().equals(xgMethodName)) {
				continue;
			}
			// Zero parameters get no arguments, one gets xgParam, and three get xgParam, the
			// callback and the host; same-named methods with two or more than three parameters are
			// skipped.
			final int paramLen = method.getParameterTypes().length;
			try {
				if(0 == paramLen) {
					ret = method.invoke(this);
					break;
				} else if(1 == paramLen) {
					ret = method.invoke(this, xgParam);
					break;
				} else if(3 == paramLen) {
					// Unlike the zero- and one-argument branches this one does not leave the loop,
					// so a later three-parameter overload with the same name also runs and its
					// result replaces ret.
					ret = method.invoke(this, xgParam, xgGenericCallBack, xgUdpResponseHost);
				}
			} catch (IllegalAccessException e) {
				// Each failure is logged and the loop moves on to the next method with the same
				// name, leaving ret unchanged.
				XGLog.e("open call error:"+xgMethodName, e);
			} catch (IllegalArgumentException e) {
				XGLog.e("open call error:"+xgMethodName, e);
			} catch (InvocationTargetException e) {
				XGLog.e("open call error:"+xgMethodName, e);
			}
		}
		XGLog.i("end to open call");
		return ret;
	}

	/**
	 * False unless a subclass overrides it.
	 */
	public boolean isMethodSupported(String methodName) {
		return false;
	}

    public void openUserCenter(Activity activity, String gameCode) {
	}

	public void exit(Activity activity, ExitCallBack exitCallBack, String gameCode) {
		// With a null callback the default exit does nothing at all.
		if (exitCallBack != null) {
			exitCallBack.onNoChannelExiter();
		}
	}
}
