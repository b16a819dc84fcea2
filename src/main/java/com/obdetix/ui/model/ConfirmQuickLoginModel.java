/*
 * Drives the quick-login confirmation screen's three outcomes: binding an account through an HTTP
 * bind call, switching to the binding choice popup, or registering an experience player and
 * logging straight in. Each HTTP callback parses the JSON "code" field and treats 1 as success. On
 * success the next screen is requested through PopupActivity where needed, and the hosting
 * activity is closed. Every callback uses the activity and view held from the constructor, and
 * HTTP failures get no handling here.
 */
package com.obdetix.ui.model;

import android.app.Activity;
import android.widget.Toast;

import com.obdetix.ActionCallback;
import com.obdetix.KingSoftAccount;
import com.obdetix.ReturnCode;
import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.log.KLog;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.view.ConfirmQuickLoginView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.JSONObjectUtil;
import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmQuickLoginModel {
	private String TAG = ConfirmQuickLoginModel.class.getSimpleName();
	private Activity mActivity = null;
	private ConfirmQuickLoginView mView;
	/**
	 * The fields stay null when no activity is passed, but the other methods dereference
	 * mActivity, so a non-null activity is expected.
	 */
	public ConfirmQuickLoginModel(Activity activity,ConfirmQuickLoginView view) {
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
		// The view is handed to the bind call, and bFindPassWord is passed on unchanged as its
		// last argument.
		HttpMethod.bindPassportCall(mView, new HttpResponse.RequestListener() {

			@Override
			public void onSuccess(String result) {
				try {
					// A missing or non-integer "code" throws JSONException, which is only printed,
					// so the user sees no message.
					int returnCode = JSONObjectUtil.getJsonObj(result).getInt("code");
					if (returnCode == 1) {
						CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_BIND_SUCCESS"), Toast.LENGTH_LONG);
						PopupActivity.show(2002,null);
						// Finishing is skipped when the activity is already closing.
						if (!mActivity.isFinishing()) {
							mActivity.finish();
						}
					} else {
						// Any code other than 1 is turned into a user message through ReturnCode
						// and shown briefly.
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
		// The bind mode and callback are written to global state before popup 2003 opens, and then
		// this activity closes.
		ViewType.setBind(ViewType.CHOICE_BIND);
		ActionCallback.setCallback(1006, null);
		PopupActivity.show(2003, null);
		if (!mActivity.isFinishing()) {
			mActivity.finish();
		}
	}
	
	public void doQuickLogin(){
		HttpMethod.registerExpPlayerCall(mActivity, new HttpResponse.RequestListener() {
			
			public void onSuccess(String result) {
				try {
					JSONObject job = new JSONObject(result);
					int code = job.getInt("code");
					// Only code 1 is acted on. Other codes and parse errors leave the activity
					// open with no message.
					if(code == 1){
						ViewType.setFirstOnLogin(true);
						// Auto-login is recorded both in persisted preferences and in ViewType
						// before the account's user info is shown.
						SdkPreference.setAutoLogin(true);
						ViewType.setAutoLogin(true);
						KingSoftAccount.getInstance().showUserInfo();
						if (!mActivity.isFinishing()) {
							mActivity.finish();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode) {
			}
		});
	}
}
