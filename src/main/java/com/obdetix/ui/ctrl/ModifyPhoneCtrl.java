/*
 * Controls the change-phone-number screen. call first checks login. When no user is logged in, it
 * shows a toast, finishes the activity if it is not already finishing, and clears PopupActivity's
 * back-listener status. call then builds the view and model, attaches the handler, and checks SMS
 * send status. Callbacks send a code with sendMsg(phoneNumber) and confirm the change with
 * connentPhone(captcha, pwd).
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.obdetix.KingSoftAccount;
import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.ModifyPhoneModel;
import com.obdetix.ui.view.ModifyPhoneView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

public class ModifyPhoneCtrl extends Dispatcher {
	private String TAG = ModifyPhoneCtrl.class.getSimpleName();
	private ModifyPhoneView mView;
	private ModifyPhoneModel mModel;
	private PopupActivity.WebHeaderInterface mHeaderInterface;

	public void call(final Activity activity, Bundle mBundle) {
		KLog.debug(TAG, "call", "check login status..");
		if (!KingSoftAccount.getInstance().isLogin()) {
			KLog.debug(TAG, "call", "not login..");
			// The message text is looked up by the key KS_NOT_LOGING and shown through
			// CommonMethod.runOnUiToast.
			CommonMethod.runOnUiToast(activity, CommonMethod.getString("KS_NOT_LOGING"), Toast.LENGTH_LONG);
			// The isFinishing guard stops finish and the back-listener reset from running again
			// when the activity is already closing.
			if (!activity.isFinishing()) {
				activity.finish();
				PopupActivity.setBackLsnrHandlerStatus(false);
			}
		}

		KLog.debug(TAG, "call", "init view..");
		mView = new ModifyPhoneView(activity);

		KLog.debug(TAG, "call", "init model..");
		// The model is given the view built just before, so these two steps must stay in this
		// order.
		mModel = new ModifyPhoneModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		setListener();

		KLog.debug(TAG, "call", "check SMS send status..");
		mModel.checkSendStatus();
	}

	private void setListener() {
		mView.setWebMethod(new ModifyPhoneWebInterface());
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
		this.mHeaderInterface = mHeaderInterface;
	}

	public class ModifyPhoneWebInterface {
		public void callMethod(String originUrl) {
			String methodName = WebUtil.getMethodName(originUrl);
			HashMap<String, String> params = WebUtil.getUrlParams(originUrl);
			// The switch needs a non-null method name; unknown names reach the error log at the
			// end.
			switch (methodName) {
			case "closesPage":
				mHeaderInterface.closesPage();
				return;
			case "connentPhone":
				// connentPhone receives the captcha and password from the query; the phone number
				// itself travels only with sendMsg.
				mModel.connentPhone(params.get("captcha"), params.get("pwd"));
				return;
			case "unlockTimer":
				mModel.unlockTimer();
				return;
			case "sendMsg":
				mModel.sendMsg(params.get("phoneNumber"));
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
