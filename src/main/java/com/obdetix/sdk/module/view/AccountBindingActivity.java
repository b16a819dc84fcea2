/*
 * Binds a passport to the current account: the user enters account and password,
 * AccountBindingPresenter performs the bind and reports through onSuccess or onFailure. On success
 * the request panel is swapped for a success panel showing the old account and the bound one. The
 * success panel's button either opens AccountAuthenticationActivity when ID verification is still
 * needed, or closes the flow with a binding-success callback. onClick relies on views and ids
 * bound in initViews and on the presenter and bean made in initData.
 */
package com.obdetix.sdk.module.view;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.bean.PassportBindingBean;
import com.obdetix.sdk.module.dataresult.ActionCallback;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.presenter.AccountBindingPresenter;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.sdk.utils.StringUtil;

/**
 * 绑定金山通行证
 */
public class AccountBindingActivity extends BaseActivity implements IAccountBindingView, View.OnClickListener {
	private EditText ks_input_account_edit;
	private int ks_input_account_edit_rid = 0;

	private EditText ks_input_password_edit;
	private int ks_input_password_edit_rid = 0;

	private Button ks_account_binding_button;
	private int ks_account_binding_button_rid = 0;

	private AccountBindingPresenter mAccountBindingPresenter;
	/**
	 * Holds the account and password from the last bind attempt that passed local checks; its
	 * account is what the success panel and the authentication screen receive.
	 */
	private PassportBindingBean bean;
	//绑定金山通行证的请求界面
	private RelativeLayout ks_binding_request_reletive;
	private int ks_binding_request_reletive_rid = 0;
	//绑定金山通行证成功的显示界面
	private RelativeLayout ks_binding_success_reletive;
	private int ks_binding_success_relative_rid = 0;

	private TextView quick_login_name_value;
	private int quick_login_name_value_rid = 0;//快速登录的账号

	private TextView ks_binding_account_text;
	private int ks_binding_account_text_rid = 0;//绑定成功的账号

	private Button ks_account_binding_result_button;
	private int ks_account_binding_result_button_rid = 0;
	/**
	 * Taken from the "account" extra. If it is empty, onSuccess fills it from the stored
	 * quick-login account before showing it.
	 */
	private String accountNumber;

	private TextView ks_actionbar_title;
	private int ks_actionbar_title_rid = 0;
	private ImageView leftImageView;
	private ImageView rightImageView;
	private int passport_close_rid = 0;
	private int passport_back_rid = 0;
	private RelativeLayout relativeLayout_all;

	@Override
	protected void initViews() {
		setContentView(RUtil.getLayout(AccountBindingActivity.this, "ks_activity_passport_binding"));
		passport_close_rid = RUtil.getId(this, "ks_actionbar_right");
		passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");
		ks_actionbar_title_rid = RUtil.getId(this, "ks_actionbar_title");
		leftImageView = (ImageView) findViewById(passport_back_rid);
		leftImageView.setOnClickListener(this);

		rightImageView = (ImageView) findViewById(passport_close_rid);
		rightImageView.setOnClickListener(this);

		ks_actionbar_title = (TextView) findViewById(ks_actionbar_title_rid);
		ks_actionbar_title.setText("绑定金山通行证");

		ks_input_account_edit_rid = RUtil.getId(this, "ks_input_account_edit");
		ks_input_password_edit_rid = RUtil.getId(this, "ks_input_password_edit");
		ks_account_binding_button_rid = RUtil.getId(this, "ks_account_binding_button");

		ks_binding_request_reletive_rid = RUtil.getId(this, "ks_binding_request_reletive");
		ks_binding_success_relative_rid = RUtil.getId(this, "ks_binding_success_relative");
		quick_login_name_value_rid = RUtil.getId(this, "quick_login_name_value");
		ks_binding_account_text_rid = RUtil.getId(this, "ks_binding_account_text");
		ks_account_binding_result_button_rid = RUtil.getId(this, "ks_account_binding_result_button");

		ks_input_account_edit = (EditText) findViewById(ks_input_account_edit_rid);
		ks_input_account_edit.setFilters(new InputFilter[]{filter});
		ks_input_password_edit = (EditText) findViewById(ks_input_password_edit_rid);
		ks_input_password_edit.setFilters(new InputFilter[]{filter});
		ks_account_binding_button = (Button) findViewById(ks_account_binding_button_rid);
		ks_account_binding_button.setOnClickListener(this);

		int relativeLayout_all_rid = RUtil.getId(AccountBindingActivity.this, "ks_relative_all");
		relativeLayout_all = (RelativeLayout) findViewById(relativeLayout_all_rid);

		ks_binding_request_reletive = (RelativeLayout) findViewById(ks_binding_request_reletive_rid);
		ks_binding_success_reletive = (RelativeLayout) findViewById(ks_binding_success_relative_rid);
		quick_login_name_value = (TextView) findViewById(quick_login_name_value_rid);
		ks_binding_account_text = (TextView) findViewById(ks_binding_account_text_rid);
		ks_account_binding_result_button = (Button) findViewById(ks_account_binding_result_button_rid);
		ks_account_binding_result_button.setOnClickListener(this);

		SdkApplication.addActivity(AccountBindingActivity.this);
	}

