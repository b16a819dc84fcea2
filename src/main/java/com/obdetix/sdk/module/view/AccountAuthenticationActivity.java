/*
 * Collects a real name and ID number, checks them locally and submits them through
 * AccountAuthenticationPresenter, which reports back through onSuccess or onFailure. The screen
 * switches between a form panel and a result panel. isAuthSuccess, set by those callbacks, decides
 * whether the result button leaves the flow or goes back to the form. choicView reads views bound
 * in initViews, and onConfirm uses the presenter and bean made in initData. When verification is
 * not forced, a submit/cancel pair replaces the single submit button, and cancel leaves without
 * verifying.
 */
package com.obdetix.sdk.module.view;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.bean.AuthBean;
import com.obdetix.sdk.module.dataresult.ActionCallback;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.dataresult.ViewType;
import com.obdetix.sdk.module.presenter.AccountAuthenticationPresenter;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.RUtil;

/**
 * 实名认证
 */
public class AccountAuthenticationActivity extends BaseActivity implements IAccountAuthenticationView, View.OnClickListener {
	private EditText ks_input_name_edit;
	private int ks_input_name_edit_rid;
	private EditText ks_input_id_number_edit;
	private int ks_input_id_number_edit_rid;
	private Button ks_account_confirm_button;
	private int ks_account_confirm_button_rid;
	private RelativeLayout ks_account_confirm_result_relative;
	private int ks_relative_account_confirm_rid;
	private RelativeLayout ks_account_confirm_relative;
	private TextView account_confirm_result_text;
	private int ks_account_confirm_result_text_rid = 0;
	private TextView ks_account_confirm_result_button;
	private int ks_account_confirm_result_button_rid = 0;
	private RelativeLayout ks_account_confirm_choice_relative;
	private int ks_account_confirm_choice_relative_rid = 0;
	private Button ks_account_confirm_positive_button;
	private int ks_account_confirm_positive_button_rid = 0;
	private Button ks_account_confirm_cancel_button;
	private int ks_account_confirm_cancel_button_rid = 0;
	/**
	 * Created once in initData with the passport id from the "account" extra; onConfirm fills in
	 * name and ID number on each valid submit, so a retry overwrites the earlier values.
	 */
	private AuthBean mAuthBean;
	private AccountAuthenticationPresenter mAccountAuthenticationPresenter;
	private int ks_account_confirm_result_relative_rid = 0;
	/**
	 * Written only by onSuccess (true) and onFailure (false); the result button reads it to pick
	 * between leaving the flow and returning to the form.
	 */
	private boolean isAuthSuccess = false;
	private RelativeLayout relativeLayout_all;
	private TextView ks_actionbar_title;
	private int ks_actionbar_title_rid;
	private ImageView leftImageView;
	private ImageView rightImageView;
	private int passport_close_rid = 0;
	private int passport_back_rid = 0;

