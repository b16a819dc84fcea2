/*
 * Stand-in for JD Pay's SDK class com.jdpaysdk.author.JDPayAuthor (not served by any registry).
 * The real one opens JD's pay screen, which returns to the calling activity's
 * onActivityResult(100, 1024, data{"jdpay_Result"}). This one returns at once:
 * payStatus JDP_PAY_CANCEL (unpaid) unless a test calls setPaid(true).
 */
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;

public class JDPayAuthor {
	private static boolean paid = false;

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void author(final Activity activity, String orderId, String merchant, String appId, String signData) {
		final Intent data = new Intent();
		data.putExtra("jdpay_Result", "{\"payStatus\":\"" + (paid ? "JDP_PAY_SUCCESS" : "JDP_PAY_CANCEL")
				+ "\",\"orderId\":\"" + orderId + "\"}");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(activity, 100, 1024, data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
