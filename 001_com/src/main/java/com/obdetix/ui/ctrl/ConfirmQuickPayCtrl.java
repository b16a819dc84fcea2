/*
 * Drives the quick-pay confirmation screen: call creates the view, then a model bound to it, then
 * registers the URL-dispatching web interface on the view. Confirm and cancel URLs go to the
 * model's doQuickPay and binding. backPage and closesPage go to the header interface stored by
 * setWebInterface, which must be set before either arrives.
 */
package com.obdetix.ui.ctrl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.ConfirmQuickPayModel;
import com.obdetix.ui.view.ConfirmQuickPayView;
import com.obdetix.utils.WebUtil;

/**
 * 快速支付确认页的控制器
 */
public class ConfirmQuickPayCtrl extends Dispatcher {
	private String TAG = PaymentCtrl.class.getSimpleName();

	private ConfirmQuickPayView mView;
	private ConfirmQuickPayModel mModel;

	private PopupActivity.WebHeaderInterface mHeaderInterface;

	@SuppressLint("NewApi")
	@Override
	public void call(Activity activity, Bundle mBundle) {
		KLog.debug(TAG, "call", "init view..");
		mView = new ConfirmQuickPayView(activity);

		KLog.debug(TAG, "call", "init model..");
		mModel = new ConfirmQuickPayModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		setListener();
	}

	private void setListener() {
		mView.setWebMethod(new ConfirmQuickPayWebInterface());
	}

	public class ConfirmQuickPayWebInterface {

		public void callMethod(String originUrl) {

			String method = WebUtil.getMethodName(originUrl);
			WebUtil.getUrlParams(originUrl);

			switch (method) {
			case "onConfirmPay":
				mModel.doQuickPay();
				return;
			case "onCancelPay":
				mModel.binding();
				return;
			case "backPage":
				mHeaderInterface.backPage();
				return;
			case "closesPage":
				mHeaderInterface.closesPage();
				return;
			}
			// Reached only when the method name matches no case; the whole URL is logged and
			// nothing else happens.
			KLog.error("WebInterface", "callMethod", "can not find " + originUrl, null);
		}
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String backResume) {
		this.mHeaderInterface = mHeaderInterface;
	}

}
