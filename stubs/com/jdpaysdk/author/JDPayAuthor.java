// Stand-in for JD Pay SDK's com.jdpaysdk.author.JDPayAuthor (not served by Maven Central).
// No JD Pay app here: author() starts no payment, so the order stays unpaid.
package com.jdpaysdk.author;

import android.app.Activity;

public class JDPayAuthor {
	public void author(Activity activity, String orderId, String merchant, String appId, String signData) {
	}
}
