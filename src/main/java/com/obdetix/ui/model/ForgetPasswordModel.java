/*
 * Runs the two-step password recovery flow: a passport id is submitted to request a verification
 * code, then the code and a new password are submitted to reset the password. Requesting a code
 * starts a 60 second DelayTimer and stores the masked contact and the passport id as timer extras.
 * It then switches ViewType to 4 and shows the captcha page; bTooQuick and delayCount block repeat
 * requests until unlockTimer clears them. A successful reset saves the returned token, turns
 * auto-login on, shows the user info, cancels the timer and closes the activity.
 */
package com.obdetix.ui.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdetix.KingSoftAccount;
import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.api.model.ForgetPasswordResult;
import com.obdetix.log.KLog;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.view.ForgetPasswordView;
import com.obdetix.utils.AndroidUtil;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.DelayTimer;
import com.obdetix.utils.DialogUtil;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.utils.StringUtil;

import org.json.JSONObject;

public class ForgetPasswordModel {
	private String TAG = ForgetPasswordModel.class.getSimpleName();
	private Activity mActivity = null;
	private ForgetPasswordView mView = null;
	/**
	 * Set once a code has been sent and cleared only by unlockTimer. While it is true, forgetPwd
	 * refuses new requests.
	 */
	private boolean bTooQuick = false;
	private String verifCode;
	private String passportId;
	/**
	 * Seconds left before a new code may be requested; 0 means requests are allowed.
	 */
	private int delayCount = 0;
	/**
	 * Localized unit appended to the countdown: a delay of 60 gives "60" followed by this text.
	 */
	private String second ;


	public ForgetPasswordModel(Activity activity, ForgetPasswordView view) {
		if (activity == null) {
			KLog.error(TAG, "ForgetPasswordModel", "Cant find Activity", null);
		} else {
			KLog.debug(TAG, "ForgetPasswordModel", "init Model..");
			mActivity = activity;
			mView = view;
			second = CommonMethod.getString("SECOND");
		}
	}
	
	public ForgetPasswordView getView(){
		return mView;
	}

	public void checkSendStatus() {
				mView.showForgetPage();
	}
	
