/*
 * Registers an account by passport ID and password. registerPassport copies the inputs through the
 * view, validates them locally and asks the server whether the ID exists. Only when the reply
 * lacks a "passportId" key does it send the register request, whose success closes the activity.
 * Each step is an asynchronous HttpMethod call, and its JSON reply decides the next step.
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
	private String TAG = RegisterPassportModel.class.getSimpleName();
	private Activity mActivity;
	private RegisterPassportView mView;
	private String passportId;
	private String password;
	/**
	 * Holds the consent flag from the latest registerPassport call. isRegisterFormat reads it, so
	 * it has to be set before that check runs.
	 */
	private boolean checkServiceProtocol = true;
	
	public RegisterPassportModel(Activity mContext,RegisterPassportView mView){
		if (mContext == null) {
			KLog.error(TAG, "ModifyPhoneModel", "Cant find Activity", null);
			return;
		}
		else {
			KLog.debug(TAG, "ModifyPhoneModel", "init Model..");
			this.mActivity = mContext;
			this.mView = mView;
		}
		
	}
	
	public RegisterPassportView getView(){
		return this.mView;
	}
	
	/**
	 * TODO<注册通行证并提交>
	 *
	 */
	public void registerPassport(String passportId,String password,boolean checkServiceProtocol){
		getView().setPassport(passportId);
		getView().setPassword(password);
		this.passportId = getView().getPassport();
		this.password = getView().getPassword();
		this.checkServiceProtocol = checkServiceProtocol;
		if(isRegisterFormat(this.passportId,this.password)){
			isExistPassport();
		}
	}
	private void isExistPassport() {

		HttpMethod.isExistPassportCall(mView, true, new HttpResponse.RequestListener() {

			@Override
			public void onSuccess(String datas) {
				try {
					JSONObject jsonObject = new JSONObject(datas);
					// A "passportId" key in the reply means the ID is taken. A missing "code"
					// defaults to 705 and so shows the already-registered message; other codes
					// show their ReturnCode text.
					if (jsonObject.has("passportId")) {
						// 提示用户通行证已经被注册
						if (jsonObject.optInt("code", 705) == 705) {
							CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_ALREADY_REGISTER"), Toast.LENGTH_SHORT);
						} else {
							CommonMethod.runOnUiToast(mActivity, ReturnCode.getCodeMsg(jsonObject.optInt("code")), Toast.LENGTH_SHORT);
						}
						GameAccount.getInstance().getEventListener().onRegistToPassportFail(datas, "");
					} else {
						// Passes the values that registerPassport saved from the view.
						doRegisterPassport(passportId,password);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(int code) {
			}
		});
	}
	
	private void doRegisterPassport(String passportId,String password){
		
		HttpMethod.registerCall(mView, new HttpResponse.RequestListener() {
			
			@Override
			public void onSuccess(String datas) {
				try {
					JSONObject obj = new JSONObject(datas);
					int code = obj.getInt("code");
					// Codes 1 and 708 both count as registered. The activity is finished and the
					// back handler switched off only if the activity was not already finishing.
					if (code==1 || code == 708) {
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
	 * Checks the account format first, then the password, then consent, stopping at the first
	 * failure. Only the consent failure is toasted here.
	 */
	private boolean isRegisterFormat(String passportId,String password){
		boolean result = false;
		boolean isAccountFormat = StringUtil.isAccountRegular(mActivity, passportId);
		if(isAccountFormat){
			boolean isPasswordFormat = StringUtil.isPasswordRegular(mActivity, password);
			if(isPasswordFormat){
				if(!checkServiceProtocol){
					CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("NOT_COMFIRM_AGREEMENT"), Toast.LENGTH_SHORT);
				}else{
					result = true;
				}
			}
		}
		return result;
	}
}
