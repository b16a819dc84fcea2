/*
 * Classifies the active network connection and reads its proxy settings. getMProxyType does the
 * core work: it asks the ConnectivityManager for the active network, treats Wi-Fi as its own type,
 * and otherwise matches the lowercased extra info by prefix, falling back on whether a proxy host
 * is set. getApnName turns that type into a short name, and needSetProxy, hasProxy and
 * getDefaultProxyHost build on it to decide whether and how HTTP should go through a proxy.
 * getApnProxyIP, getApnPort and getApnPortInt read the system Proxy defaults on API 17 and above,
 * and the preferred-APN telephony provider row on API 16 and below.
 */
package com.obdetix.sdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.obdetix.sdk.log.KLog;

import org.apache.http.HttpHost;

/**
 * 获取APN的网络属性
 */
public class APNUtil {
    /**
     * Byte codes for kinds of access point; getApnName and getMProxyType use the separate
     * PROXYTYPE_ int codes instead.
     */
    public static final byte APNTYPE_NONE = 0;
    public static final byte APNTYPE_CMNET = 1;
    public static final byte APNTYPE_CMWAP = 2;
    public static final byte APNTYPE_WIFI = 3;
    public static final byte APNTYPE_UNINET = 4;
    public static final byte APNTYPE_UNIWAP = 5;
    public static final byte APNTYPE_NET = 6;
    public static final byte APNTYPE_WAP = 7;
    public static final byte APNTYPE_CTNET = 8;
    public static final byte APNTYPE_CTWAP = 9;

    /**
     * Column names read from the preferred-APN row.
     */
    public static final String APN_PROP_APN = "apn";
    public static final String APN_PROP_PROXY = "proxy";
    public static final String APN_PROP_PORT = "port";

    private static final String CLASS_NAME = "APNUtil";

    public static final String APN_NAME_NONE = "none";
    public static final String APN_NAME_CMWAP = "cmwap";
    public static final String APN_NAME_CMNET = "cmnet";
    public static final String APN_NAME_WIFI = "wifi";
    public static final String APN_NAME_UNIWAP = "uniwap";
    public static final String APN_NAME_CTWAP = "ctwap";
    public static final String APN_NAME_CTNET = "ctnet";
    public static final String APN_NAME_3GWAP = "3gwap";
    public static final String APN_NAME_3GNET = "3gnet";
    public static final String APN_NAME_UNINET = "uninet";
    public static final String APN_NAME_WAP = "wap";
    public static final String APN_NAME_NET = "net";

    /**
     * Maps the getMProxyType code to its name. No branch matches DEFAULT, which getMProxyType
     * returns when there is no active network or no extra info, so that case falls through to
     * getApn. It becomes "none" when getApn gives null or empty text, which always happens above
     * API 16.
     */
    public static String getApnName(Context ctx) {
        String apnname = APN_NAME_NONE;
        int type = getMProxyType(ctx);
        if (type == PROXYTYPE_WIFI) {
            apnname = APN_NAME_WIFI;
        } else if (type == PROXYTYPE_CMWAP) {
            apnname = APN_NAME_CMWAP;
        } else if (type == PROXYTYPE_CMNET) {
            apnname = APN_NAME_CMNET;
        } else if (type == PROXYTYPE_UNIWAP) {
            apnname = APN_NAME_UNIWAP;
        } else if (type == PROXYTYPE_UNINET) {
            apnname = APN_NAME_UNINET;
        } else if (type == PROXYTYPE_WAP) {
            apnname = APN_NAME_WAP;
        } else if (type == PROXYTYPE_NET) {
            apnname = APN_NAME_NET;
        } else if (type == PROXYTYPE_CTWAP) {
            apnname = APN_NAME_CTWAP;
        } else if (type == PROXYTYPE_CTNET) {
            apnname = APN_NAME_CTNET;
        } else if (type == PROXYTYPE_3GNET) {
            apnname = APN_NAME_3GNET;
        } else if (type == PROXYTYPE_3GWAP) {
            apnname = APN_NAME_3GWAP;
        } else {
            apnname = getApn(ctx);
            if ((null == apnname) || (apnname.length() <= 0)) {
                apnname = APN_NAME_NONE;
            }
        }
        return apnname;
    }

    /**
     * Single-row view of the preferred access point; each reader queries it, moves to the first
     * row and reads one column by name.
     */
    private static Uri PREFERRED_APN_URI = Uri
            .parse("content://telephony/carriers/preferapn");

