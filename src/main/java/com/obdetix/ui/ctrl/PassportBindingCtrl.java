/*
 * Binds an account through a web page. Actions arrive by two routes: methods annotated with
 * JavascriptInterface, which get their arguments directly, and callMethod, which parses a callback
 * URL. Both routes reach the same model methods, doBinding, registerPhone and resetPassWord.
 * onPause closes any open captcha dialog and then calls HttpMethod.setSourceCapChe_Bind.
 */
package com.obdetix.ui.ctrl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.obdetix.api.HttpMethod;
import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.PassportBindingModel;
import com.obdetix.ui.view.PassportBindingView;
import com.obdetix.utils.DialogUtil;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

public class PassportBindingCtrl extends Dispatcher{
	private String TAG = PaymentCtrl.class.getSimpleName();
	private PassportBindingView mView;
	private PassportBindingModel mModel;
	private PopupActivity.WebHeaderInterface mHeaderInterface;

	@SuppressLint("NewApi")
	public void call(Activity activity, Bundle mBundle) {
		KLog.debug(TAG, "call", "init view..");
		mView = new PassportBindingView(activity);

		KLog.debug(TAG, "call", "init model..");
		mModel = new PassportBindingModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		setListener();
	}
	
	private void setListener() {
		mView.setWebMethod(new BindingWebInterface());
	}
	
	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
		this.mHeaderInterface = mHeaderInterface;
	}
	
	@Override
	public void onPause() {
		// captchaDialog is a static field that PassportLoginCtrl also checks, so whichever screen
		// pauses dismisses it. The HttpMethod call runs only when a dialog existed.
		if (DialogUtil.captchaDialog != null) {
			DialogUtil.captchaDialog.dismiss();
			HttpMethod.setSourceCapChe_Bind();
		}
	}
	
	public class BindingWebInterface {
		/**
		 * On API 17 and later, a WebView exposes only methods carrying this annotation to page
		 * script, so callMethod below cannot be called from script.
		 */
		@JavascriptInterface
		public void login(String account, String pwd) {
			mModel.doBinding(account, pwd);
		}
		
		@JavascriptInterface
		public void registerPhonePage() {
			mModel.registerPhone();
		}
		
		/**
		 * 忘记密码
		 */
		@JavascriptInterface
		public void forgetPwdPage(String account) {
			mModel.resetPassWord(account);
		}
		
		/**
		 * This mirrors the annotated methods, but it takes the arguments from the URL query
		 * instead of parameters, so a missing key gives the model null.
		 */
		public void callMethod(String originUrl) {
			String methodName = WebUtil.getMethodName(originUrl);
			HashMap<String, String> params = WebUtil.getUrlParams(originUrl);
			switch (methodName) {
			case "closesPage":
				// The header interface must have been supplied through setWebInterface before this
				// case runs.
				mHeaderInterface.closesPage();
				return;
			case "forgetPwdPage":
				mModel.resetPassWord(params.get("account"));
				return;
			case "login":
				mModel.doBinding(params.get("account"), params.get("pwd"));
				return;
			case "registerPhonePage":
				mModel.registerPhone();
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