	@Override
	protected void initViews() {
		setContentView(RUtil.getLayout(AccountAuthenticationActivity.this, "ks_activity_account_confirm_view"));
		ks_input_name_edit_rid = RUtil.getId(this, "ks_input_name_edit");
		ks_input_id_number_edit_rid = RUtil.getId(this, "ks_input_id_number_edit");
		ks_account_confirm_button_rid = RUtil.getId(this, "ks_account_confirm_button");
		ks_account_confirm_result_relative_rid = RUtil.getId(this, "ks_account_confirm_result_relative");
		ks_relative_account_confirm_rid = RUtil.getId(this, "ks_account_confirm_relative");
		ks_account_confirm_result_text_rid = RUtil.getId(this, "ks_account_confirm_result_text");
		ks_account_confirm_result_button_rid = RUtil.getId(this, "ks_account_confirm_result_button");
		ks_account_confirm_choice_relative_rid = RUtil.getId(this, "ks_account_confirm_choice_relative");
		ks_account_confirm_positive_button_rid = RUtil.getId(this, "ks_account_confirm_positive_button");
		ks_account_confirm_cancel_button_rid = RUtil.getId(this, "ks_account_confirm_cancel_button");
		passport_close_rid = RUtil.getId(this, "ks_actionbar_right");
		passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");

		// The back image starts hidden and is shown only by choicView, when the screen is opened
		// from the security-center entry.
		leftImageView = (ImageView) findViewById(passport_back_rid);
		leftImageView.setVisibility(View.GONE);
		leftImageView.setOnClickListener(this);

		ks_actionbar_title_rid = RUtil.getId(this, "ks_actionbar_title");
		ks_actionbar_title = (TextView) findViewById(ks_actionbar_title_rid);
		ks_actionbar_title.setText("实名认证");

		rightImageView = (ImageView) findViewById(passport_close_rid);
		// The close image is hidden and given no click listener, so passport_close_rid never
		// reaches onClick here.
		rightImageView.setVisibility(View.GONE);

		ks_input_name_edit = (EditText) findViewById(ks_input_name_edit_rid);
		// Both inputs get the inherited filter as their only InputFilter, which replaces any
		// filters the layout set.
		ks_input_name_edit.setFilters(new InputFilter[]{filter});
		ks_input_id_number_edit = (EditText) findViewById(ks_input_id_number_edit_rid);
		ks_input_id_number_edit.setFilters(new InputFilter[]{filter});
		ks_account_confirm_button = (Button) findViewById(ks_account_confirm_button_rid);
		ks_account_confirm_button.setOnClickListener(this);
		ks_account_confirm_result_relative = (RelativeLayout) findViewById(ks_account_confirm_result_relative_rid);
		ks_account_confirm_result_relative.setVisibility(View.GONE);
		ks_account_confirm_relative = (RelativeLayout) findViewById(ks_relative_account_confirm_rid);
		account_confirm_result_text = (TextView) findViewById(ks_account_confirm_result_text_rid);
		ks_account_confirm_result_button = (Button) findViewById(ks_account_confirm_result_button_rid);
		ks_account_confirm_result_button.setOnClickListener(this);
		ks_account_confirm_choice_relative = (RelativeLayout) findViewById(ks_account_confirm_choice_relative_rid);

		int relativeLayout_all_rid = RUtil.getId(AccountAuthenticationActivity.this, "ks_relative_all");
		relativeLayout_all = (RelativeLayout) findViewById(relativeLayout_all_rid);

		ks_account_confirm_positive_button = (Button) findViewById(ks_account_confirm_positive_button_rid);
		ks_account_confirm_positive_button.setOnClickListener(this);
		ks_account_confirm_cancel_button = (Button) findViewById(ks_account_confirm_cancel_button_rid);
		ks_account_confirm_cancel_button.setOnClickListener(this);
		// Registers with SdkApplication so the later killActivity calls in onClick can include
		// this screen.
		SdkApplication.addActivity(AccountAuthenticationActivity.this);
	}

	@Override
	protected void initData() {
		mAccountAuthenticationPresenter = new AccountAuthenticationPresenter(this);
		mAuthBean = new AuthBean();
		// The passport id is only passed on, both to the presenter through the bean and to
		// SwitchAccountActivity when leaving.
		String account = getBundle("account");
		mAuthBean.setPassportId(account);
	}

	@Override
	protected void choicView() {
		//ViewType为110时，重置ViewType并显示返回按钮
		if (ViewType.getViewType() == ViewType.SECURITY_CENTER_ACCOUNT_AUTHORITY) {
			ViewType.setViewType(ViewType.DEFAULT);
			leftImageView.setVisibility(View.VISIBLE);
		}

		// Not forced: the choice panel with submit and cancel is shown. Forced: only the single
		// submit button is shown, so the user cannot skip verification from here.
		if (!KingSoftAccountData.getInstance().isForcedVerifyIdCard()) {
			ks_account_confirm_button.setVisibility(View.GONE);
			ks_account_confirm_choice_relative.setVisibility(View.VISIBLE);

		} else {
			ks_account_confirm_button.setVisibility(View.VISIBLE);
			ks_account_confirm_choice_relative.setVisibility(View.GONE);
		}

	}

