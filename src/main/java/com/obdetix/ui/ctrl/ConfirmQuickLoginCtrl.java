/*
 * Builds the quick-login confirmation screen and routes its web callbacks. call creates the view,
 * then the model bound to it, then attaches an inner handler. The handler reduces each callback
 * URL to a method name and forwards it to the model or to the header interface passed in through
 * setWebInterface.
 */
package com.obdetix.ui.ctrl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.ConfirmQuickLoginModel;
import com.obdetix.ui.view.ConfirmQuickLoginView;
import com.obdetix.utils.WebUtil;

public class ConfirmQuickLoginCtrl extends Dispatcher {
	private String TAG = PaymentCtrl.class.getSimpleName();
	private ConfirmQuickLoginView mView;
	private ConfirmQuickLoginModel mModel;
	private PopupActivity.WebHeaderInterface mHeaderInterface;

	@SuppressLint("NewApi")
	public void call(Activity activity, Bundle mBundle) {
		KLog.debug(TAG, "call", "init view..");
		mView = new ConfirmQuickLoginView(activity);

		KLog.debug(TAG, "call", "init model..");
		// The model is constructed with the view, so the view has to exist first.
		mModel = new ConfirmQuickLoginModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		setListener();
	}

	private void setListener() {
		mView.setWebMethod(new ConfirmQuickLoginWebInterface());
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
		this.mHeaderInterface = mHeaderInterface;
	}

	public class ConfirmQuickLoginWebInterface {
		public void callMethod(String originUrl) {
			String methodName = WebUtil.getMethodName(originUrl);
			WebUtil.getUrlParams(originUrl);
			// A null method name makes this String switch throw NullPointerException. Names that
			// match no case fall through to the error log.
			switch (methodName) {
			case "closesPage":
				// mHeaderInterface is assigned only in setWebInterface, which must run before a
				// closesPage or backPage callback arrives.
				mHeaderInterface.closesPage();
				return;
			case "onConfirm":
				mModel.doQuickLogin();
				return;
			case "onCancel":
				// Cancelling does not close the page; it hands control to the model's binding
				// step.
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
