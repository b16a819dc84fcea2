package com.obdetix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 通行证SDK的Application：保存全局Context，并记录SDK打开的界面，以便一起关闭
 */
public class SdkApplication extends Application {
	private static Context context;
	private static final List<Activity> activities = new ArrayList<Activity>();

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		context = base;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/** 关闭SDK打开的全部界面 */
	public static void killActivity() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
