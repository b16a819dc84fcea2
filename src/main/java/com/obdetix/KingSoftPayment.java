/*
 * Starts a payment by opening a popup chosen from the current account type.
 */
package com.obdetix;

import com.obdetix.log.KLog;
import com.obdetix.pay.PayRequest;
import com.obdetix.ui.PopupActivity;

final public class KingSoftPayment {
	
	private final String TAG = KingSoftPayment.class.getSimpleName();
	
	private static KingSoftPayment ksPaymeny = null;
	
	public final static KingSoftPayment getInstance() {
		if ( ksPaymeny == null) ksPaymeny = new KingSoftPayment();
		return ksPaymeny;
	}	

	/**
	 * Account type 3 also registers callback 108 with a null argument and then shows popup 10004;
	 * any other type, including the initial -1, shows popup 3001.
	 */
	public final void pay(final PayRequest request) {
		KLog.debug(TAG, "pay", "Kingsoft payment onStart..");
		if (KingSoftAccountData.getInstance().getAccountType() == 3) {
			ActionCallback.setCallback(108, null);
			PopupActivity.show(10004, null);	
		} else {
			PopupActivity.show(3001, null);	
		}
	}
}