	//提交认证信息
	public void onConfirm() {
		// The text is not trimmed, so a name of only spaces is non-empty and goes on to the
		// Chinese-character check.
		String name = ks_input_name_edit.getText().toString();
		String idNumber = ks_input_id_number_edit.getText().toString();
		// The checks run in order and only the first failure is shown; for example, with both
		// fields empty only the name-empty message appears. Nothing is sent unless all four checks
		// pass.
		if (TextUtils.isEmpty(name)) {
			CommonMethod.runOnUiToast(AccountAuthenticationActivity.this, CommonMethod.getString(AccountAuthenticationActivity.this, "ks_name_not_empty"), Toast.LENGTH_LONG);
		} else if (TextUtils.isEmpty(idNumber)) {
			CommonMethod.runOnUiToast(AccountAuthenticationActivity.this, CommonMethod.getString(AccountAuthenticationActivity.this, "ks_ID_not_empty"), Toast.LENGTH_LONG);
		} else if (!AndroidUtil.isChinese(name)) {
			CommonMethod.runOnUiToast(AccountAuthenticationActivity.this, CommonMethod.getString(AccountAuthenticationActivity.this, "ks_ID_name_not_chinese"), Toast.LENGTH_LONG);
		} else if (!AndroidUtil.isIdcard(idNumber)) {
			CommonMethod.runOnUiToast(AccountAuthenticationActivity.this, CommonMethod.getString(AccountAuthenticationActivity.this, "ks_ID_number_failure"), Toast.LENGTH_LONG);
		} else {
			mAuthBean.setName(name);
			mAuthBean.setIDNumber(idNumber);
			// The result comes back asynchronously through onSuccess or onFailure, which swap the
			// form panel for the result panel.
			mAccountAuthenticationPresenter.onConfirm(this, mAuthBean);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == passport_back_rid) {
			// When the result panel is showing, back returns to the form instead of leaving the
			// screen.
			if (ks_account_confirm_result_relative.getVisibility() == View.VISIBLE) {
				ks_account_confirm_relative.setVisibility(View.VISIBLE);
				ks_account_confirm_result_relative.setVisibility(View.GONE);
			} else {
				onBackPressed();
			}
		} else if (v.getId() == ks_account_confirm_button_rid) {
			onConfirm();
		} else if (v.getId() == ks_account_confirm_result_button_rid) {
			// After success, the user goes on to SwitchAccountActivity for the same passport, the
			// activities registered with SdkApplication are closed, and the pending callback is
			// sent.
			if (isAuthSuccess) {
				AndroidUtil.intent(AccountAuthenticationActivity.this, SwitchAccountActivity.class, "account", mAuthBean.getPassportId());
				SdkApplication.killActivity();
				ActionCallback.sendCallback();
			} else {
				// After a failure, the form comes back with the entered text still in place, so
				// the user can correct it and submit again.
				ks_account_confirm_result_relative.setVisibility(View.GONE);
				ks_account_confirm_relative.setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == ks_account_confirm_positive_button_rid) {
			onConfirm();
		} else if (v.getId() == ks_account_confirm_cancel_button_rid) {
			// Cancel leaves the same way as a successful verification, but isAuthSuccess stays
			// false and the need-verify flag is not cleared.
			AndroidUtil.intent(AccountAuthenticationActivity.this, SwitchAccountActivity.class, "account", mAuthBean.getPassportId());
			SdkApplication.killActivity();
			ActionCallback.sendCallback();
		}
	}

	@Override
	public void onSuccess(int code, String msg) {
		// Only the authentication-success code changes the screen; any other success code leaves
		// the form as it is.
		switch (code) {
			case DataConst.ACCOUNT_AUTHENTICATION_SUCCESS:
				isAuthSuccess = true;
				// Clearing the flag means AccountBindingActivity, which reads it, will not route
				// here again after a bind.
				KingSoftAccountData.getInstance().setNeedVerifyIdCard(false);
				ks_account_confirm_result_relative.setVisibility(View.VISIBLE);
				ks_account_confirm_relative.setVisibility(View.GONE);
				account_confirm_result_text.setText(msg);
				account_confirm_result_text.setTextColor(getResources().getColor(RUtil.getColor(this,"kscolorBlue")));
				break;
			default:
				break;
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		// Every failure code is handled the same way: the server message appears in red on the
		// result panel, and the result button returns to the form.
		isAuthSuccess = false;
		ks_account_confirm_result_relative.setVisibility(View.VISIBLE);
		ks_account_confirm_relative.setVisibility(View.GONE);
		account_confirm_result_text.setText(msg);
		account_confirm_result_text.setTextColor(getResources().getColor(RUtil.getColor(this,"red")));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The root layout is made visible again each time this screen comes back to the
		// foreground.
		relativeLayout_all.setVisibility(View.VISIBLE);
	}

	//拦截所有按键，后退键不起作用
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Because every key is consumed, the back key does nothing here; the back image, when
		// shown, is the only way back.
		return true;
	}
}
