/*
 * Entry point for the payment screen. If no account is logged in, call shows a toast on Session's
 * current activity, starts login and finishes this activity. Otherwise it keeps the activity,
 * builds the view and model, fetches PayRequest.getPayRequest() and has the model check it. If the
 * check fails, the activity finishes; if it passes, product info is shown and the handler is
 * attached. The callback names alipay, bankpay, wxpay, qqpay, jdpay and rCardPay each map to a
 * model payment method.
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.obdetix.KingSoftAccount;
import com.obdetix.log.KLog;
import com.obdetix.pay.PayRequest;
import com.obdetix.sdk.Session;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.PaymentModel;
import com.obdetix.ui.view.PaymentView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.WebUtil;

public class PaymentCtrl extends Dispatcher{
	private String TAG = PaymentCtrl.class.getSimpleName();
	private PaymentView mView;
	private PaymentModel mModel;
	private PayRequest payRequest;
	private PopupActivity.WebHeaderInterface mHeaderInterface;
	private static final int TRY_PLAY_TYPE = 3;
    private Activity mActivity = null;

	public void call(Activity activity, Bundle mBundle) {
		if (!KingSoftAccount.getInstance().isLogin()) {
			// The toast goes to Session.getCurrentActivity() rather than the activity parameter,
			// which is finished two lines later.
			CommonMethod.runOnUiToast(Session.getCurrentActivity(), CommonMethod.getString("KS_NOT_LOGING"), Toast.LENGTH_SHORT);
			KingSoftAccount.getInstance().login();
			activity.finish();
		} else {
            mActivity = activity;
			KLog.debug(TAG, "call", "init view..");
			mView = new PaymentView(activity);

			KLog.debug(TAG, "call", "init model..");
			mModel = new PaymentModel(activity, mView);

			KLog.debug(TAG, "call", "init get PayRequest..");
			payRequest = PayRequest.getPayRequest();

			KLog.debug(TAG, "call", "init Check PayRequest..");
			boolean bRetuen = mModel.checkPayRequest(payRequest);
			// A failed check finishes the activity and returns before setListener, so no web
			// handler is attached for that request.
			if (!bRetuen) {
				activity.finish();
				return;
			}

			KLog.debug(TAG, "call", "init set Produch info..");
			// Product info is taken from the request that has just passed the model's check.
			mView.setProductInfo(payRequest);

			KLog.debug(TAG, "call", "init button listener..");
			setListener();
		}
	}
	
	/**
	 * Nothing happens on pause, unlike the login and binding controllers, which close the captcha
	 * dialog.
	 */
	@Override
	public void onPause() {
	}
	
	private void setListener() {
		mView.setWebMethod(new PaymentWebInterface());
	}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
		this.mHeaderInterface = mHeaderInterface;
	}

	public class PaymentWebInterface {
		
		public void callMethod(String originUrl) {
			String methodName = WebUtil.getMethodName(originUrl);  
			WebUtil.getUrlParams(originUrl);
			// The switch needs a non-null name; a name with no case falls through to the error
			// log.
			switch (methodName) {  
			case "closesPage":  
				mHeaderInterface.closesPage(); return;  
			case "alipay":  
				mModel.alipay();
				return;  
			case "bankpay":  
				// The page name bankpay maps to the model's alipayBank method, not to a separately
				// named bank method.
				mModel.alipayBank();
				return; 
			case "wxpay":  
				mModel.wxpay();
				return;
			case "qqpay":  
				mModel.qqpay();
				return;
			case "jdpay":  
				mModel.jdpay();
				return;
			case "rCardPay":  
				// rCardPay starts recharge-card payment through the model.
				mModel.rechargeCardPay();;
				return; 
			case "backPage":  
				// Closing and going back use the header interface, which setWebInterface must have
				// set first.
				mHeaderInterface.backPage(); return;  
			default: break;  
			}  
			KLog.error("WebInterface", "callMethod", "can not find " + originUrl, null); 
		}  
	}
}
