/*
 * Drives the quick-login confirmation screen: call builds the view, then a model that is handed
 * that view, then registers a web interface object on the view. That object takes a URL string,
 * reads a method name from it and routes the name to the model or to the header interface saved by
 * setWebInterface. The header interface is assigned only in setWebInterface, so it has to be set
 * before a backPage or closesPage URL arrives.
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

/**
 * 快速登录确认页的控制器
 */
public class ConfirmQuickLoginCtrl extends Dispatcher {
	/**
	 * The tag takes its name from PaymentCtrl, so this controller's log lines appear under that
	 * tag.
	 */
	private String TAG = PaymentCtrl.class.getSimpleName();

	private ConfirmQuickLoginView mView;
	private ConfirmQuickLoginModel mModel;

	private PopupActivity.WebHeaderInterface mHeaderInterface;

	@SuppressLint("NewApi")
	@Override
	public void call(Activity activity, Bundle mBundle) {
		KLog.debug(TAG, "call", "init view..");
		mView = new ConfirmQuickLoginView(activity);

		KLog.debug(TAG, "call", "init model..");
		mModel = new ConfirmQuickLoginModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		setListener();
	}

	private void setListener() {
		mView.setWebMethod(new ConfirmQuickLoginWebInterface());
	}

	public class ConfirmQuickLoginWebInterface {

		public void callMethod(String originUrl) {

			String method = WebUtil.getMethodName(originUrl);
			WebUtil.getUrlParams(originUrl);

			switch (method) {
			case "onCancel":
				mModel.binding();
				return;

			case "onConfirm":
				mModel.doQuickLogin();
				return;

			case "backPage":
				mHeaderInterface.backPage();
				return;

			case "closesPage":
				mHeaderInterface.closesPage();
				return;

			}
			KLog.error("WebInterface", "callMethod", "can not find " + originUrl, null);
		}
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String backResume) {
		this.mHeaderInterface = mHeaderInterface;
	}

}
