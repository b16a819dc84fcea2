package com.obdetix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdetix.KingSoftConfig;
import com.obdetix.log.KLog;
import com.obdetix.resource.KSLocale;
import com.obdetix.resource.string.KS_en;
import com.obdetix.resource.string.KS_zh_CN;
import com.obdetix.resource.string.KS_zh_TW;
import com.obdetix.sdk.Session;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * @explain 公共方法
 */
public class CommonMethod {

	private static final String TAG = CommonMethod.class.getSimpleName();
	/**
	 * Holds the keys of toasts shown in the last two seconds; created on first use.
	 */
	private static ArrayList<String> toastStack;// Toast重复显示处理

	/**
	 * 当前屏幕是否为横屏
	 *
	 * @param act
	 * @return
	 */
	public static boolean isLandscape(Context act) {
		boolean isLand = false;
		Configuration mConfiguration = act.getResources().getConfiguration(); // 获取设置的配置信息
		int ori = mConfiguration.orientation;
		// Any orientation other than landscape or portrait, such as undefined, is treated as
		// portrait.
		if (ori != Configuration.ORIENTATION_LANDSCAPE && ori != Configuration.ORIENTATION_PORTRAIT) {
			ori = Configuration.ORIENTATION_PORTRAIT;
		}
		if (ori == Configuration.ORIENTATION_LANDSCAPE)
			isLand = true;
		return isLand;
	}

	/**
	 * 根据选择方向来获取屏幕WIDTH的值
	 *
	 * @param ctx
	 * @return
	 */
	public static int getSelectScreenOrientation(Context ctx) {
		// When landscape this returns AndroidUtil's screen height, and otherwise its screen width.
		return CommonMethod.isLandscape(ctx) ? AndroidUtil.getScreenHeight(ctx) : AndroidUtil.getScreenWidth(ctx);
	}

	/**
	 * 支持多语言单条Toast消息
	 *
	 * @param activity
	 * @param key 主键
	 * @param length Toast窗口长短
	 */
	public static void runOnUiToast(final Activity activity, final String key, final int length) {
		if (toastStack == null) {
			toastStack = new ArrayList<String>();
		}
		// A key already in the stack is dropped, and the key is both the dedup token and the text
		// shown.
		if (toastStack.indexOf(key) > -1) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				toastStack.add(key);
				// The Handler is created inside run, on the UI thread, so ToastDelay also runs
				// there about 2000 ms later and frees the key.
				new Handler().postDelayed(new ToastDelay(key), 2 * 1000);
				Toast.makeText(activity, key, length).show();
			}
		});
	}

	public static class ToastDelay implements Runnable {
		private String key = "";

		public ToastDelay(String key) {
			this.key = key;
		}

		@Override
		public void run() {
			toastStack.remove(key);
		}
	}

	/**
	 *
	 * 中文转unicode码
	 */
	public static String chinaToUnicode(String str) {
		String result = "";
		for (int i = 0; i < str.length(); i++) {
			int chr1 = str.charAt(i);
			if (chr1 >= 19968 && chr1 <= 171941) {// 码点不小于 0x4E00 的字符
				result += "\\u" + Integer.toHexString(chr1);
			} else {
				result += str.charAt(i);
			}
		}
		return result;
	}

	/**
	 *
	 * 根据Key获取集合值
	 */
	public static String getListValue(List<NameValuePair> requestParams, String key) {
		// The first pair whose name equals key wins; null is returned when none match.
		for (NameValuePair nv : requestParams) {
			if (nv.getName().equals(key)) {
				return nv.getValue();
			}
		}
		return null;
	}

	/**
	 * 根据资源前缀名获取相应的资源ID 如getResource("xw_toast_network","string");
	 */
	public static int getResource(String name, String type) {
		int resource = Session.getCurrentContext().getResources().getIdentifier(name, type, Session.getCurrentContext().getPackageName());
		// getIdentifier gives 0 for an unknown name, and that 0 is still returned after the error
		// log.
		if (resource == 0) {
			KLog.error(TAG, "getResource", "Cant find Resource : " + name + ",Type: " + type, null);
		} else {
			KLog.debug(TAG, "getResource", "name:" + name + ",type:" + type + ",R:" + resource);
		}
		return resource;
	}
	
	/**
	 * 获取语言包文本
	 * @param name 字段
	 * @return 语言包内容
	 */
	public static String getString(String name) {
		KLog.debug(TAG, "getString", "name:" + name);
		String strResource = name;
		// For example, a name with no entry in either the map or the class comes back unchanged as
		// the name itself.
		switch (getSDKLanguage()) {
			case "cn": 
				strResource = KSLocale.zh_CN().get(name);
				break;
			case "en":
				strResource = KSLocale.en_US().get(name);
				break;
			case "tw":
				strResource = KSLocale.zh_TW().get(name);
				break;
			default:
				break;
		}
		if (TextUtils.isEmpty(strResource)) {
			Object mLangObject = null;
			switch(getSDKLanguage()) {
			case "cn": 
				mLangObject = new KS_zh_CN();
				break;
			case "en":
				mLangObject = new KS_en();
				break;
			case "tw":
				mLangObject = new KS_zh_TW();
				break;
			}
			if (mLangObject != null) {
				strResource = CommonMethod.getReflectionResource(mLangObject, name);
			}
		}
		if (TextUtils.isEmpty(strResource)) {
			strResource = name;
		}
		return strResource;
	}
	
	/**
	 * 获取SDK语言类型
	 * @return cn(zh_CN) : 中文。en(en_US)：英文
	 */
	public static String getSDKLanguage() {
		// "en" only when isXoyobox is true, otherwise "cn".
		String nLanguage = "cn";
		if (KingSoftConfig.isXoyobox()) {
			nLanguage = "en";
		}
		return nLanguage;
	}

	/**
	 *
	 * 通过反射读取语言包字段
	 */
	private static String getReflectionResource(Object mLangObject, String name) {
		String strResource = "";
		try {
			// Reads a public field of that name; any of the caught exceptions is logged and "" is
			// returned, which getString then replaces with the name.
			strResource = (String) mLangObject.getClass().getField(name).get(mLangObject);
		} catch (IllegalArgumentException e1) {
			KLog.error(TAG, "getStringReflection", "IllegalArgumentException", e1);;
		} catch (IllegalAccessException e1) {
			KLog.error(TAG, "getStringReflection", "IllegalAccessException", e1);
		} catch (NoSuchFieldException e) {
			KLog.error(TAG, "getStringReflection", "NoSuchFieldException", e);
		} catch (SecurityException e) {
			KLog.error(TAG, "getStringReflection", "SecurityException", e);
		}
		return strResource;
	}

	/**
	 * 
	 * 获取数组型资源
	 */
	public static int[] getArrayResource(String name, String type) {
		KLog.debug(TAG, "getResource", "name:" + name + ",type:" + type);
		return ResourceUtils.getIdArrayByName(Session.getCurrentContext(), name, type);
	}

}
