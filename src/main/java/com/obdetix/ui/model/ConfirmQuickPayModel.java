/*
 * Drives the quick-pay confirmation screen: it can bind an account over HTTP, open the binding
 * choice popup, or hand off to the payment popup. The bind callback reads the JSON "code" field. A
 * code of 1 shows a success toast, opens popup 2002 and closes the activity; any other code shows
 * the ReturnCode message. The other two methods make no network call: they set global state or
 * open a popup, then finish the activity.
 */
package com.obdetix.ui.model;

import android.app.Activity;
import android.widget.Toast;

import com.obdetix.ActionCallback;
import com.obdetix.ReturnCode;
import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.log.KLog;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.view.ConfirmQuickPayView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.JSONObjectUtil;

import org.json.JSONException;

public class ConfirmQuickPayModel {
	private String TAG = ConfirmQuickPayModel.class.getSimpleName();
	private Activity mActivity = null;
	private ConfirmQuickPayView mView;
	/**
	 * Fields are assigned only for a non-null activity, which the other methods rely on.
	 */
	public ConfirmQuickPayModel(Activity activity,ConfirmQuickPayView view) {
		if (activity == null) {
			KLog.error(TAG, "ModifyPhoneModel", "Cant find Activity", null);
		} else {
			mActivity = activity;
			mView = view;
		}
	}
	/**
	 * Passport绑定
	 */
	public void onSuccessPassport(boolean bFindPassWord) {
		HttpMethod.bindPassportCall(mView, new HttpResponse.RequestListener() {

			@Override
			public void onSuccess(String result) {
				try {
					int returnCode = JSONObjectUtil.getJsonObj(result).getInt("code");
					if (returnCode == 1) {
						CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_BIND_SUCCESS"), Toast.LENGTH_LONG);
						PopupActivity.show(2002,null);
						if (!mActivity.isFinishing()) {
							mActivity.finish();
						}
					} else {
						CommonMethod.runOnUiToast(mActivity, ReturnCode.getCodeMsg(returnCode), Toast.LENGTH_SHORT);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode) {}

		}, bFindPassWord);
	}
	
	public void binding() {
		// The bind mode and callback values are written to global state before popup 2003 opens.
		ViewType.setBind(1008);
		ActionCallback.setCallback(1009, null);
		PopupActivity.show(2003, null);
		if (!mActivity.isFinishing()) {
			mActivity.finish();
		}
	}
	
	public void doQuickPay(){
		// Unlike the other exits, this one checks only that the activity is non-null, not whether
		// it is already finishing.
		PopupActivity.show(3001, null);
		if (mActivity != null) {
			mActivity.finish();
		}
	}
}
