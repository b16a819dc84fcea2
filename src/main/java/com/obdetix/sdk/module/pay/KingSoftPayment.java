/*
 * Opens the SDK's payment screen. It picks the quick-pay confirmation activity for account type 3
 * and the general pay activity for any other type. The intent carries empty extras; the request is
 * the one PayCommander stores through PayRequest.setPayRequest just before calling here.
 */
package com.obdetix.sdk.module.pay;

import android.app.Activity;

import com.obdetix.sdk.log.KLog;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.view.PayActivity;
import com.obdetix.sdk.module.view.QuickPayConfirmActivity;
import com.obdetix.sdk.utils.AndroidUtil;

/**
 * Kingsoft Payment
 */
public final class KingSoftPayment {

	private final String TAG = KingSoftPayment.class.getSimpleName();

	private static KingSoftPayment ksPaymeny = null;

	/**
	 * Creation takes no lock, unlike the wallet callers' getInstance methods.
	 */
	public static final KingSoftPayment getInstance() {
		if (ksPaymeny == null) {
			ksPaymeny = new KingSoftPayment();
		}
		return ksPaymeny;
	}

	public final void pay(Activity activity, PayRequest payRequest) {

		KLog.debug(TAG, "pay", "Kingsoft payment onStart..");

		// 账号类型 3 走快速支付确认页面
		if (KingSoftAccountData.getInstance().getAccountType() == 3) {
			AndroidUtil.intent(activity, QuickPayConfirmActivity.class, "", "");
		} else {
			AndroidUtil.intent(activity, PayActivity.class, "", "");
		}

	}

}
