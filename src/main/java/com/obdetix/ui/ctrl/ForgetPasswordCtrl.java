/*
 * Runs the forgotten-password screen. call builds the view and model, attaches the web handler,
 * and asks the model to check SMS send status. It then fills the account field from the
 * "passportId" extra when that extra is present. The callback handler decodes the URL and passes
 * query values such as account, captcha and pwd to the matching model method.
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.ForgetPasswordModel;
import com.obdetix.ui.view.ForgetPasswordView;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

public class ForgetPasswordCtrl extends Dispatcher {
	private String TAG = ForgetPasswordCtrl.class.getSimpleName();
	private ForgetPasswordView mView;
	private ForgetPasswordModel mModel;
	private PopupActivity.WebHeaderInterface mHeaderInterface;

	public void call(Activity activity, Bundle mBundle) {
		KLog.debug(TAG, "call", "init view..");
		mView = new ForgetPasswordView(activity);

		KLog.debug(TAG, "call", "init model..");
		mModel = new ForgetPasswordModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		setListener();

		KLog.debug(TAG, "call", "check SMS send status..");
		// This step runs after the handler is attached and before the account field is filled.
		mModel.checkSendStatus();

		// mBundle must not be null here. TextUtils.isEmpty treats both null and "" as empty, so a
		// missing or empty passportId leaves the field untouched.
		if (!TextUtils.isEmpty(mBundle.getString("passportId"))) {
			mView.setAccountInput(mBundle.getString("passportId"));
		}
	}

	private void setListener() {
		mView.setWebMethod(new ForgetPwdWebInterface());
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
		this.mHeaderInterface = mHeaderInterface;
	}

	public class ForgetPwdWebInterface {
		public void callMethod(String originUrl) {
			String methodName = WebUtil.getMethodName(originUrl);
			// Values are looked up by key, and a key missing from the query yields null from
			// HashMap.get, which is passed to the model unchanged.
			HashMap<String, String> params = WebUtil.getUrlParams(originUrl);
			switch (methodName) {
			case "closesPage":
				mHeaderInterface.closesPage();
				return;
			case "callPhone":
				mModel.callPhone();
				return;
			case "unlockTimer":
				mModel.unlockTimer();
				return;
			case "reSendMsg":
				mModel.sendMsg();
				return;
			case "resetPwd":
				// A reset needs two query values, captcha and pwd, while forgetPwd below needs
				// only account.
				mModel.resetPwd(params.get("captcha"), params.get("pwd"));
				return;
			case "forgetPwd":
				mModel.forgetPwd(params.get("account"));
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
