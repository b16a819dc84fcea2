package com.obdetix.pay.jingdong;

import android.content.Context;
import android.content.SharedPreferences;

public class JDSharedPreference {
    public static void commit(Context ctx,boolean value){
        SharedPreferences preferences = ctx.getSharedPreferences("jdsave", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("lock", value);
        editor.commit();
    }
    public static boolean getValue(Context ctx,boolean lockvalue){
        SharedPreferences preferences = ctx.getSharedPreferences("jdsave", ctx.MODE_PRIVATE);
        boolean lock = preferences.getBoolean("lock", lockvalue);
        return lock;
    }
}
