/*
 * Drives the email registration screen. call builds the view, then a model bound to that view,
 * then registers a RegisterEmailWebInterface with the view so requests from the page come back
 * here. Each request URL is split into a method name and a parameter map. It is then routed to the
 * model (register, send or resend the email, passport page, protocol, timer) or to the header
 * interface for back and close, which relies on setWebInterface having stored it first.
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.RegisterEmailModel;
import com.obdetix.ui.view.RegisterEmailView;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

public class RegisterEmailCtrl extends Dispatcher {
	private String TAG = RegisterEmailCtrl.class.getSimpleName();
	
	private RegisterEmailView mView;
	private RegisterEmailModel mModel;
	
	private PopupActivity.WebHeaderInterface   mHeaderInterface;
	private RegisterEmailWebInterface registerEmailWebInterface;

	@Override
	public void call(Activity activity, Bundle mBundle) {

		KLog.debug(TAG, "call", "init view..");
		// The view is created before the model because the model constructor takes it.
		mView = new RegisterEmailView(activity);

		KLog.debug(TAG, "call", "init model..");
		mModel = new RegisterEmailModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		// Kept in a field so the same handler instance is the one handed to the view in
		// setListener.
		registerEmailWebInterface = new RegisterEmailWebInterface();
		setListener();

		KLog.debug(TAG, "call", "check SMS send status..");

	}

	private void setListener() {
		mView.setEmailWebMethod(registerEmailWebInterface);
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface headerInterface, String type) {
		mHeaderInterface = headerInterface;
	}

	public class RegisterEmailWebInterface {
		public void callMethod(String url) {

			// Removes the scheme prefix so WebUtil parses only the method path and query.
			url = url.replace("kingsoft://", "");

			String method = WebUtil.getMethodName(url);
			HashMap<String, String> mMap = WebUtil.getUrlParams(url);

			switch (method) {
				case "registerPhone":
					// protocol is true only for "true" in any letter case; a missing value or
					// "yes" gives false.
					mModel.doRegisterEmail(mMap.get("captcha"), mMap.get("pwd"), Boolean.parseBoolean(mMap.get("protocol")));
					break;
				case "sendMsg":
					mModel.sendEmail(mMap.get("emailNumber"));
					break;
				case "reSendMsg":
					mModel.sendEmailMsg();
					break;
				case "backPage":
					mHeaderInterface.backPage();
					break;
				case "closesPage":
					mHeaderInterface.closesPage();
					break;
				case "registerPassportPage":
					mModel.registerPassportPage();
					break;
				case "AgreementLink":
					mModel.showProtocol();
					break;
				case "unlockTimer":
					mModel.unlockTimer();
					break;
				// Unmatched names are only logged with the full url, and nothing is returned to
				// the page.
				default:
					KLog.error("WebInterface", "callMethod", "can not find " + url, null);
					break;
			}
		}
	}
}
