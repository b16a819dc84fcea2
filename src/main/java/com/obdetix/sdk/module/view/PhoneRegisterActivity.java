/*
 * Runs a two-step phone registration screen. The first panel takes a phone number and asks
 * RegisterPresenter to send a verification code. The second panel takes the code, a password and
 * the agreement checkbox, then asks the presenter to register. The presenter's results arrive
 * through onSuccess and onFailure, and a send or resend success starts a one-second countdown that
 * keeps the resend link disabled. The countdown runs on a java.util.Timer thread that only posts
 * messages to mHandler, which changes the views. One registerBean carries the phone, code,
 * password and agreement flag across both steps.
 */
package com.obdetix.sdk.module.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.bean.RegisterBean;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.dataresult.ViewType;
import com.obdetix.sdk.module.model.IRegisterModel;
import com.obdetix.sdk.module.presenter.RegisterPresenter;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneRegisterActivity extends BaseActivity implements IPhoneRegisterView, View.OnClickListener {

	/**
	 * View ids are looked up by resource name through RUtil at runtime, and onClick tells views
	 * apart by comparing v.getId() against them.
	 */
	private int phone_register_edit_rid, ks_register_phone_get_captcha_button_rid, ks_relative_phone_register1_rid, ks_relative_phone_register2_rid, ks_input_phone_register_edit_rid, ks_text_register_phone_resend_rid,
			ks_input_register_phone_edit_rid, ks_register_phone_check_rid, ks_register_phone_button_rid, ks_web_text_rid, ks_email_register__text_rid, passport_close_rid = 0, passport_back_rid = 0, ks_actionbar_title_rid = 0;
	private TextView ks_actionbar_title;
	private ImageView leftImageView, rightImageView;
	private EditText phone_register_edit;
	private RelativeLayout ks_relative_phone_register1, relativeLayout_all;
	private Button ks_register_phone_get_captcha_button, ks_register_phone_button;
	private RelativeLayout ks_relative_phone_register2;
	private EditText ks_input_phone_register_edit;
	private TextView ks_text_register_phone_resend, ks_web_text, ks_email_register__text;
	private EditText ks_input_register_phone_edit;
	private CheckBox ks_register_phone_check;

	/**
	 * One request object is reused for send, resend and register, so the phone number stored in
	 * step one is still there when step two submits.
	 */
	private RegisterBean registerBean;
	private RegisterPresenter registerPresenter;

	private static final int UPDATE_TEXT_MESSAGE = 1;
	private static final int UPDATE_CAPTCHA_MESSAGE = 2;
	/**
	 * Milliseconds used as both the first delay and the period of the countdown task.
	 */
	private static final int UPDATE_SEND_TIMER = 1000;
	private Timer mTimer;
	/**
	 * Seconds left on the resend countdown. The timer thread lowers it and mHandler reads it; 61
	 * is the start value and 0 ends the countdown.
	 */
	private int i = 61; // 当时间变为0，则停止>=0

	@Override
	protected void initViews() {
		setContentView(RUtil.getLayout(this, "ks_activity_phone_register_view"));
		ks_relative_phone_register1_rid = RUtil.getId(this, "ks_relative_phone_register1");
		ks_actionbar_title_rid = RUtil.getId(this, "ks_actionbar_title");
		ks_actionbar_title = (TextView) findViewById(ks_actionbar_title_rid);
		ks_actionbar_title.setText("手机号注册");
		phone_register_edit_rid = RUtil.getId(this, "phone_register_edit");
		ks_register_phone_get_captcha_button_rid = RUtil.getId(this, "ks_register_phone_get_captcha_button");
		ks_relative_phone_register2_rid = RUtil.getId(this, "ks_relative_phone_register2");
		ks_input_phone_register_edit_rid = RUtil.getId(this, "ks_input_phone_register_edit");
		ks_text_register_phone_resend_rid = RUtil.getId(this, "ks_text_register_phone_resend");
		ks_input_register_phone_edit_rid = RUtil.getId(this, "ks_input_register_phone_edit");
		ks_register_phone_check_rid = RUtil.getId(this, "ks_register_phone_check");
		ks_register_phone_button_rid = RUtil.getId(this, "ks_register_phone_button");
		ks_web_text_rid = RUtil.getId(this, "ks_web_text");
		ks_email_register__text_rid = RUtil.getId(this, "ks_email_register__text");
		passport_close_rid = RUtil.getId(this, "ks_actionbar_right");
		passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");
		leftImageView = (ImageView) findViewById(passport_back_rid);
		leftImageView.setOnClickListener(this);
		rightImageView = (ImageView) findViewById(passport_close_rid);
		rightImageView.setOnClickListener(this);
		ks_relative_phone_register1 = (RelativeLayout) findViewById(ks_relative_phone_register1_rid);
		phone_register_edit = (EditText) findViewById(phone_register_edit_rid);
		// The same filter instance is applied to all three input fields.
		phone_register_edit.setFilters(new InputFilter[] { filter });
		ks_register_phone_get_captcha_button = (Button) findViewById(ks_register_phone_get_captcha_button_rid);
		ks_register_phone_get_captcha_button.setOnClickListener(this);
		ks_relative_phone_register2 = (RelativeLayout) findViewById(ks_relative_phone_register2_rid);
		ks_input_phone_register_edit = (EditText) findViewById(ks_input_phone_register_edit_rid);
		ks_input_phone_register_edit.setFilters(new InputFilter[] { filter });
		ks_text_register_phone_resend = (TextView) findViewById(ks_text_register_phone_resend_rid);
		ks_text_register_phone_resend.setOnClickListener(this);
		ks_input_register_phone_edit = (EditText) findViewById(ks_input_register_phone_edit_rid);
		ks_input_register_phone_edit.setFilters(new InputFilter[] { filter });
		ks_register_phone_check = (CheckBox) findViewById(ks_register_phone_check_rid);
		// Mirrors the checkbox into registerBean, so registerBean must already exist (it is
		// created in initData) before the box changes; the register button still reads the
		// checkbox directly.
		ks_register_phone_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(ks_register_phone_check.isChecked()){
					registerBean.setProtocol(true);
				}else{
					registerBean.setProtocol(false);
				}
			}
		});
		ks_register_phone_button = (Button) findViewById(ks_register_phone_button_rid);
		ks_register_phone_button.setOnClickListener(this);
		ks_web_text = (TextView) findViewById(ks_web_text_rid);
		ks_web_text.setOnClickListener(this);
		ks_email_register__text = (TextView) findViewById(ks_email_register__text_rid);
		ks_email_register__text.setOnClickListener(this);
		
		int relativeLayout_all_rid = RUtil.getId(this, "ks_relative_all");
		relativeLayout_all = (RelativeLayout) findViewById(relativeLayout_all_rid);
	}

	@Override
	protected void initData() {
		registerPresenter = new RegisterPresenter(this);
		registerBean = new RegisterBean();
		// Agreement starts as accepted in the bean, because the listener above only updates it
		// when the box changes.
		registerBean.setProtocol(true);
		SdkApplication.addActivity(this);
	}
	@Override
	protected void choicView(){
		super.choicView();
		// Shows the root layout again after onClick or onSuccess set it INVISIBLE when launching
		// another activity.
		relativeLayout_all.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Builds the password hint as two styled parts joined by two spaces. The second span starts
	 * right after hint1 and covers the spaces plus hint2: for a 4-character hint1 and a
	 * 10-character hint2, the text is 16 characters, styled [0,4) and [4,16).
	 */
	public void setHintSize() {
		String hint1 = CommonMethod.getString(this, "ks_pwd");
		String hint2 = CommonMethod.getString(this, "ks_pwd_extend");
		SpannableString ss = new SpannableString(hint1 + "  " + hint2);
		int ks_editext_style0_rid = RUtil.getStyle(this, "ks_editext_style0");
		int ks_editext_style1 = RUtil.getStyle(this, "ks_editext_style1");
		ss.setSpan(new TextAppearanceSpan(this, ks_editext_style0_rid), 0, hint1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TextAppearanceSpan(this, ks_editext_style1), hint1.length(), hint1.length() + hint2.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ks_input_register_phone_edit.setHint(ss);
	}

	@Override
	public void onClick(View v) {
		// From the code panel, back returns to the phone panel; only from the phone panel does it
		// leave the activity.
		if (v.getId() == passport_back_rid) {
			if (ks_relative_phone_register1.getVisibility() == View.VISIBLE) {
				onBackPressed();
			} else {
				ks_relative_phone_register1.setVisibility(View.VISIBLE);
				ks_relative_phone_register2.setVisibility(View.GONE);
			}
		} else if (v.getId() == passport_close_rid) {
			SdkApplication.killActivity();
		} else if (v.getId() == ks_email_register__text_rid) {
			AndroidUtil.intent(this, EmailRegisterActivity.class, "", "");
			relativeLayout_all.setVisibility(View.INVISIBLE);
		} else if (v.getId() == ks_register_phone_get_captcha_button_rid) {
			// Emptiness is checked before format so each case gets its own toast. The accepted
			// number is stored as both passport id and phone.
			String phoneNumber = phone_register_edit.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNumber)) {
				CommonMethod.runOnUiToast(this, CommonMethod.getString(this, "ks_phone_not_empty"), Toast.LENGTH_LONG);
				return;
			}
			if (!AndroidUtil.isPhoneNumberValid(phoneNumber)) {
				CommonMethod.runOnUiToast(this, CommonMethod.getString(this, "ks_phone_error"), Toast.LENGTH_SHORT);
				return;
			}
			registerBean.setPassportId(phoneNumber);
			registerBean.setPhone(phoneNumber);
			registerPresenter.doRegisterSendMsg(this, registerBean, IRegisterModel.PHONE);
		} else if (v.getId() == ks_text_register_phone_resend_rid) {
			// Resend reuses the bean filled by the earlier send, so it carries the phone number
			// already accepted.
			registerPresenter.doReSendMsg(this, registerBean, IRegisterModel.PHONE);
		} else if (v.getId() == ks_register_phone_button_rid) {
			String verifCode = ks_input_phone_register_edit.getText().toString().trim();
			String password = ks_input_register_phone_edit.getText().toString().trim();
			// Checks run in the order code, password, agreement, and the first failure stops the
			// submit. StringUtil.isPasswordRegular receives the activity as context, and this
			// method shows no toast of its own when it fails.
			if (TextUtils.isEmpty(verifCode)) {
				CommonMethod.runOnUiToast(this, CommonMethod.getString(this, "account_find_password_captcha"), Toast.LENGTH_SHORT);
				return;
			}
			if (!StringUtil.isPasswordRegular(this, password)) {
				return;
			}
			if (!ks_register_phone_check.isChecked()) {
				CommonMethod.runOnUiToast(this, CommonMethod.getString(this, "not_agree_agreement"), Toast.LENGTH_SHORT);
				return;
			}
			registerBean.setVerifCode(verifCode);
			registerBean.setPassword(password);
			registerPresenter.doRegister(this, registerBean, IRegisterModel.PHONE);
		} else if (v.getId() == ks_web_text_rid) {
			Uri uri = Uri.parse("http://service.example/protocol/help/serviceProtocol");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity. The
	 * timer task posts here instead of touching views from its own thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_CAPTCHA_MESSAGE:
				if (i == 61) {
					ks_text_register_phone_resend.setEnabled(true);
				}
				break;
			case UPDATE_TEXT_MESSAGE:
				// While seconds remain, the link shows the count and stays disabled. At 0 it shows
				// the resend text, becomes enabled, and the timer is cancelled and cleared so
				// resetCaptcha can start a fresh one.
				if (i > 0) {
					ks_text_register_phone_resend.setText(i + "s");
					ks_text_register_phone_resend.setEnabled(false);
				} else {
					ks_text_register_phone_resend.setText(getString(RUtil.getString(PhoneRegisterActivity.this, "ks_message_resend")));
					ks_text_register_phone_resend.setEnabled(true);
					mTimer.cancel();
					mTimer=null;
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onSuccess(int code, RegisterBean registerBean) {
		switch (code) {
		// Code sent: switch to the code panel, style the password hint, then start the countdown.
		case DataConst.PHONE_REGISTER_SEND_SUCCESS:
			ks_relative_phone_register1.setVisibility(View.GONE);
			ks_relative_phone_register2.setVisibility(View.VISIBLE);
			setHintSize();
			resetCaptcha();
			break;
		case DataConst.PHONE_REGISTER_RESEND_SUCCESS:
			resetCaptcha();
			break;
		case DataConst.PHONE_REGISTER_SUCCESS:
			// In register-and-bind mode, set through ViewType.setBind before this screen opens,
			// the quick-login record is deleted through the presenter first.
			if (ViewType.isBind() == ViewType.REGISTER_BING) {
				registerPresenter.deleteQuickLogin(PhoneRegisterActivity.this);
			}
			// If ID verification is required, continue to authentication with the new passport id;
			// otherwise close the SDK screens.
			if (KingSoftAccountData.getInstance().isNeedVerifyIdCard()) {
				AndroidUtil.intent(PhoneRegisterActivity.this, AccountAuthenticationActivity.class, "account", registerBean.getPassportId());
				relativeLayout_all.setVisibility(View.INVISIBLE);
			} else {
				SdkApplication.killActivity();
			}
			break;
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		// The message from the presenter is shown unchanged.
		CommonMethod.runOnUiToast(this, msg, Toast.LENGTH_LONG);
	}

	@SuppressWarnings("static-access")
	public void resetCaptcha() {
		// 倒计时结束后重新从头计时
		if (i == 0) {
			// Only a finished countdown is reset. If this runs while i is still above 0, the new
			// timer continues from the current value.
			i = 61;
		}
		// 防止重复开启定时器
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		// 创建定时器任务
		TimerTask mTimerTask = new TimerTask() {
			@Override
			public void run() {
				// The message is posted before i is lowered, and the handler reads i only when it
				// runs, so the number shown is whatever i holds at that moment.
				mHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);
				// 更新倒计时
				if (i != 0) {
					// The guard keeps i from going below 0 on ticks that fire before the handler
					// has cancelled the timer.
					i--;
				}
			}
		};
		// 开始定时，每间隔UPDATE_SEND_TIMER时间执行一次mTimerTask
		mTimer = new Timer();
		// Starting from 61, the first tick comes after one second, and i reaches 0 after 61 ticks,
		// roughly 61 seconds.
		mTimer.schedule(mTimerTask, UPDATE_SEND_TIMER, UPDATE_SEND_TIMER);
	}
}
