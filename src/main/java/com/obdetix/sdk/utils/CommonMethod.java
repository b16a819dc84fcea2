/*
 * Small helpers shared across the SDK: orientation checks, a toast helper that suppresses repeats,
 * escaping of characters in a code range, lookup in request parameter lists, and string resources
 * by name. The toast helper keeps a static list of messages currently shown. A delayed ToastDelay
 * removes each message after two seconds, so the same text can be shown again.
 */
package com.obdetix.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 常用方法工具类
 */
public class CommonMethod {
    private static final String TAG = CommonMethod.class.getSimpleName();

    public static boolean isLandscape(Context ctx) {
        Configuration mConfiguration = ctx.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        // Any orientation other than landscape or portrait, such as undefined, is treated as
        // portrait, so the method returns false for it.
        if (ori != Configuration.ORIENTATION_LANDSCAPE && ori != Configuration.ORIENTATION_PORTRAIT){
            ori = Configuration.ORIENTATION_PORTRAIT;
        }
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    /**
     * Returns AndroidUtil.getScreenHeight in landscape and AndroidUtil.getScreenWidth otherwise.
     */
    public static int getSelectScreenOrientation(Context ctx) {
        if (isLandscape(ctx)) {
            return AndroidUtil.getScreenHeight(ctx);
        } else {
            return AndroidUtil.getScreenWidth(ctx);
        }
    }

    private static ArrayList<String> toastStack = null;
    public static void runOnUiToast(Context context, final String msg, final int type){
        if (toastStack == null) {
            toastStack = new ArrayList<>();
        }
        // A message that is still in the list, meaning it was shown less than about two seconds
        // ago, is dropped.
        if (toastStack.indexOf(msg) > -1) {
            return;
        }
        // The context must be an Activity, or this cast throws ClassCastException; type is passed
        // to Toast as its duration.
        final Activity mActivity = (Activity) context;
        mActivity.runOnUiThread (new Runnable(){
            @Override
            public void run() {
                toastStack.add(msg);
                // The Handler is created on the UI thread, so ToastDelay runs there two seconds
                // later and removes the message from the list.
                new Handler().postDelayed(new ToastDelay(msg),2000);
                Toast.makeText(mActivity, msg, type).show();
            }
        });
    }

    public static class ToastDelay implements Runnable{
        private String key = "";
        public ToastDelay (String key){
            this.key = key;
        }
        @Override
        public void run() {
            toastStack.remove(key);
        }
    }

    public static String chinaToUnicode(String string){
        String result = "";
        for (int i = 0; i < string.length(); i++){
            int chr1 = string.charAt(i);
            if (chr1 >= 19968 && chr1 <= 171941){//码点不小于 0x4E00 的字符转成转义形式
                result += "\\u" + Integer.toHexString(chr1);
            }else{
                result += string.charAt(i);
            }
        }
        return result;
    }

    /**
     * Returns the value of the first pair whose name equals key, or null when no pair matches.
     */
    public static String getListValue(List<NameValuePair> requestParams, String key) {
        for (NameValuePair nv : requestParams) {
            if (nv.getName().equals(key)) {
                return nv.getValue();
            }
        }
        return null;
    }

    public static String getString(Context context, String name) {
        int key = RUtil.getString(context,name);
        return context.getString(key);
    }
}