    /**
     * 获取接入点名称（仅在 API 16 及以下读取）
     */
    public static String getApn(Context ctx) {
        String apn = null;
        // Only API 16 and below query the provider; newer releases skip the query and return null.
        if (Build.VERSION.SDK_INT <= 16) {
            Cursor c = ctx.getContentResolver().query(PREFERRED_APN_URI, null,
                    null, null, null);
            if (c == null) {
                return apn;
            }
            c.moveToFirst();
            // With zero rows, isAfterLast is true right after moveToFirst, so apn stays null.
            if (!c.isAfterLast()) {
                final int index = c.getColumnIndex(APN_PROP_APN);
                apn = c.getString(index);
            }
            if (c != null) {
                c.close();
            }
        }
        return apn;
    }

    /**
     * 返回代理ip
     *
     * @param ctx
     * @return ip
     */
    public static String getApnProxyIP(Context ctx) {
        String proxyip = null;
        // From API 17 on, the system default proxy host is used instead of the APN row; it is null
        // when no proxy is set.
        if (Build.VERSION.SDK_INT >= 17) {
            proxyip = Proxy.getDefaultHost();
        } else {
            Cursor c = ctx.getContentResolver().query(PREFERRED_APN_URI, null,
                    null, null, null);
            if (c != null) {
                c.moveToFirst();
                if (!c.isAfterLast()) {
                    proxyip = c.getString(c.getColumnIndex(APN_PROP_PROXY));
                }
                if (c != null) {
                    c.close();
                }
            }
        }
        return proxyip;
    }

    /**
     * 返回代理端口
     *
     * @param ctx
     * @return port
     */
    public static String getApnPort(Context ctx) {
        String port = null;
        if (Build.VERSION.SDK_INT <= 16) {
            Cursor c = ctx.getContentResolver().query(PREFERRED_APN_URI, null,
                    null, null, null);
            if (c == null) {
                return port;
            }
            c.moveToFirst();
            if (!c.isAfterLast()) {
                final int index = c.getColumnIndex(APN_PROP_PORT);
                port = c.getString(index);
            }
            if (c != null) {
                c.close();
            }
        } else {
            int myport = Proxy.getDefaultPort();
            // Proxy.getDefaultPort reports -1 when no proxy is set, so only a positive port is
            // turned into text; otherwise the result is null.
            if (myport > 0) {
                port = String.valueOf(myport);
            }
        }
        return port;
    }

    /**
     * 返回代理端口
     *
     * @param ctx
     * @return port
     */
    public static int getApnPortInt(Context ctx) {
        // A null cursor gives -1. When a row exists, the int column value is returned as it is. On
        // API 17 and above, the raw Proxy.getDefaultPort result is returned without filtering,
        // which is -1 when no proxy is set.
        int port = -1;
        if (Build.VERSION.SDK_INT <= 16) {
            Cursor c = ctx.getContentResolver().query(PREFERRED_APN_URI, null,
                    null, null, null);
            if (c == null) {
                return port;
            }
            c.moveToFirst();
            if (!c.isAfterLast()) {
                final int index = c.getColumnIndex(APN_PROP_PORT);
                port = c.getInt(index);
            }
            if (c != null) {
                c.close();
            }
        } else {
            port = Proxy.getDefaultPort();
        }
        return port;
    }

    public static boolean needSetProxy(Context ctx) {
        // WiFi不需要代理，其余看接入点是否配置了代理
        int type = getMProxyType(ctx);
        if (type == PROXYTYPE_WIFI) {
            return false;
        }
        // Every non-Wi-Fi type, including DEFAULT for no active network, defers to whether a proxy
        // host is configured.
        return hasProxy(ctx);
    }

    public static boolean hasProxy(Context ctx) {
        String apnProxyIP = getApnProxyIP(ctx);
        // Any non-null, non-empty host counts as a proxy, and the host is logged at debug level.
        if ((apnProxyIP != null) && (apnProxyIP.length() > 0)) {
            KLog.debug(CLASS_NAME, "hasProxy","当前网络接入点需要代理:" + apnProxyIP);
            return true;
        }
        return false;
    }

    /**
     * Power-of-two codes, each a distinct value; getMProxyType returns exactly one of them, never
     * a combination.
     */
    public static final int PROXYTYPE_CMWAP = 1;
    public static final int PROXYTYPE_CMNET = 4;
    public static final int PROXYTYPE_WIFI = 2;
    public static final int PROXYTYPE_UNINET = 8;
    public static final int PROXYTYPE_UNIWAP = 16;
    public static final int PROXYTYPE_NET = 32;
    public static final int PROXYTYPE_WAP = 64;
    public static final int PROXYTYPE_DEFAULT = 128;
    public static final int PROXYTYPE_CTWAP = 512;
    public static final int PROXYTYPE_CTNET = 256;
    public static final int PROXYTYPE_3GNET = 2048;
    public static final int PROXYTYPE_3GWAP = 1024;

