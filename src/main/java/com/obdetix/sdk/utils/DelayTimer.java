/*
 * Runs a single process-wide countdown on a Handler, lowering a static counter once a second until
 * it reaches zero. Also holds a static string map for passing extra values.
 */
package com.obdetix.sdk.utils;

import android.os.Handler;

import java.util.HashMap;

public class DelayTimer {

    private static Handler DelayHandler;
    private static int DelayTimes = 0;
    private static HashMap<String,String> extra = null;

    public static void setExtra(String key, String data) {
        if (null == extra) {
            extra = new HashMap<>();
        }
        extra.put(key,data);
    }

    /**
     * A missing key gives an empty string rather than null.
     */
    public static String getExtra(String key) {
        if (null == extra) {
            extra = new HashMap<>();
        }
        if (extra.containsKey(key)) {
            return extra.get(key);
        }
        return "";
    }

    public static void clearExtra() {
        if (null == extra) {
            extra = new HashMap<>();
        }
        extra.clear();
    }

    public static void setDelay(int delay) {
        DelayTimes = delay;
    }

    public static int getDelay() {
        return DelayTimes;
    }

    /**
     * Must be called on a thread with a Looper, because new Handler() binds to it; the first tick
     * runs at once. For example, start(3) goes from 3 to 2 at once, to 1 a second later and to 0
     * after two seconds, then stops on the next tick.
     */
    public static void start(int delay) {
        DelayTimes = delay;
        DelayHandler = new Handler();
        DelayHandler.post(DelayRunnable);
    }

    public static void cancel() {
        setDelay(0);
        if (null != DelayHandler) {
            DelayHandler.removeCallbacks(DelayRunnable);
        }
    }

    static Runnable DelayRunnable = new Runnable() {
        @Override
        public void run() {
            int delay = getDelay();
            if (delay > 0) {
                delay --;
                setDelay(delay);
                //每隔1s循环执行run方法
                DelayHandler.postDelayed(DelayRunnable, 1000);
            }else{
                setDelay(0);
            }
        }
    };
}
