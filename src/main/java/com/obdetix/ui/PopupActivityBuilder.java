/*
 * Turns an action code into a page handler. It loads com.obdetix.ui.InitLoader by reflection,
 * calls its getType(int) to get the handler class, and creates that class with its no-argument
 * constructor. Any failure is logged and build returns null, so callers must check the result.
 */
package com.obdetix.ui;

import com.obdetix.log.KLog;
import com.obdetix.utils.CommonMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity Builder 工厂
 * 
 * 
 */
public class PopupActivityBuilder {

	public final static String CLASS_NAME = PopupActivityBuilder.class
			.getSimpleName();

	private int objType;

	public PopupActivityBuilder(int objType) {
		this.objType = objType;
	}

	public IDispatcher build() {
		IDispatcher ret = null;

		try {
			Class<?> cls = getDispatcherClass(objType);
			// If the class lookup returned null, this throws, and the catch below handles it like
			// any other failure.
			ret = (IDispatcher) cls.newInstance();

		} catch (Exception e) {
			KLog.error(
					CLASS_NAME,
					"build",
					CommonMethod.getString("COM_KINGSOFT_VIEW_BUILDER_NOTFIND")
							+ (getDispatcherClass(objType) == null ? String.valueOf(objType) : getDispatcherClass(objType).getName())
							+ CommonMethod
									.getString("COM_KINGSOFT_VIEW_BUILDER_ABOUTSLOVE"),
					e);
			ret = null;
		}

		return ret;
	}

	public Class<?> getDispatcherClass(int type) {
		return loadDispatcherClass(type);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Class loadDispatcherClass(int type) {
		Class mClass = null;
		try {
			ClassLoader cl = PopupActivityBuilder.class.getClassLoader();
			Class c;
			// InitLoader is found only by name at run time. If it is missing, the error is printed
			// and null is returned.
			c = cl.loadClass("com.obdetix.ui.InitLoader");
			Object iL = c.getConstructor().newInstance();
			Method m = c.getMethod("getType", int.class);
			// The action is boxed to match getType(int), and the result is cast to Class. Any
			// reflection failure leaves mClass null.
			mClass = (Class) m.invoke(iL, new Integer(type));

		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return mClass;

	}

}