    /**
     * Checks run in a fixed order. No active network or no extra info gives DEFAULT, and a type
     * name of WIFI gives WIFI. After that, the lowercased extra info is matched by prefix; for
     * example, "Uniwap" lowercases to "uniwap" and returns UNIWAP.
     */
    public static int getMProxyType(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null) {
                return PROXYTYPE_DEFAULT;
            }
            String tpye = ni.getTypeName();
            // toUpperCase makes the comparison case-insensitive, so "wifi" and "Wifi" also match.
            if (tpye.toUpperCase().equals("WIFI")) {
                return PROXYTYPE_WIFI;
            }
            String extraInfo = ni.getExtraInfo();
            if (extraInfo == null)
                return PROXYTYPE_DEFAULT;
            extraInfo = extraInfo.toLowerCase();
            Log.d(CLASS_NAME, "extraInfo:" + extraInfo);
            if (extraInfo.startsWith("cmwap")) {
                return PROXYTYPE_CMWAP;
            } else if (extraInfo.startsWith("cmnet")
                    || extraInfo.startsWith("epc.tmobile.com")) {
                return PROXYTYPE_CMNET;
            } else if (extraInfo.startsWith("uniwap")) {
                return PROXYTYPE_UNIWAP;
            } else if (extraInfo.startsWith("uninet")) {
                return PROXYTYPE_UNINET;
            } else if (extraInfo.startsWith("3gwap")) {
                return PROXYTYPE_3GWAP;
            } else if (extraInfo.startsWith("3gnet")) {
                return PROXYTYPE_3GNET;
            } else if (extraInfo.startsWith("ctwap")) {
                return PROXYTYPE_CTWAP;
            } else if (extraInfo.startsWith("ctnet")) {
                return PROXYTYPE_CTNET;
            } else if (extraInfo.startsWith("wap")) {
                return PROXYTYPE_WAP;
            } else if (extraInfo.startsWith("internet")) {
                // Extra info starting with "internet" is reported as WIFI, so getApnName returns
                // "wifi" and needSetProxy returns false for it.
                return PROXYTYPE_WIFI;
            } else if (extraInfo.startsWith("net")) {
                return PROXYTYPE_NET;
            } else if (extraInfo.startsWith("#777")) {
                String ip = getApnProxyIP(ctx);
                if ((ip == null) || (ip.length() <= 0)) {
                    return PROXYTYPE_CTNET;
                } else {
                    return PROXYTYPE_CTWAP;
                }
            }
        } catch (Exception e) {
            // Any exception above, such as calling methods on a null ConnectivityManager, is
            // logged, and control falls through to the proxy check below.
            KLog.warn(CLASS_NAME, "getMProxyType", "", e);
        }

        // Reached when the extra info matches none of the prefixes, or after an exception: a
        // configured proxy host gives WAP, otherwise NET.
        if (hasProxy(ctx)) {
            return PROXYTYPE_WAP;
        } else {
            return PROXYTYPE_NET;
        }
    }

    /**
     * Returns the active network's type name, or "MOBILE" when there is no active network, so an
     * offline device also reads as MOBILE.
     */
    public static String getNetWorkName(Context act) {
        String networkName = "";
        ConnectivityManager cm = (ConnectivityManager) act
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            networkName = ni.getTypeName();
        } else {
            networkName = "MOBILE";
        }
        return networkName;
    }

    public static boolean isNetworkAvailable(Context act) {
        ConnectivityManager cm = (ConnectivityManager) act
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Requires an active network in the CONNECTED state; a network that is still connecting or
        // is suspended counts as unavailable.
        if (ni == null || ni.getState() != NetworkInfo.State.CONNECTED) {
            return false;
        }
        return true;
    }

    public static boolean isActiveNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Looser than isNetworkAvailable: it only asks whether connectivity is possible on the
        // active network, which can be true before the network is connected.
        return ni != null ? ni.isAvailable() : false;
    }

    /**
     * 获取APN代理HttpHost
     *
     * @param ctx
     * @return HttpHost
     */
    public static HttpHost getDefaultProxyHost(Context ctx) {
        HttpHost proxy = null;
        // A host is built only when needSetProxy says so, and here host and port always come from
        // the system Proxy defaults, at every API level. For example, host h with port 80 gives
        // new HttpHost(h, 80); a null host leaves the result null.
        if (needSetProxy(ctx)) {
            String mProxyHost = Proxy.getDefaultHost();
            int mProxyPort = Proxy.getDefaultPort();
            if (mProxyHost != null) {
                proxy = new HttpHost(mProxyHost, mProxyPort);
            }
        }
        return proxy;
    }

}
