/*
 * Works out what kind of network is active and reads its proxy settings. getMProxyType is the
 * core: it returns one PROXYTYPE value, either WIFI for a Wi-Fi connection or a match on the
 * lowercased extra-info prefix of the active network. getApnName turns that value into a name.
 * Proxy host and port come from android.net.Proxy on newer API levels, or from the preferred-APN
 * row of the telephony content provider on older ones. needSetProxy and getDefaultProxyHost build
 * on both parts, so a proxy is used only off Wi-Fi and only when a host is set.
 */
package com.obdetix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.obdetix.log.KLog;

import org.apache.http.HttpHost;

public class APNUtil {
	/**
	 * Points at the preferred-APN row that the cursor readers below take the apn, proxy or port
	 * column from.
	 */
	private static Uri PREFERRED_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");
	private static final String CLASS_NAME = "APNUtil";
	public final static String APN_PROP_PROXY = "proxy";
	public final static String APN_PROP_PORT = "port";
	public final static String APN_PROP_APN = "apn";

	public final static String APN_NAME_NONE = "none";
	public final static String APN_NAME_3GNET = "3gnet";
	public final static String APN_NAME_3GWAP = "3gwap";
	public final static String APN_NAME_CTNET = "ctnet";
	public final static String APN_NAME_CTWAP = "ctwap";
	public final static String APN_NAME_UNINET = "uninet";
	public final static String APN_NAME_UNIWAP = "uniwap";
	public final static String APN_NAME_CMNET = "cmnet";
	public final static String APN_NAME_CMWAP = "cmwap";
	public final static String APN_NAME_NET = "net";
	public final static String APN_NAME_WAP = "wap";
	public final static String APN_NAME_WIFI = "wifi";

	/**
	 * Each type is a distinct single bit, but getMProxyType returns exactly one of them, and
	 * callers compare with ==.
	 */
	public final static int PROXYTYPE_CMWAP = 0x0001;
	public final static int PROXYTYPE_WIFI = 0x0002;
	public final static int PROXYTYPE_CMNET = 0x0004;
	public final static int PROXYTYPE_UNINET = 0x0008;
	public final static int PROXYTYPE_UNIWAP = 0x0010;
	public final static int PROXYTYPE_NET = 0x0020;
	public final static int PROXYTYPE_WAP = 0x0040;
	public final static int PROXYTYPE_DEFAULT = 0x0080;
	public final static int PROXYTYPE_CTNET = 0x0100;
	public final static int PROXYTYPE_CTWAP = 0x0200;
	public final static int PROXYTYPE_3GWAP = 0x0400;
	public final static int PROXYTYPE_3GNET = 0x0800;

	public final static byte APNTYPE_NONE = 0;
	public final static byte APNTYPE_CMNET = 1;
	public final static byte APNTYPE_CMWAP = 2;
	public final static byte APNTYPE_WIFI = 3;
	public final static byte APNTYPE_UNINET = 4;
	public final static byte APNTYPE_UNIWAP = 5;
	public final static byte APNTYPE_NET = 6;
	public final static byte APNTYPE_WAP = 7;
	public final static byte APNTYPE_CTNET = 8;
	public final static byte APNTYPE_CTWAP = 9;

	/**
	 * Maps the type back to a name; for example extra info "uniwap" gives PROXYTYPE_UNIWAP and
	 * then "uniwap".
	 */
	public static String getApnName(Context ctx) {
		int type = getMProxyType(ctx);
		String apnName = "";
		if (type == PROXYTYPE_WIFI) {
			apnName = APN_NAME_WIFI;
		} else if (type == PROXYTYPE_CMWAP) {
			apnName = APN_NAME_CMWAP;
		} else if (type == PROXYTYPE_CMNET) {
			apnName = APN_NAME_CMNET;
		} else if (type == PROXYTYPE_UNIWAP) {
			apnName = APN_NAME_UNIWAP;
		} else if (type == PROXYTYPE_UNINET) {
			apnName = APN_NAME_UNINET;
		} else if (type == PROXYTYPE_WAP) {
			apnName = APN_NAME_WAP;
		} else if (type == PROXYTYPE_NET) {
			apnName = APN_NAME_NET;
		} else if (type == PROXYTYPE_CTWAP) {
			apnName = APN_NAME_CTWAP;
		} else if (type == PROXYTYPE_CTNET) {
			apnName = APN_NAME_CTNET;
		} else if (type == PROXYTYPE_3GNET) {
			apnName = APN_NAME_3GNET;
		} else if (type == PROXYTYPE_3GWAP) {
			apnName = APN_NAME_3GWAP;
		} else {
			// Reached only for PROXYTYPE_DEFAULT, that is no active network or no extra info;
			// above API 16 getApn returns null, so the result becomes "none".
			apnName = getApn(ctx);
			if (apnName == null || apnName.length() <= 0)
				apnName = APN_NAME_NONE;
		}
		return apnName;
	}

