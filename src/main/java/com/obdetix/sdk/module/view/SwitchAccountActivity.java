/*
 * Shows a welcome line for the account name from the bundle and closes itself after five seconds.
 * If the user taps the switch-account text first, the activity opens UserInfoActivity with the
 * account name and finishes at once. Both the message and the name passed on depend on whether
 * KingSoftAccountData reports account type 3 and whether the name lacks the ks_quick_login string.
 */
package com.obdetix.sdk.module.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.RUtil;

/**
 * 快速切换账号页面，持续五秒后关闭
 *
 */
public class SwitchAccountActivity extends BaseActivity implements ISwitchAccountView, View.OnClickListener {

	private TextView ks_switch_account_text;
	private int ks_switch_account_text_rid;
	private static final int MESSAGE_FINISH = 1;
	private TextView ks_account_text;
	private int ks_account_text_rid;
	String accountNumber ;
   private String welcome ;
	private Activity mActivity;
	
	/**
	 * The delayed MESSAGE_FINISH message posted in choicView finishes the activity through
	 * mActivity, which initViews sets. While mActivity is null, the message does nothing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_FINISH:
				if (mActivity != null) {
					mActivity.finish();
				}
				break;
			}
		}
	};

	@Override
	protected void initViews() {
		setContentView(com.obdetix.sdk.utils.RUtil.getLayout(this, "ks_activity_welcome_view"));
		ks_account_text_rid  = RUtil.getId(this, "ks_account_text");
		ks_switch_account_text_rid = RUtil.getId(this, "ks_switch_account_text");
		ks_account_text = (TextView) findViewById(ks_account_text_rid);
		ks_switch_account_text = (TextView) findViewById(ks_switch_account_text_rid);
		ks_switch_account_text.setOnClickListener(this);
		mActivity=this;
		
	}

	@Override
	protected void initData() {
		accountNumber = getBundle("account");
		//游客账号且不是快速登录时，显示试玩欢迎语
		if(KingSoftAccountData.getInstance().getAccountType()==3 && !accountNumber.contains(CommonMethod.getString(this, "ks_quick_login"))){
			welcome = String.format(getString(RUtil.getString(this, "ks_try_welcome")), accountNumber);
		}else{
			welcome = String.format(getString(RUtil.getString(this, "ks_welcome")), accountNumber);
		}
		
		ks_account_text.setText(welcome);
		
	}

	@Override
	protected void choicView() {
		// 五秒后关闭页面
		mHandler.sendEmptyMessageDelayed(MESSAGE_FINISH, 5000);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ks_switch_account_text_rid){
			//游客账号时，账号名按试玩格式显示
			if(KingSoftAccountData.getInstance().getAccountType()==3 && !accountNumber.contains(CommonMethod.getString(this, "ks_quick_login"))){
				// Uses the same type-3 test as initData. The name is rewrapped in place with
				// ks_try_login before it is handed to UserInfoActivity.
				accountNumber = String.format(getString(RUtil.getString(this, "ks_try_login")), accountNumber);
			}
		//用户中心参数：为传入账号名字
		    AndroidUtil.intent(this,UserInfoActivity.class, "account", accountNumber );
		    finish();
		}
		
	}

	@Override
	public void onSuccess(int accountType, String result) {

	}

	@Override
	public void onFailure(int errorCode, String message) {

	}

}
