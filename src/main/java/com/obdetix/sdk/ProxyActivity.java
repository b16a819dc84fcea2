package com.obdetix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.obdetix.sdk.utils.KSLog;

import java.lang.reflect.Method;

/**
 * 代理Activity：承载核心包（jar）里的 com.obdetix.ui.PopupActivity，
 * 通过 setProxy/setLastProxy 交给它自己，并把生命周期转交给它
 */
public class ProxyActivity extends Activity {
	private static final String CLASS_NAME = ProxyActivity.class.getSimpleName();
	private static final String POPUP_CLASS = "com.obdetix.ui.PopupActivity";
	private Object popup = null;
	private Class<?> popupClass = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			ClassLoader cl = DexLoader.getInstance().getClassLoader();
			popupClass = (cl != null ? cl : getClassLoader()).loadClass(POPUP_CLASS);
			Object last = popupClass.getMethod("getProxy").invoke(null);
			popupClass.getMethod("setLastProxy", Activity.class).invoke(null, last);
			popupClass.getMethod("setProxy", Activity.class).invoke(null, this);
			popup = popupClass.newInstance();
		} catch (Exception e) {
			KSLog.error(CLASS_NAME, "onCreate", "can not load " + POPUP_CLASS, e);
			finish();
			return;
		}
		forward("onCreate", new Class<?>[] { Bundle.class }, savedInstanceState);
	}

	private Object forward(String name, Class<?>[] types, Object... args) {
		if (popup == null) {
			return null;
		}
		try {
			Method m = findMethod(name, types);
			m.setAccessible(true);
			return m.invoke(popup, args);
		} catch (Exception e) {
			KSLog.error(CLASS_NAME, name, "forward failed", e);
			return null;
		}
	}

	private Method findMethod(String name, Class<?>[] types) throws NoSuchMethodException {
		for (Class<?> c = popupClass; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(name, types);
			} catch (NoSuchMethodException e) {
				// 父类中查找
			}
		}
		throw new NoSuchMethodException(name);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		forward("onActivityResult", new Class<?>[] { int.class, int.class, Intent.class }, requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		forward("onWindowFocusChanged", new Class<?>[] { boolean.class }, hasFocus);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Object r = forward("onTouchEvent", new Class<?>[] { MotionEvent.class }, event);
		return r instanceof Boolean ? (Boolean) r : super.onTouchEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		forward("onPause", new Class<?>[0]);
	}

	@Override
	public void onBackPressed() {
		forward("onBackPressed", new Class<?>[0]);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		forward("onDestroy", new Class<?>[0]);
		super.onDestroy();
	}
}
