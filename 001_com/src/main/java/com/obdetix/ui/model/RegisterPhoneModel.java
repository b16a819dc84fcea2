/*
 * Drives phone-number registration in two stages for a RegisterPhoneView. sendMsg(String)
 * validates the number, asks the server whether it already exists as a passport, and on code 701
 * calls sendMsg() to request a code, after which the view switches to the password stage.
 * doRegisterPhone then checks the code, password and consent before the register call closes the
 * activity. A 60-second resend countdown lives both in delayCount and in the shared DelayTimer,
 * whose "phonenum" extra lets checkSendStatus restore the password stage after the activity is
 * recreated.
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
	private String TAG = RegisterPhoneModel.class.getSimpleName();
	private Activity mActivity;
	private RegisterPhoneView mView;
	private String phoneNumber;
	private String verifCode;
	private String password;
	private String second;
	/**
	 * Resend gate for sendMsg(): requests go out only while this is zero or less. It is set to 60
	 * on a successful send, resynced in setPasswordUI and cleared by unlockTimer.
	 */
	private int delayCount = 0;
    private boolean checkServiceProtocol = true;
	
	public RegisterPhoneModel(Activity mContext,RegisterPhoneView mView){
		// With a null activity the model only logs and returns, leaving every field, including
		// second, unset.
		if (mContext == null) {
			KLog.error(TAG, "ModifyPhoneModel", "Cant find Activity", null);
			return;
		}
		else {
			KLog.debug(TAG, "ModifyPhoneModel", "init Model..");
			this.mActivity = mContext;
			this.mView = mView;
			second = CommonMethod.getString("SECOND");
		}
		
	}
	
	public RegisterPhoneView getView(){
		return this.mView;
	}
	
	/**
	 * TODO<当activity 被意外销毁后，就需要判断倒计时>
	 *
	 */
	public void checkSendStatus(){
		
		// Restores the second stage only when a number is stored and the countdown is nonzero.
		// Unlike a fresh send, this path shows no sent-code toast.
		if (!TextUtils.isEmpty(DelayTimer.getExtra("phonenum")) && DelayTimer.getDelay() != 0) {
			phoneNumber = DelayTimer.getExtra("phonenum");
			mView.setPhoneNumber(phoneNumber);
			setPasswordUI();
		}
	}
	
	/**
	 * TODO<注册手机并提交>	
	 *
	 */
	public void sendMsg(String phone) {
		getView().setPhoneNumber(phone);
		// Validation uses the value read back from the view, not the raw argument.
		phoneNumber = getView().getPhoneNumber();
		if (TextUtils.isEmpty(phoneNumber)) {
			CommonMethod.runOnUiToast(mActivity, "手机号注册不能为空", Toast.LENGTH_SHORT);
		} else if (!PhoneUtil.isPhoneNumberValid(phoneNumber)) {
			CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("PHONE_REGULAR"), Toast.LENGTH_SHORT);
		} else {
			isExistPassport();
		}
	}
	private void isExistPassport() {

		HttpMethod.isExistPassportCall(mView, true, new HttpResponse.RequestListener() {

			@Override
			public void onSuccess(String datas) {
				try {
					JSONObject jsonObject = new JSONObject(datas);
					int code = jsonObject.getInt("code");
					// Only 701 moves on to the no-argument sendMsg(). 705 shows the
					// already-registered text and other codes show their ReturnCode message; both
					// report the raw reply to the SDK event listener.
					if (701 == code) {// 701:passportid not exists.
						sendMsg();
					} else {
						if (code == 705) {
							CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_ALREADY_REGISTER"), Toast.LENGTH_SHORT);
						} else {
							CommonMethod.runOnUiToast(mActivity, ReturnCode.getCodeMsg(code), Toast.LENGTH_SHORT);
						}
						GameAccount.getInstance().getEventListener().onRegistToPassportFail(datas, "");
					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void onFailure(int code) {
			} 
		});
	}

	public void sendMsg(){
		
		if(delayCount <= 0){
			HttpMethod.sendMsgCall(mView, new HttpResponse.RequestListener() {
				
				@Override
				public void onSuccess(String msg) {
					try {
						JSONObject data = JSONObjectUtil.getJsonObj(msg);
						int code = data.getInt("code");
						if (code == 1) {
							delayCount = 60;
							DelayTimer.setDelay(delayCount);
							// Clearing first leaves "phonenum" as the only extra, so
							// checkSendStatus restores this number.
							DelayTimer.clearExtra();
							DelayTimer.setExtra("phonenum", phoneNumber);
							DelayTimer.start(delayCount);
							setPasswordUI();
							// The number is formatted into the sent-code message after the view
							// has already changed stage.
							CommonMethod.runOnUiToast(mActivity, String.format(CommonMethod.getString("COM_KINGSOFT_TOAST_CAPTCHA_SEND_TO_PHONE"), phoneNumber), Toast.LENGTH_SHORT);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int code) {
				} 
			});
		}
	}
	
	public void setPasswordUI(){
		getView().setPasswordUI();
		ViewType.setViewType(4);
		PopupActivity.setBackLsnrHandlerStatus(false);
		// Reads the remaining seconds from DelayTimer so a recreated screen resumes the countdown.
		// For example, with 37 seconds left it shows "37" instead of restarting at 60.
		delayCount = DelayTimer.getDelay();
		Log.d("regphone","the delayCount is-->"+delayCount);
		getView().setCountdown(delayCount+"", second, CommonMethod.getString("COM_KINGSOFT_CAPTCHA_RESEND"));
		// When the bind state is 1003 the submit button gets the binding caption; anything else
		// gets the confirm caption.
		if(ViewType.isBind()==1003){
			getView().setSubmitText(CommonMethod.getString("COM_KINGSOFT_REGISTER_BINDING_TXT"));
		}else{
			getView().setSubmitText(CommonMethod.getString("COM_KINGSOFT_REGISTER_CONFIRM"));
		}
	}
	
	
	/**
	 * TODO<注册手机并提交>
	 *
	 */
	public void doRegisterPhone(String verifCode,String password,boolean checkServiceProtocol){
		getView().setVerifCode(verifCode);
		getView().setPassword(password);
		this.checkServiceProtocol = checkServiceProtocol;
		this.verifCode = getView().getVerifCode();
		this.password = getView().getPassword();
		// Checks run in order: empty code, then the password rule, then consent. The register
		// request is sent only when all three pass.
		if (TextUtils.isEmpty(this.verifCode)) {
			CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_FIND_PASSWORD_CAPTCHA"), Toast.LENGTH_SHORT);
		} else if (StringUtil.isPasswordRegular(mActivity, this.password)){
			if(!checkServiceProtocol){
				CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("NOT_COMFIRM_AGREEMENT"), Toast.LENGTH_SHORT);
			}else{
				doRegisterPassport();
			}
		}
	}
	
	public void doRegisterPassport(){
		
		HttpMethod.registerCall(mView, new HttpResponse.RequestListener() {
			
			@Override
			public void onSuccess(String datas) {
				try {
					JSONObject obj = new JSONObject(datas);
					int code = obj.getInt("code");
					// Codes 1 and 708 both finish the flow: the countdown is cancelled, then the
					// activity is closed and the back handler disabled unless the activity is
					// already finishing.
					if (code==1 || code == 708) {
						DelayTimer.cancel();
						if(!mActivity.isFinishing()){
							mActivity.finish();
							PopupActivity.setBackLsnrHandlerStatus(false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int errorCode) {
			} 
		});
	}
	
	public void showProtocol(){		
		Uri uri = Uri.parse("http://service.example/protocol/help/serviceProtocol");
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		mActivity.startActivity(it);
	}
	
	/**
	 * Copies the view's phone number into ViewData under "phoneNumber" on every text change.
	 */
	public TextWatcher phoneEditChange = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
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

	
	
	public void registerPassportPage(){
		// Opens the popup with 10002, then closes this activity unless it is already finishing.
		PopupActivity.show(10002, null);
		if(!mActivity.isFinishing()){
			mActivity.finish();
		}
	}

	public void unlockTimer() {
		// Zeroing delayCount lets sendMsg() run again at once, while DelayTimer keeps its own
		// count.
		delayCount = 0;
		getView().setReSendDelay(false);
	}
}
