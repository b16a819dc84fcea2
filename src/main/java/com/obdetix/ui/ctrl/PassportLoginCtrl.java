/*
 * Controls the passport login screen. call builds the view and model and attaches the handler. If
 * SdkPreference allows auto-login, the model logs in at once. Otherwise the login page is shown
 * and the account history is loaded. Callback URLs cover login, quick login, password reset, phone
 * registration, and picking or deleting saved accounts. onPause closes a pending captcha dialog
 * and calls HttpMethod.setSourceCapChe_Login.
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.obdetix.api.HttpMethod;
import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.PassportLoginModel;
import com.obdetix.ui.view.PassportLoginView;
import com.obdetix.utils.DialogUtil;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

public class PassportLoginCtrl extends Dispatcher {
	private String TAG = PassportLoginCtrl.class.getSimpleName();
	private PassportLoginView mView;
	private PassportLoginModel mModel;
	private PopupActivity.WebHeaderInterface mHeaderInterface;

	public void call(Activity activity, Bundle mBundle) {
		KLog.debug(TAG, "call", "init view..");
		mView = new PassportLoginView(activity);

		KLog.debug(TAG, "call", "init model..");
		mModel = new PassportLoginModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		setListener();

		// The auto-login path skips both showLoginPage and setAccountHistory, so in this method
		// those run only on the manual path.
		if (SdkPreference.getAutoLogin()) {
			KLog.debug(TAG, "call", "auto login..");
			mModel.autoLogin();
		} else {
			mView.showLoginPage();
			mModel.setAccountHistory();
		}

	}

	private void setListener() {
		mView.setWebMethod(new LoginWebInterface());
	}

	@Override
	public void onPause() {
		// The dialog is read from a static field shared with PassportBindingCtrl, and the
		// HttpMethod call runs only when a dialog was open.
		if (DialogUtil.captchaDialog != null) {
			DialogUtil.captchaDialog.dismiss();
			HttpMethod.setSourceCapChe_Login();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This always returns false, reporting every touch as not consumed by this controller.
		return false;
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
		this.mHeaderInterface = mHeaderInterface;
	}

	public class LoginWebInterface {
		public void callMethod(String originUrl) {
			String methodName = WebUtil.getMethodName(originUrl);
			HashMap<String, String> params = WebUtil.getUrlParams(originUrl);
			// A null name makes the String switch throw; names without a case are logged as errors
			// below.
			switch (methodName) {
			case "closesPage":
				mHeaderInterface.closesPage();
				return;
			case "forgetPwdPage":
				// The account value from the query is handed to the model's resetPassWrod method;
				// if the key is missing, the model receives null.
				mModel.resetPassWrod(params.get("account"));
				return;
			case "login":
				mModel.doLogin(params.get("account"), params.get("pwd"));
				return;
			case "registerPhonePage":
				mModel.registerPhone();
				return;
			case "delAccountList":
				// Deleting and selecting a saved account both take the account name from the
				// query.
				mModel.delAccountList(params.get("account"));
				return;
			case "clickAccountList":
				mModel.clickAccountList(params.get("account"));
				return;
			case "quickLogin":
				mModel.doQuickLogin();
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