	/**
	 * 忘记密码获取验证码
	 */
	private void forgotPassword() {
		HttpMethod.forgetPasswordcall(mView, new HttpResponse.RequestListener() {
			public void onSuccess(String result) {
				final ForgetPasswordResult fpResult = new ForgetPasswordResult();
				fpResult.fromJSON(result);
				getView().setEmail(fpResult.getEmail());
				getView().setPhoneNumber(fpResult.getPhone());
				// Email wins over phone. When both come back, the code is reported as sent to the
				// masked email; when neither does, a not-found toast is shown and no timer starts.
				if (!TextUtils.isEmpty(fpResult.getEmail())) {
					delayCount = 60;
					DelayTimer.setDelay(delayCount);
					// Extras are cleared before the new values are written, so nothing from an
					// earlier flow carries over.
					DelayTimer.clearExtra();
					DelayTimer.setExtra("encrPhone", fpResult.getEmailDisplay());
					DelayTimer.setExtra("passportId", passportId);
					DelayTimer.start(delayCount);
					onSuccessSendSMS(fpResult.getEmailDisplay());
				}
				else if (!TextUtils.isEmpty(fpResult.getPhone())) {
					delayCount = 60;
					DelayTimer.setDelay(delayCount);
					DelayTimer.clearExtra();
					DelayTimer.setExtra("encrPhone", fpResult.getPhoneDisplay());
					DelayTimer.setExtra("passportId", passportId);
					DelayTimer.start(delayCount);
					onSuccessSendSMS(fpResult.getPhoneDisplay());
				}else{
					CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("COM_KINGSOFT_PASSPORT_NOT_EXIT"), Toast.LENGTH_SHORT);
				}

			}

			public void onFailure(int statusCode) {

			}

		});
	}


	/**
	 * 忘记密码确定按钮
	 */
	public void sendMsg() {
		// Does nothing while a countdown is running. Once unlockTimer resets delayCount to 0, a
		// new request goes through.
		if (delayCount <= 0) {
			forgotPassword();
		}
	}


	private void onSuccessSendSMS(String phoneNumber) {
		// The passport id is saved to preferences only when first entering view type 4, not on
		// later sends made while already there.
		if (ViewType.getViewType() != 4) {
			ViewType.setViewType(4);
			SdkPreference.setOnSuccessPassport(passportId);
		}
		getView().showCaptchaPage();
		// The delay is read back from DelayTimer, so the countdown shows the timer's value rather
		// than the 60 set by the caller.
		delayCount = DelayTimer.getDelay();
		getView().setCountdown(delayCount+"", second, CommonMethod.getString("COM_KINGSOFT_CAPTCHA_RESEND"));
		bTooQuick = true;
		CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_FIND_PASSWORD_PHONE") + phoneNumber, Toast.LENGTH_SHORT);
		getView().setReSendDelay(true);
		getView().setReSendText(delayCount+second);

	}

	/**
	 * 重设密码
	 */
	private void resetPassword() {
		HttpMethod.resetPasswordcall(mView, new HttpResponse.RequestListener() {
			public void onSuccess(String result) {
				try {
					JSONObject job = new JSONObject(result);
					int code = job.getInt("code");
					if(code == 1){
						ViewType.setViewType(0);
						// getString throws when "token" is absent. The catch then skips
						// auto-login, the user info, the timer cancel and finishing.
						String token = job.getString("token");
						if (!TextUtils.isEmpty(token)) {
							SdkPreference.setAuthToken(token);
							//重设密码成功之后自动登录
							SdkPreference.setAutoLogin(true);
						}
						KingSoftAccount.getInstance().showUserInfo();
						// The countdown is stopped only after a successful reset, so a failed
						// reset leaves the resend lock in place.
						DelayTimer.cancel();
						if (!mActivity.isFinishing()) mActivity.finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onFailure(int statusCode) {
				
			}
		});
	}

	/**
	 * 找回密码第一步 输入passportId 立即找回密码按钮
	 */
	public void forgetPwd(String passportId) {
		getView().setPassport(passportId);
			// A second lookup is refused while a code is outstanding, whatever passport id is
			// entered.
			if (bTooQuick) {
				CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("COM_KINGSOFT_HTTP_RESPONSENAME_TOO_QUICK"), Toast.LENGTH_SHORT);
			} else {
				// The id read back from the view is kept in the field because the callback later
				// stores it in the timer extras and preferences.
				this.passportId = getView().getPassport();
				AndroidUtil.hideKeyBoard(mActivity);
				if (TextUtils.isEmpty(this.passportId)) {
					CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_REGISTER_FIELDS_ERROR"), Toast.LENGTH_SHORT);
				} else {
					forgotPassword();
					// Auto-login is turned off when a lookup is sent; resetPassword turns it back
					// on only if a token comes back.
					SdkPreference.setAutoLogin(false);
				}
			}
	}


	/**
	 * 拨打客服电话
	 */
	public void callPhone() {
			String title = CommonMethod.getString("COM_KINGSOFT_DIALOG_TITLE");
			String msg = String.format(CommonMethod.getString("COM_KINGSOFT_DIALOG_CALL_MSG"), CommonMethod.getString("COM_KINGSOFT_CUSTOMER_SERVICE_MSG2_1"));
			String confirm = CommonMethod.getString("COM_KINGSOFT_DEVICE_YES");
			String cancel = CommonMethod.getString("COM_KINGSOFT_DEVICE_NO");
			DialogUtil.confirm(mActivity, title, msg, confirm, cancel, new DialogUtil.ConfirmListener() {

				@Override
				protected void onConfirm() {
					Intent intent = new Intent();
					// ACTION_CALL dials without further confirmation and on Android needs the
					// CALL_PHONE permission.
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + CommonMethod.getString("COM_KINGSOFT_CUSTOMER_SERVICE_MSG2_1")));
					mActivity.startActivity(intent);
				}

				@Override
				protected void onCancel() {
				}

			});
	}

	/**
	 * 第二步 最终重置密码按钮
	 */
	public void resetPwd(String verifCode,String password) {
		getView().setVerifCode(verifCode);
		getView().setPassword(password);
		String passs = getView().getPassword();
		this.verifCode = getView().getVerifCode();
		AndroidUtil.hideKeyBoard(mActivity);
		// An empty captcha is rejected before the password is checked. isPasswordRegular then
		// decides whether the reset request is sent.
		if (TextUtils.isEmpty(this.verifCode)) {
			CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_FIND_PASSWORD_CAPTCHA"), Toast.LENGTH_SHORT);
		} else if (StringUtil.isPasswordRegular(mActivity, passs)) {
			
			resetPassword();
		}

	}
	public void unlockTimer() {
		// Clears both guards so that forgetPwd and sendMsg accept a new request, and re-enables
		// the resend control.
		bTooQuick = false;
		delayCount = 0;
		getView().setReSendDelay(false);
	}
}