	@Override
	protected void initData() {
		mAccountBindingPresenter = new AccountBindingPresenter(this);
		bean = new PassportBindingBean();
		accountNumber = getBundle("account");
	}

	@Override
	protected void choicView() {
		// The root layout is shown here, and hidden again before AccountAuthenticationActivity is
		// opened.
		relativeLayout_all.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == passport_back_rid) {
			// As in the authentication screen, back from the success panel returns to the request
			// form rather than leaving.
			if (ks_binding_success_reletive.getVisibility() == View.VISIBLE) {
				ks_binding_success_reletive.setVisibility(View.GONE);
				ks_binding_request_reletive.setVisibility(View.VISIBLE);
			} else {
				onBackPressed();
			}

		} else if (v.getId() == passport_close_rid) {
			// Close ends the flow without setting or sending any ActionCallback.
			SdkApplication.killActivity();
		} else if (v.getId() == ks_account_binding_button_rid) {
			String account_edit = ks_input_account_edit.getText().toString().trim();
			String password_edit = ks_input_password_edit.getText().toString().trim();
			// The && short-circuits, so the password is checked only once the account passes. The
			// presenter is called only when both pass, and the bean keeps its old values until
			// then.
			if (StringUtil.isAccountRegular(AccountBindingActivity.this, account_edit) && StringUtil.isPasswordRegular(AccountBindingActivity.this, password_edit)) {
				bean.setAccount(account_edit);
				bean.setPwd(password_edit);
				mAccountBindingPresenter.doPassportBinding(AccountBindingActivity.this, bean);
			}


		} else if (v.getId() == ks_account_binding_result_button_rid) {
			//绑定成功后，若需要实名认证则进入实名认证界面
			if(KingSoftAccountData.getInstance().isNeedVerifyIdCard()){
				// Passes the bound passport account, not accountNumber, as the "account" extra,
				// which becomes the passport id on the authentication screen.
				AndroidUtil.intent(AccountBindingActivity.this, AccountAuthenticationActivity.class, "account", bean.getAccount());
				relativeLayout_all.setVisibility(View.INVISIBLE);//设置遮罩层为隐藏
			}else {
				// Unlike the authentication screen's exit, this path sets CALLBACK_BINDING_SUCCESS
				// before sending, so the callback carries the binding result.
				SdkApplication.killActivity();
				ActionCallback.setCallback(ActionCallback.CALLBACK_BINDING_SUCCESS, null);
				ActionCallback.sendCallback();
			}

		}
	}

	/**
	 * 绑定结果的回调
	 */
	@Override
	public void onSuccess(int code, String msg) {
		// Only ACCOUNT_BINDING_SUCCESS changes the screen; other success codes are ignored and the
		// form stays up.
		switch (code) {
			case DataConst.ACCOUNT_BINDING_SUCCESS:
				ks_binding_request_reletive.setVisibility(View.GONE);
				ks_binding_success_reletive.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(accountNumber)) {
					// This fallback is read before deleteQuickLogin runs below, so the shown
					// account comes from the stored record as it was before deletion.
					accountNumber = SdkPreference.getQuickLoginAccount();
				}
				CommonMethod.runOnUiToast(AccountBindingActivity.this,msg,Toast.LENGTH_LONG);
				quick_login_name_value.setText(accountNumber);
				ks_binding_account_text.setText(bean.getAccount());
				//绑定金山通行证成功之后删除快速登陆的记录
				mAccountBindingPresenter.deleteQuickLogin(AccountBindingActivity.this);
				break;
			default:

				break;

		}
	}

	@Override
	public void onFailure(int code, String msg) {
		// A failure only shows the message; the request form stays as it is with its input, ready
		// for another try.
		CommonMethod.runOnUiToast(AccountBindingActivity.this, msg, Toast.LENGTH_LONG);
	}
}