	@SuppressLint("NewApi")
	public static String getApn(Context ctx) {
		String result = null;
		// 仅在 API 16 及以下读取首选APN
		if (Build.VERSION.SDK_INT <= 16) {
			Cursor c = ctx.getContentResolver().query(PREFERRED_APN_URI, null,
					null, null, null);
			if (c == null) {
				return result;
			} else {
				// On an empty cursor, moveToFirst leaves isAfterLast true, so the column is not
				// read and the result stays null.
				c.moveToFirst();
				String apn = null;
				if (!c.isAfterLast()) {
					apn = c.getString(c.getColumnIndex(APN_PROP_APN));
				}
				result = apn;
			}
			if (c != null) {
				c.close();
				c = null;
			}
		}
		return result;
	}

	@SuppressLint("NewApi")
	public static String getApnProxyIP(Context ctx) {
		String result = null;
		// API 17 and up read the system default proxy host; older levels read the proxy column of
		// the preferred APN.
		if (Build.VERSION.SDK_INT >= 17) {
			result = Proxy.getDefaultHost();
		} else {
			Cursor c = ctx.getContentResolver().query(PREFERRED_APN_URI, null,
					null, null, null);
			if (c != null) {
				c.moveToFirst();
				String apn = null;
				if (!c.isAfterLast()) {
					apn = c.getString(c.getColumnIndex(APN_PROP_PROXY));
				}
				result = apn;
			}
			if (c != null) {
				c.close();
				c = null;
			}
		}
		return result;
	}

	@SuppressLint("NewApi")
	public static String getApnPort(Context ctx) {
		String result = null;
		// A port of zero or less gives null instead of a number.
		if (Build.VERSION.SDK_INT > 16) {
			int port = Proxy.getDefaultPort();
			if (port > 0) {
				result = String.valueOf(port);
			}
		} else {
			Cursor c = ctx.getContentResolver().query(PREFERRED_APN_URI, null,
					null, null, null);
			if (c == null) {
				return result;
			} else {
				c.moveToFirst();
				String apn = null;
				if (!c.isAfterLast()) {
					apn = c.getString(c.getColumnIndex(APN_PROP_PORT));
				}
				result = apn;
			}
			if (c != null) {
				c.close();
				c = null;
			}
		}
		return result;
	}

	@SuppressLint("NewApi")
	public static int getApnPortInt(Context ctx) {
		// Stays -1 when the cursor is null or empty; on API 17 and up the value from
		// Proxy.getDefaultPort is returned unchanged.
		int port = -1;
		if (Build.VERSION.SDK_INT > 16) {
			port = Proxy.getDefaultPort();
		} else {
			Cursor c = ctx.getContentResolver().query(PREFERRED_APN_URI, null,
					null, null, null);
			if (c == null) {
				return port;
			} else {
				c.moveToFirst();
				if (!c.isAfterLast()) {
					port = c.getInt(c.getColumnIndex(APN_PROP_PORT));
				}
			}
			if (c != null) {
				c.close();
				c = null;
			}
		}
		return port;
	}

	/**
	 * @param ctx
	 * @return
	 */
	public static boolean needSetProxy(Context ctx) {
		int type = getMProxyType(ctx);
		// Wi-Fi never needs a proxy, whatever host is configured.
		if (type == PROXYTYPE_WIFI) {
			return false;
		}
		return hasProxy(ctx);
	}

	/**
	 * @param ctx
	 * @return
	 */
	public static boolean hasProxy(Context ctx) {
		String proxyHost = getApnProxyIP(ctx);
		// Any non-empty proxy host counts as having a proxy.
		if (proxyHost != null && proxyHost.length() > 0) {
			KLog.debug(CLASS_NAME, "hasProxy", "当前网络接入点需要代理:" + proxyHost);
			return true;
		}
		return false;
	}

