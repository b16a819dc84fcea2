/*
 * Binds an existing passport account from the binding screen, or hands the user off to password
 * reset or phone registration. doBinding copies the entered id and password through the view into
 * the shared account data, checks that neither is empty, then starts the bind request. The bind
 * callback reads the JSON "code": 1 shows success, opens popup 2002 and closes the activity; 715
 * is passed over silently; any other code shows the ReturnCode message. The reset and register
 * paths set a bind mode in ViewType, open a popup and close this activity.
 */
package com.obdetix.ui.model;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdetix.KingSoftAccountData;
import com.obdetix.ReturnCode;
import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.log.KLog;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.view.PassportBindingView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.JSONObjectUtil;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;

public class PassportBindingModel {
	private String TAG = PassportBindingModel.class.getSimpleName();
	private Activity mActivity = null;
	private PassportBindingView mView;
	private String passportId = "";
	private String password = "";
	
	/**
	 * The fields are set only for a non-null activity, and every method here that finishes the
	 * activity relies on that.
	 */
	public PassportBindingModel(Activity activity,PassportBindingView view) {
		if (activity == null) {
			KLog.error(TAG, "ModifyPhoneModel", "Cant find Activity", null);
		} else {
			KLog.debug(TAG, "ModifyPhoneModel", "init Model..");
			mActivity = activity;
			mView = view;
		}
	}
	
	public PassportBindingView getView(){
		return mView;
	}
	
	/**
	 * Passport绑定
	 * @param passportId 帐号
	 * @param password 密码
	 */
	public void doBinding(String passportId,String password){
		mView.setPassport(passportId);
		mView.setPassword(password);
		this.passportId = mView.getPassport();
		this.password = mView.getPassword();
		// Stored before validation, so even empty values overwrite what the shared account data
		// held.
		KingSoftAccountData.getInstance().setBindingPassportId(this.passportId);
		KingSoftAccountData.getInstance().setBindingPassportpwd(this.password);
		if (TextUtils.isEmpty(this.passportId)) {
			CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_EMPTY"), Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(this.password)) {
			CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("PASS_EMPTY"), Toast.LENGTH_SHORT);
		} else {
			onSuccessPassport(false);
		}
	}
	
	
	/**
	 * Passport绑定
	 */
	private void onSuccessPassport(boolean bFindPassWord) {
		// Sets the bind request source first, which the confirm screens' bind calls do not do.
		HttpMethod.setSourceCapChe_Bind();
		HttpMethod.bindPassportCall(mView, new HttpResponse.RequestListener() {
			@Override
			public void onSuccess(String result) {
				try {
					int returnCode = JSONObjectUtil.getJsonObj(result).getInt("code");
					// A JSONException from a malformed response is only printed, so no toast
					// appears.
					if (returnCode == 1) {
						CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_BIND_SUCCESS"), Toast.LENGTH_LONG);
						PopupActivity.show(2002,null);
						if (!mActivity.isFinishing()) {
							mActivity.finish();
						}
					} else if (returnCode == 715) {
						//绑定弹窗不提醒
					} else {
						CommonMethod.runOnUiToast(mActivity, ReturnCode.getCodeMsg(returnCode), Toast.LENGTH_SHORT);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode) {
			}

		}, bFindPassWord);
	}
	
	/**
	 * 立即重置密码
	 */
	public void resetPassWord(String passportId){
		HashMap<String, Serializable> data = new HashMap<String, Serializable>();
		// The id reaches popup 1004 in a serializable map under the "passportId" key.
		data.put("passportId", passportId);
		ViewType.setBind(1003);
		PopupActivity.show(1004, data);
		if (!mActivity.isFinishing()) {
			mActivity.finish();
		}
	}
	
	/**
	 * 立即注册帐号
	 */
	public void registerPhone(){
		// Bind mode is set before popup 1002 opens, and then this activity closes.
		ViewType.setBind(ViewType.REGISTER_BING);
		PopupActivity.show(1002,null);
		if (!mActivity.isFinishing()) {
			mActivity.finish();
		}
	}
}
