/*
 * Binds a phone number to the account in two steps: a validated number receives an SMS code, then
 * the code and the account password are sent to complete the binding. After a code is sent, a 60
 * second DelayTimer runs with the number stored as its "phone" extra. checkSendStatus uses that
 * extra to restore the locked number and the countdown when the screen is reopened. delayCount
 * blocks resending while the countdown runs, and isSendMsg holds back the final step until a code
 * has been sent.
 */
package com.obdetix.ui.model;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.api.model.BaseResult;
import com.obdetix.log.KLog;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.view.ModifyPhoneView;
import com.obdetix.utils.AndroidUtil;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.DelayTimer;
import com.obdetix.utils.PhoneUtil;

public class ModifyPhoneModel {
	private String TAG = ModifyPhoneModel.class.getSimpleName();
	private Activity mActivity = null;
	private ModifyPhoneView mView = null;
	private boolean isSendMsg = false;
	private int delayCount = 0;
	private String phoneNumber;
	private String verifCode;
	private String second ;

	public ModifyPhoneModel(Activity activity, ModifyPhoneView view) {
		if (activity == null) {
			KLog.error(TAG, "ModifyPhoneModel", "Cant find Activity", null);
		} else {
			KLog.debug(TAG, "ModifyPhoneModel", "init Model..");
			mActivity = activity;
			mView = view;
			second = CommonMethod.getString("SECOND");
		}
	}
	
	public ModifyPhoneView getView(){
		return mView;
	}

	public void checkSendStatus() {
		// State is restored only when an earlier send left a number in the timer extras, and the
		// countdown resumes only if the delay is still above 0.
		if (!TextUtils.isEmpty(DelayTimer.getExtra("phone"))) {
			phoneNumber = DelayTimer.getExtra("phone");
			mView.setPhoneNumberInput(phoneNumber);
			mView.setPhoneNumber(phoneNumber);
			if (DelayTimer.getDelay() > 0) {
				KLog.debug(TAG, "checkSendStatus", "SMS already sent..");
				mView.setOnLockPhoneNumber(true);
				CommonMethod.runOnUiToast(mActivity, String.format(CommonMethod.getString("COM_KINGSOFT_TOAST_CAPTCHA_SEND_TO_PHONE"),phoneNumber), Toast.LENGTH_SHORT);
				onSuccessSendSMS();
			}
		}
	}


	/**
	 * 进入输入验证码的界面 发送短信验证码
	 */
	public void sendMsg() {
		// A nonzero delayCount means a countdown is running, so the call does nothing, validation
		// toasts included.
		if (delayCount <= 0) {
			AndroidUtil.hideKeyBoard(mActivity);
			phoneNumber = getView().getPhoneNumber();
			// Emptiness is checked before format, so an empty number gets PHONE_EMPTY rather than
			// PHONE_REGULAR.
			if(TextUtils.isEmpty(phoneNumber)){
				CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("PHONE_EMPTY"), Toast.LENGTH_SHORT);
			}else if(!PhoneUtil.isPhoneNumberValid(phoneNumber)){
				CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("PHONE_REGULAR"), Toast.LENGTH_SHORT);
			}else{
				HttpMethod.sendMsgCall(mView, new HttpResponse.RequestListener() {
					public void onSuccess(String result) {
						BaseResult bResult = new BaseResult();
						bResult.fromJSON(result);
						if (bResult.getReturnCode() == 1) {
							ViewType.setViewType(4);
							delayCount = 60;
							DelayTimer.setDelay(delayCount);
							// Extras are cleared first, so only the newly sent number remains as
							// the "phone" extra.
							DelayTimer.clearExtra();
							DelayTimer.setExtra("phone", getView().getPhoneNumber());
							DelayTimer.start(delayCount);
							getView().setOnLockPhoneNumber(true);
							onSuccessSendSMS();
						}
					}

					public void onFailure(int statusCode) {
					}
				});
			}
		}
	}

	private void onSuccessSendSMS() {
		// Set on a fresh send and on restore alike, so connentPhone also accepts a code sent
		// before the screen was reopened.
		isSendMsg = true;
		CommonMethod.runOnUiToast(mActivity, String.format(CommonMethod.getString("COM_KINGSOFT_TOAST_CAPTCHA_SEND_TO_PHONE"),phoneNumber),
				Toast.LENGTH_SHORT);
		delayCount = DelayTimer.getDelay();
		getView().setCountdown(delayCount+"", second, CommonMethod.getString("COM_KINGSOFT_CAPTCHA_RESEND"));
		getView().setReSendText(delayCount+second);
		getView().setReSendDelay(true);
	}

	/**
	 * 绑定手机 
	 */
	public void bindPhone() {
		AndroidUtil.hideKeyBoard(mActivity);
		this.verifCode = getView().getVerifCode();
		// The captcha is checked before the password, and only one toast is shown, for the first
		// empty field.
		if (TextUtils.isEmpty(this.verifCode)) {
			CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_FIND_PASSWORD_CAPTCHA"), Toast.LENGTH_SHORT);
		} else if(TextUtils.isEmpty(getView().getPassword())) {
			CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("PASS_EMPTY"), Toast.LENGTH_SHORT);
		}else{
			HttpMethod.bindPhoneCall(mView, new HttpResponse.RequestListener() {
				public void onSuccess(String result) {
					BaseResult bResult = new BaseResult();
					bResult.fromJSON(result);
					if (bResult.getReturnCode() == 1) {
						ViewType.setViewType(0);
						// Both the countdown and its extras are dropped, so checkSendStatus will
						// not restore this number afterwards.
						DelayTimer.cancel();
						DelayTimer.clearExtra();
						PopupActivity.show(2002,null);
						if (!mActivity.isFinishing()) mActivity.finish();
					}
				}
				public void onFailure(int statusCode) {
					
				}
			});
		}
	}

	/**
	 * 输入验证码界面中的重新发送
	 */
	public void sendMsg(String phone) {
		getView().setPhoneNumber(phone);
		// A resend still goes through the delayCount guard, so it has no effect until unlockTimer
		// has run.
		sendMsg();
	}

	/**
	 * 输入验证码界面中的完成
	 */
	public void connentPhone(String verifCode,String password) {
		// Completion is refused until a code has been sent; unlockTimer does not reset this flag.
		if(!isSendMsg){
			CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("COM_KINGSOFT_TOAST_GET_CAPTCHA_MSG"), Toast.LENGTH_SHORT);
		}else{
		getView().setVerifCode(verifCode);
		getView().setPassword(password);
		bindPhone();}
	}

	public void unlockTimer() {
		// Reopens the number field and the resend control once the countdown ends, leaving
		// isSendMsg unchanged.
		delayCount = 0;
		getView().setReSendDelay(false);
		getView().setOnLockPhoneNumber(false);
	}
}
