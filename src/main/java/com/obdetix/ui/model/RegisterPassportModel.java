/*
 * Registers an account from an account name and a password. registerPassport copies both inputs
 * through the view and checks format and agreement, then asks the server whether the account
 * exists. A response that contains a passportId field rejects the attempt with a toast and reports
 * the failure to GameAccount's event listener. Without that field, doRegisterPassport sends the
 * registration, and codes 1 or 708 finish the activity.
 */
package com.obdetix.ui.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obdetix.ReturnCode;
import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.log.KLog;
import com.obdetix.sdk.GameAccount;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.view.RegisterPassportView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPassportModel {

	private Activity mActivity;
	private RegisterPassportView mView;
	private String TAG = RegisterPassportModel.class.getSimpleName();
	/**
	 * Account name and password as read back from the view in registerPassport; the existence
	 * callback uses these fields later.
	 */
	private String passportId;
	private String password;
	private boolean checkServiceProtocol = true; // 注冊协议默认选中
	
	public RegisterPassportModel(Activity mActivity, RegisterPassportView mView) {
		if (mActivity == null) {
			KLog.error(TAG, "ModifyPhoneModel", "Cant find Activity", null);
			return;
		}
		KLog.debug(TAG, "ModifyPhoneModel", "init Model..");
		this.mActivity = mActivity;
		this.mView = mView;
	};

	public RegisterPassportView getView() {
		return mView;
	}

	private void isExistPassport() {
		HttpMethod.isExistPassportCall(mView, true,
				new HttpResponse.RequestListener() {
					@Override
					public void onSuccess(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// Only the presence of the passportId key decides whether registration
							// goes ahead; the code value only chooses which toast appears.
							if (jsonObject.has("passportId")) {
								// optInt falls back to 705, so a missing or non-numeric code still
								// shows the already-registered message.
								if (jsonObject.optInt("code", 705) == 705) {
									CommonMethod.runOnUiToast(
											mActivity,
											CommonMethod
													.getString("ACCOUNT_ALREADY_REGISTER"),
											Toast.LENGTH_SHORT);
								} else {
									CommonMethod.runOnUiToast(
											mActivity,
											ReturnCode
													.getCodeMsg(jsonObject
															.optInt("code")),
											Toast.LENGTH_SHORT);
								}
								GameAccount.getInstance().getEventListener()
										.onRegistToPassportFail(response, "");
							} else {
								doRegisterPassport(passportId, password);
							}
						} catch (Exception ignored) {
						}

					}

					@Override
					public void onFailure(int statusCode) {
					}
				});
	}
	
	private void doRegisterPassport(String accountId, String passWord) {
		HttpMethod.registerCall(mView, new HttpResponse.RequestListener() {

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int returnCode = jsonObject.getInt("code");
					// Codes 1 and 708 both close the form; any other code leaves it open with no
					// message.
					if (returnCode == 1 || returnCode == 708) {
						if (!mActivity.isFinishing()) {
							mActivity.finish();
							// Runs only when this call did the finishing, so the back-listener
							// flag stays as it was if the activity was already finishing.
							PopupActivity.setBackLsnrHandlerStatus(false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode) {
			}
		});
	}

	public void registerPassport(String passportId, String password, boolean
	checkRegister) {
		// Inputs go through the view and are read back, so later checks use the view's text.
		getView().setPassport(passportId);
		getView().setPassword(password);
		this.passportId = getView().getPassport();
		this.password = getView().getPassword();
		this.checkServiceProtocol =checkRegister;
		if (isRegisterFormat(this.passportId, this.password))
			isExistPassport();
	}

	public void showProtocol() {
		Uri uri = Uri
				.parse("http://passport.example/protocol/help/serviceProtocol");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		mActivity.startActivity(it);
	}

	/**
	 * Stops at the first failed check, so only one problem is reported per attempt; the agreement
	 * toast appears only when both the account and the password pass.
	 */
	private boolean isRegisterFormat(String accountId, String passWord) {
		if (!StringUtil.isAccountRegular(mActivity, accountId))
			return false;
		if (!StringUtil.isPasswordRegular(mActivity, passWord))
			return false;
		if (!checkServiceProtocol) {
			CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("NOT_COMFIRM_AGREEMENT"),
					Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}
}
