/*
 * Drives the quick-pay confirmation screen. call builds the view, then a model that holds that
 * view, and registers a handler on the view. The handler turns callback URLs into a name and
 * dispatches it: onConfirmPay and onCancelPay go to the model, and closesPage and backPage go to
 * the header interface.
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

public class ConfirmQuickPayCtrl extends Dispatcher {
	private String TAG = PaymentCtrl.class.getSimpleName();
	private ConfirmQuickPayView mView;
	private ConfirmQuickPayModel mModel;
	private PopupActivity.WebHeaderInterface mHeaderInterface;

	@SuppressLint("NewApi")
	public void call(Activity activity, Bundle mBundle) {
		KLog.debug(TAG, "call", "init view..");
		mView = new ConfirmQuickPayView(activity);

		KLog.debug(TAG, "call", "init model..");
		// The view must already exist, because the model takes it as a constructor argument.
		mModel = new ConfirmQuickPayModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		setListener();
	}

	private void setListener() {
		mView.setWebMethod(new ConfirmQuickPayWebInterface());
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
		this.mHeaderInterface = mHeaderInterface;
	}

	public class ConfirmQuickPayWebInterface {
		public void callMethod(String originUrl) {
			String methodName = WebUtil.getMethodName(originUrl);
			WebUtil.getUrlParams(originUrl);
			// The switch needs a non-null name; any name without a case ends at the error log
			// after the switch.
			switch (methodName) {
			case "closesPage":
				// This works only after setWebInterface has stored the header interface; until
				// then the field is null.
				mHeaderInterface.closesPage();
				return;
			case "onConfirmPay":
				mModel.doQuickPay();
				return;
			case "onCancelPay":
				// Cancelling the payment calls the model's binding method rather than closing the
				// page.
				mModel.binding();
				return;
			case "backPage":
				mHeaderInterface.backPage();
				return;
			default:
				break;
			}
			KLog.error("WebInterface", "callMethod", "can not find " + originUrl, null);
		}
	}
}
