/*
 * Drives the phone registration screen. call builds the view, then a model bound to it, then
 * registers a RegisterWebInterface with the view. Each request URL from the page has its scheme
 * prefix removed and is split into a method name and parameters. It is then routed to the model
 * for SMS sending and resending, registration, the passport page, the protocol and the timer, or
 * to the header interface for back and close.
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.RegisterPhoneModel;
import com.obdetix.ui.view.RegisterPhoneView;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

/**
 * <pre>
 *         注册类
 * </pre>
 */
public class RegisterPhoneCtrl extends Dispatcher {
	private String TAG = RegisterPhoneCtrl.class.getSimpleName();

	private RegisterPhoneView		mView;
	private RegisterPhoneModel		mModel;

	private PopupActivity.WebHeaderInterface   mHeaderInterface;

	@Override
	public void call(Activity activity, Bundle mBundle) {

		KLog.debug(TAG, "call", "init view..");
		// The view must exist first because the model constructor takes it.
		mView = new RegisterPhoneView(activity);

		KLog.debug(TAG, "call", "init model..");
		mModel = new RegisterPhoneModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		setListener();

		KLog.debug(TAG, "call", "check SMS send status..");

	}

	private void setListener() {
		mView.setWebMethod(new RegisterWebInterface());
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface headerInterface, String type) {
		mHeaderInterface = headerInterface;
	}

	public class RegisterWebInterface {
		public void callMethod(String url) {

			// Only the part after the scheme prefix is parsed by WebUtil.
			url = url.replace("kingsoft://", "");

			String method = WebUtil.getMethodName(url);
			HashMap<String, String> mMap = WebUtil.getUrlParams(url);

			switch (method) {
				case "registerPhone":
					// A protocol value other than "true" (any case), including an absent one,
					// parses as false.
					mModel.doRegisterPhone(mMap.get("captcha"), mMap.get("pwd"), Boolean.parseBoolean(mMap.get("protocol")));
					break;
				case "sendMsg":
					// The first send passes the number from the page; reSendMsg calls the
					// no-argument overload and passes no number.
					mModel.sendMsg(mMap.get("phoneNumber"));
					break;
				case "reSendMsg":
					mModel.sendMsg();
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
				// Unmatched names are logged and otherwise dropped.
				default:
					KLog.error("WebInterface", "callMethod", "can not find " + url, null);
					break;
			}
		}
	}
}
