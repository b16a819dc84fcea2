/*
 * Gives a guest user three ways forward from the tourist-bind screen: log in quickly through
 * QuickLoginConfirmPresenter, bind to an existing passport account, or register a new phone
 * account to bind. Each choice first records a bind mode in ViewType, which PhoneRegisterActivity
 * reads after a successful registration. On quick-login success, onSuccess opens
 * SwitchAccountActivity, closes the SDK screens and fires the action callback. The root layout is
 * hidden when another screen is launched and shown again in onResume.
 */
package com.obdetix.sdk.module.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.dataresult.ActionCallback;
import com.obdetix.sdk.module.dataresult.ViewType;
import com.obdetix.sdk.module.presenter.QuickLoginConfirmPresenter;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.SdkPreference;

public class QuickLoginConfirmActivity extends BaseActivity implements IQuickLoginConfirmView, View.OnClickListener {
	private int ks_quick_login_text_rid, ks_quick_bind_login_button_rid, ks_register_bind_text_rid, passport_close_rid, passport_back_rid;
	private TextView ks_actionbar_title, ks_quick_login_text, ks_register_bind_text;
	private ImageView leftImageView, rightImageView;
	private Button ks_quick_bind_login_button;
	private RelativeLayout relativeLayout_all;
	private String accountName;
	private QuickLoginConfirmPresenter quickLoginConfirmPresenter;
	private String lastPage;

	@Override
	protected void initViews() {
		setContentView(RUtil.getLayout(this, "ks_activity_tourist_bind_view"));
		passport_close_rid = RUtil.getId(this, "ks_actionbar_right");
		passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");
		leftImageView = (ImageView) findViewById(passport_back_rid);
		leftImageView.setOnClickListener(this);
		rightImageView = (ImageView) findViewById(passport_close_rid);
		rightImageView.setOnClickListener(this);
		ks_quick_login_text_rid = RUtil.getId(this, "ks_quick_login_text");
		ks_quick_bind_login_button_rid = RUtil.getId(this, "ks_quick_bind_login_button");
		ks_quick_login_text = (TextView) findViewById(ks_quick_login_text_rid);
		ks_quick_login_text.setOnClickListener(this);
		ks_quick_bind_login_button = (Button) findViewById(ks_quick_bind_login_button_rid);
		ks_quick_bind_login_button.setOnClickListener(this);
		ks_register_bind_text_rid = RUtil.getId(this, "ks_register_bind_text");
		ks_register_bind_text = (TextView) findViewById(ks_register_bind_text_rid);
		ks_register_bind_text.setOnClickListener(this);
		int relativeLayout_all_rid = RUtil.getId(this, "ks_relative_all");
		relativeLayout_all = (RelativeLayout) findViewById(relativeLayout_all_rid);
		int ks_actionbar_title_rid = RUtil.getId(this, "ks_actionbar_title");
		ks_actionbar_title = (TextView) findViewById(ks_actionbar_title_rid);

		SdkApplication.addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Undoes the INVISIBLE set in onClick when a bind or register screen was opened.
		relativeLayout_all.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		quickLoginConfirmPresenter = new QuickLoginConfirmPresenter(this);
		// Both fields are read from the same "account" extra.
		lastPage = getBundle("account");
		accountName = getBundle("account");
	}

	@Override
	protected void choicView() {
		super.choicView();
		// The quick-login link is hidden once the quick-login preference is set, as
		// QuickPayConfirmActivity does before opening this screen.
		if (SdkPreference.isQuickLogin()) {
			ks_quick_login_text.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(int code, String accountName, String msg) {
		switch (code) {
		case DataConst.QUICK_LOGIN_SUCCESS:
			// The account name passed on is the one the presenter reported, not the accountName
			// field.
			AndroidUtil.intent(QuickLoginConfirmActivity.this, SwitchAccountActivity.class, "account", accountName);
			SdkApplication.killActivity();
			ActionCallback.sendCallback();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(int code, String msg) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == passport_back_rid) {
			onBackPressed();
		} else if (v.getId() == passport_close_rid) {
			SdkApplication.killActivity();
		}

		if (v.getId() == ks_quick_login_text_rid) {
			// The bind mode is set to 0 instead of a bind constant, so no earlier bind choice
			// carries into the quick login.
			ViewType.setBind(0);
			quickLoginConfirmPresenter.doQucikLogin(this);
		} else if (v.getId() == ks_quick_bind_login_button_rid) {
			ViewType.setBind(ViewType.PASSPORT_BING);
			// PASSPORT_BING marks the binding screen's flow, and the account name from this
			// screen's extra is passed on to it.
			AndroidUtil.intent(QuickLoginConfirmActivity.this, AccountBindingActivity.class, "account", accountName);
			relativeLayout_all.setVisibility(View.INVISIBLE);
		} else if (v.getId() == ks_register_bind_text_rid) {
			// REGISTER_BING makes PhoneRegisterActivity delete the quick-login record after a
			// successful registration.
			ViewType.setBind(ViewType.REGISTER_BING);
			AndroidUtil.intent(this, PhoneRegisterActivity.class, "", "");
			relativeLayout_all.setVisibility(View.INVISIBLE);
		}
	}
}
