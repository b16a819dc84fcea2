/*
 * Drives the passport registration screen. call builds the view, then a model wrapping it, then
 * registers a RegisterPassportWebInterface with the view. Each page request is split by WebUtil
 * into a method name and parameters. It is then routed to the model for registration and the
 * protocol page, or to the header interface for back and close, which needs setWebInterface to
 * have run first.
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.RegisterPassportModel;
import com.obdetix.ui.view.RegisterPassportView;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

/**
 * <pre>
 *         注册类
 * </pre>
 */
public class RegisterPassportCtrl extends Dispatcher {
	private String TAG = RegisterPassportCtrl.class.getSimpleName();
	
	private RegisterPassportView mView;
	private RegisterPassportModel mModel;
	
	private PopupActivity.WebHeaderInterface mHeaderInterface;
	
	@Override
	public void call(Activity activity, Bundle mBundle) {
		
		KLog.debug(TAG, "call", "init view..");
		mView = new RegisterPassportView(activity);
		
		KLog.debug(TAG, "call", "init model..");
		mModel = new RegisterPassportModel(activity, mView);
		
		KLog.debug(TAG, "call", "init button listener..");
		setListener();
		
	}
	
	private void setListener() {
		// The inner handler reads mModel and mHeaderInterface when a request arrives, so a header
		// interface set after this call is still used.
		mView.setWebMethod(new RegisterPassportWebInterface());
	}
	
	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface headerInterface, String type) {
		mHeaderInterface = headerInterface;
	}
	
	public class RegisterPassportWebInterface {
		public void callMethod(String url) {
			
			String method = WebUtil.getMethodName(url);
			HashMap<String, String> mMap = WebUtil.getUrlParams(url);
			
			switch (method) {
				case "registerPassport":
					// account and pwd come straight from the parsed map; protocol is false unless
					// its value is "true", ignoring case.
					mModel.registerPassport(mMap.get("account"), mMap.get("pwd"), Boolean.parseBoolean(mMap.get("protocol")));
					break;
				case "backPage":
					mHeaderInterface.backPage();
					break;
				case "closesPage":
					mHeaderInterface.closesPage();
					break;
				case "AgreementLink":
					mModel.showProtocol();
					break;
				// Unknown method names are logged with the whole url and otherwise ignored.
				default:
					KLog.error("WebInterface", "callMethod", "can not find " + url, null);
					break;
			}
		}
	}
}
