package com.obdetix.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 通行证SDK的等待框(核心的com.obdetix.utils.DialogUtil依赖核心的配置与界面颜色，SDK只用这两项)
 */
public class DialogUtil {
	public static ProgressDialog loadingBar = null;

	public static void showLoading(final Activity activity, final String title, final boolean cancelable) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadingBar == null || !loadingBar.isShowing()) {
					loadingBar = new ProgressDialog(activity);
					loadingBar.setMessage(title);
					loadingBar.setCancelable(cancelable);
					try {
						loadingBar.show();
					} catch (Exception e) {
					}
				}
			}
		});
	}

	public static void hideLoading(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadingBar != null && loadingBar.isShowing()) {
					try {
						loadingBar.dismiss();
					} catch (Exception e) {
					}
				}
				loadingBar = null;
			}
		});
	}
}