	public static int getMProxyType(Context ctx) {
		// Returned as-is when there is no active network or it has no extra info.
		int proxyType = PROXYTYPE_DEFAULT;

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) ctx
					.getSystemService(ctx.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();

			if (networkInfo == null) {
				return proxyType;
			}
			String info = null;
			String type = networkInfo.getTypeName();
			// The type name is compared without regard to case, so "wifi" and "WIFI" both give
			// PROXYTYPE_WIFI.
			if (type.toUpperCase().equals("WIFI")) {
				proxyType = PROXYTYPE_WIFI;
				return proxyType;
			}

			info = networkInfo.getExtraInfo();
			if (info == null) {
				return proxyType;
			}
			info = info.toLowerCase();
			Log.d(CLASS_NAME, "extraInfo:" + info);

			// 1
			if (info.startsWith("cmwap")) {
					proxyType = PROXYTYPE_CMWAP;
					return proxyType;
			} else
			// 4
			if (info.startsWith("cmnet")
					|| info.startsWith("epc.tmobile.com")) {
				proxyType = PROXYTYPE_CMNET;
			} else
			// 16
			if (info.startsWith("uniwap")) {
				proxyType = PROXYTYPE_UNIWAP;
			} else
			// 8
			if (info.startsWith("uninet")) {
				proxyType = PROXYTYPE_UNINET;
			} else
			// 1024
			if (info.startsWith("3gwap")) {
				proxyType = PROXYTYPE_3GWAP;
			} else
			// 2048
			if (info.startsWith("3gnet")) {
				proxyType = PROXYTYPE_3GNET;
			} else
			// 512
			if (info.startsWith("ctwap")) {
				proxyType = PROXYTYPE_CTWAP;
			} else
			// 256
			if (info.startsWith("ctnet")) {
				proxyType = PROXYTYPE_CTNET;
			} else
			// 64
			if (info.startsWith("wap")) {
				proxyType = PROXYTYPE_WAP;
			} else
			// 2
			if (info.startsWith("internet")) {
				proxyType = PROXYTYPE_WIFI;
			} else
			// 32
			if (info.startsWith("net")) {
				proxyType = PROXYTYPE_NET;
			} else
			// 512 / 256
			if (info.startsWith("#777")) {
				// 如果有代理，则再具体判断
				String proxyHost = getApnProxyIP(ctx);
				if (proxyHost != null && proxyHost.length() > 0) {
					proxyType = PROXYTYPE_CTWAP;
				} else {
					proxyType = PROXYTYPE_CTNET;
				}
			} else {
				// An unknown APN name is judged by proxy presence alone: WAP with a proxy host,
				// NET without.
				if (hasProxy(ctx)) {
					proxyType = PROXYTYPE_WAP;
				} else {
					proxyType = PROXYTYPE_NET;
				}
			}
		} catch (Exception e) {
			KLog.warn(CLASS_NAME, "getMProxyType", "", e);
			// Any exception along the way falls back to the same proxy-presence rule used for
			// unknown APN names.
			proxyType = hasProxy(ctx) ? PROXYTYPE_WAP : PROXYTYPE_NET;
		}
		return proxyType;
	}

	public static String getNetWorkName(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(ctx.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// "MOBILE" is returned when no network is active.
		return (networkInfo == null) ? "MOBILE" : networkInfo.getTypeName();
	}

	/**
	 * @param act
	 * @return
	 */
	public static boolean isNetworkAvailable(Context act) {
		ConnectivityManager cm = (ConnectivityManager) act
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Requires the CONNECTED state, which is stricter than the isAvailable check in
		// isActiveNetworkAvailable.
		if (ni == null || ni.getState() != NetworkInfo.State.CONNECTED) {
			return false;
		}
		return true;
	}

	/**
	 * @param ctx
	 * @return
	 */
	public static boolean isActiveNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null ? ni.isAvailable() : false;
	}

	/**
	 * @param ctx
	 * @return
	 */
	public static HttpHost getDefaultProxyHost(Context ctx) {
		HttpHost proxy = null;
		// Host and port come from Proxy directly here, whatever the API level, and the port is
		// passed on without checking.
		if (needSetProxy(ctx) == true) {
			String ip = Proxy.getDefaultHost();
			int port = Proxy.getDefaultPort();
			if (ip != null) {
				proxy = new HttpHost(ip, port);
			}
		}
		return proxy;
	}

}
