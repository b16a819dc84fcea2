/*
 * Runs a two-stage phone registration form. sendMsg checks the number with PhoneUtil and calls
 * isExistPassport. Only server code 701 continues to the code request, and every other code shows
 * a toast and reports the failure to GameAccount's event listener. A successful send stores the
 * number under "phonenum" and a 60-second delay in DelayTimer, switches the view to code and
 * password entry, and shows a confirmation toast. checkSendStatus restores that stage for a new
 * model while a delay remains. doRegisterPhone validates the code, password and agreement flag
 * before doRegisterPassport submits.
 */
package com.obdetix.ui.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.obdetix.ReturnCode;
import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.log.KLog;
import com.obdetix.sdk.GameAccount;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.ViewData;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.view.RegisterPhoneView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.DelayTimer;
import com.obdetix.utils.JSONObjectUtil;
import com.obdetix.utils.PhoneUtil;
import com.obdetix.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPhoneModel {
	private Activity mActivity;
	private RegisterPhoneView mView;
	private String TAG = RegisterPhoneModel.class.getSimpleName();
	/**
	 * Number taken from the view or restored from DelayTimer; it is stored under "phonenum" and
	 * inserted into the confirmation toast.
	 */
	private String phoneNumber;
	private String verifCode;
	private String password;
	/**
	 * Seconds before another code may be requested; sendMsg() returns at once while this is above
	 * zero. It is set to 60 on a successful send, reread from DelayTimer in setPasswordUI and
	 * reset by unlockTimer.
	 */
	private int delayCount = 0;
	private String second;
	private boolean checkServiceProtocol = true; // 注冊协議默认选中

	/**
	 * Mirrors the phone field into ViewData under "phoneNumber" on each edit, reading from the
	 * view rather than from s.
	 */
	public TextWatcher phoneEditChange = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			ViewData.setExtra("phoneNumber", getView().getPhoneNumber());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};

	/**
	 * With a null activity only a log entry is written, and none of the fields below is assigned.
	 */
	public RegisterPhoneModel(Activity mActivity, RegisterPhoneView mView) {
		if (mActivity == null) {
			KLog.error(TAG, "ModifyPhoneModel", "Cant find Activity", null);
			return;
		}
		KLog.debug(TAG, "ModifyPhoneModel", "init Model..");
		this.mActivity = mActivity;
		this.mView = mView;
		this.second = CommonMethod.getString("SECOND");
	}

	public RegisterPhoneView getView() {
		return mView;
	}

	public void checkSendStatus() {
		// Both a stored number and a nonzero DelayTimer delay are needed; with a delay of 0 the
		// form stays on its first stage.
		if (!TextUtils.isEmpty(DelayTimer.getExtra("phonenum"))&&DelayTimer.getDelay()!=0) {
			phoneNumber = DelayTimer.getExtra("phonenum");
			mView.setPhoneNumber(phoneNumber);
			setPasswordUI();
		}
	}
	
	public void sendMsg(String phoneNumber){
		// Round-trips the argument through the view, so the checks apply to the view's text.
		getView().setPhoneNumber(phoneNumber);
		this.phoneNumber = getView().getPhoneNumber();
		if (TextUtils.isEmpty(this.phoneNumber)) {
			CommonMethod.runOnUiToast(mActivity, "手机号注册不能为空",
					Toast.LENGTH_SHORT);
			return;
		} else if (!PhoneUtil.isPhoneNumberValid(this.phoneNumber)) {
			CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("PHONE_REGULAR"),
					Toast.LENGTH_SHORT);
			return;
		}
		isExistPassport();
	}

	private void isExistPassport() {
		HttpMethod.isExistPassportCall(mView, true, new HttpResponse.RequestListener() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int code = jsonObject.getInt("code");
					// This calls the no-argument overload that requests the code; the one-argument
					// overload is the entry point that validates input.
					if (701 == code) {
						sendMsg();
						return;
					} else if (code == 705) {
						CommonMethod
								.runOnUiToast(mActivity, CommonMethod
										.getString("ACCOUNT_ALREADY_REGISTER"), Toast.LENGTH_SHORT);
					} else {
						CommonMethod.runOnUiToast(mActivity, ReturnCode
								.getCodeMsg(code), Toast.LENGTH_SHORT);
					}
					// Reached for every code except 701, including 705.
					GameAccount.getInstance().getEventListener()
							.onRegistToPassportFail(response, "");
				} catch (JSONException e) {

				}

			}

			@Override
			public void onFailure(int statusCode) {
			}
		});
	}

	public void sendMsg() {
		// Prevents a second request while the countdown from an earlier send is still above zero.
		if (delayCount > 0)
			return;
		HttpMethod.sendMsgCall(mView, new HttpResponse.RequestListener() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = JSONObjectUtil
							.getJsonObj(response);
					if (jsonObject.getInt("code") == 1) {
						// The order matters: the delay is set, older extras are cleared, the
						// number is saved, and then the timer starts before the view switches.
						delayCount = 60;
						DelayTimer.setDelay(delayCount);
						DelayTimer.clearExtra();
						DelayTimer.setExtra("phonenum", phoneNumber);
						DelayTimer.start(delayCount);
						setPasswordUI();
						// The confirmation toast appears only after a send succeeds, not when
						// checkSendStatus restores the form.
						CommonMethod.runOnUiToast(mActivity, String.format(
								CommonMethod.getString("COM_KINGSOFT_TOAST_CAPTCHA_SEND_TO_PHONE"),
										phoneNumber), Toast.LENGTH_SHORT);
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

	public void setPasswordUI() {
		getView().setPasswordUI();
		ViewType.setViewType(4);
		PopupActivity.setBackLsnrHandlerStatus(false);
		// Takes the delay from DelayTimer, so a restored form shows the stored seconds rather than
		// 60.
		delayCount = DelayTimer.getDelay();
		Log.d("devlog", "the delayCount is-->"+delayCount);
		getView().setCountdown(delayCount + "", second,
				CommonMethod.getString("COM_KINGSOFT_CAPTCHA_RESEND"));
		// The submit label depends on whether ViewType reports bind mode.
		if (ViewType.isBind() == ViewType.REGISTER_BING){
			getView().setSubmitText(CommonMethod.getString("COM_KINGSOFT_REGISTER_BINDING_TXT"));
		}else{
			getView().setSubmitText(CommonMethod.getString("COM_KINGSOFT_REGISTER_CONFIRM"));
		}
	}

	/**
	 * An empty code shows a toast; a password rejected by isPasswordRegular stops with no message
	 * here; the agreement flag is checked last, and only then is the request sent.
	 */
	public void doRegisterPhone(String verifCode, String password, boolean checkRegister) {
		getView().setVerifCode(verifCode);
		getView().setPassword(password);
		this.checkServiceProtocol = checkRegister;
		this.verifCode = getView().getVerifCode();
		this.password = getView().getPassword();//注册密碼
		if (TextUtils.isEmpty(this.verifCode))
			CommonMethod.runOnUiToast(mActivity, 
					CommonMethod.getString("ACCOUNT_FIND_PASSWORD_CAPTCHA"),
							Toast.LENGTH_SHORT);
		else if (StringUtil.isPasswordRegular(mActivity, this.password)){
			if (!this.checkServiceProtocol) {
				CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("NOT_COMFIRM_AGREEMENT"),
						Toast.LENGTH_SHORT);
			}else{
				doRegisterPassport();
			}
		}
		
	}

	public void doRegisterPassport(){
		HttpMethod.registerCall(mView, new HttpResponse.RequestListener() {

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int returnCode = jsonObject.getInt("code");
					// Codes 1 and 708 both cancel the timer, so a new model's checkSendStatus will
					// not restore the code stage.
					if (returnCode == 1 || returnCode == 708) {
						DelayTimer.cancel();
						if (!mActivity.isFinishing()) {
							mActivity.finish();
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

	public void showProtocol() {
		Uri uri = Uri
				.parse("http://passport.example/protocol/help/serviceProtocol");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		mActivity.startActivity(it);
	}
	
	/**
	 * Opens popup 10002 and closes this activity unless it is already finishing.
	 */
	public void registerPassportPage() {
		PopupActivity.show(10002, null);
		if (!mActivity.isFinishing()) {
			mActivity.finish();
		}
	}
	
	/**
	 * Clears the local guard so sendMsg() can request again, and ends the view's resend delay.
	 */
	public void unlockTimer(){
		delayCount = 0;
		getView().setReSendDelay(false);
	}
}
