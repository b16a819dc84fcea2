/*
 * A login screen for passport accounts. It finds its views by resource name, checks the account
 * and password, and passes them to PassportLoginPresenter, which replies through this class's
 * onSuccess and onFailure. When auto-login is saved and no account switch is pending, a token
 * login starts as soon as data is set up. Each success leads to identity verification, quick-login
 * confirmation or the account switch screen. The whole layout is hidden while a screen started
 * from here is on top, and shown again in onResume. The switch-account flag is read in initData
 * and cleared in choicView, and choicView also uses the presenter made in initData, so initData
 * has to run first.
 */
package com.obdetix.sdk.module.view;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.config.KingSoftConfig;
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.bean.PassportLoginBean;
import com.obdetix.sdk.module.dataresult.ActionCallback;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.dataresult.ViewType;
import com.obdetix.sdk.module.presenter.PassportLoginPresenter;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.sdk.utils.StringUtil;

public class PassportLoginActivity extends BaseActivity implements OnClickListener, IPassportLoginView{

	private static final String TAG = "PassportLoginActivity";
	/**
	 * These resource ids are resolved by name at runtime through RUtil. onClick tells views apart
	 * by comparing against them, so they must be set before any click arrives.
	 */
	private int passport_close_rid = 0;
	private int passport_back_rid = 0;
	private int ks_actionbar_title_rid = 0;
	private int passport_name_eidt_rid = 0;
	private int passport_pwd_edit_rid = 0;
	private int passport_login_button_rid = 0;
	private int passport_quick_login_rid = 0;
	private int ks_passport_quick_register_rid = 0;
	private int ks_passport_forget_pwd_rid = 0;

	private TextView ks_actionbar_title = null;
	private EditText passport_name_edit = null;
	private EditText passport_pwd_edit = null;
	private TextView passport_forget_pwd = null;
	private Button ks_passport_login_button = null;
	private TextView passport_quick_login = null;
	private TextView passport_quick_register = null;
	private TextView ks_passport_forget_pwd = null;

	private RelativeLayout relativeLayout_all;
	private PassportLoginPresenter passportLoginPresenter;
	private PassportLoginBean passportLoginBean = null;
	private ImageView rightImageView;
	private ImageView leftImageView;
	@Override
	protected void initViews() {
		setContentView(RUtil.getLayout(this, "ks_activity_login_view"));
		passport_close_rid = RUtil.getId(this, "ks_actionbar_right");
		passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");
		ks_actionbar_title_rid = RUtil.getId(this, "ks_actionbar_title");

		passport_name_eidt_rid = RUtil.getId(this, "ks_passport_edit");
		passport_pwd_edit_rid = RUtil.getId(this, "passport_pwd_edit");
		passport_login_button_rid = RUtil.getId(this, "ks_passport_login_button");
		passport_quick_login_rid = RUtil.getId(this, "ks_passport_quick_login");
		ks_passport_quick_register_rid = RUtil.getId(this, "ks_passport_quick_register");
		ks_passport_forget_pwd_rid = RUtil.getId(this, "ks_passport_forget_pwd");

		leftImageView = (ImageView) findViewById(passport_back_rid);
		leftImageView.setOnClickListener(this);
		// The back arrow is hidden by default. choicView shows it only when the screen was opened
		// to switch accounts.
		leftImageView.setVisibility(View.GONE);
		rightImageView = (ImageView) findViewById(passport_close_rid);
		rightImageView.setOnClickListener(this);

		ks_actionbar_title = (TextView) findViewById(ks_actionbar_title_rid);

		passport_name_edit = (EditText) findViewById(passport_name_eidt_rid);
		// The account and password fields get the same shared input filter, so any typing rule it
		// enforces applies to both.
		passport_name_edit.setFilters(new InputFilter[] { filter });
		passport_pwd_edit = (EditText) findViewById(passport_pwd_edit_rid);
		passport_pwd_edit.setFilters(new InputFilter[] { filter });
		ks_passport_login_button = (Button) findViewById(passport_login_button_rid);
		ks_passport_login_button.setOnClickListener(this);
		passport_quick_login = (TextView) findViewById(passport_quick_login_rid);
		passport_quick_login.setOnClickListener(this);
		passport_quick_register = (TextView) findViewById(ks_passport_quick_register_rid);
		passport_quick_register.setOnClickListener(this);
		ks_passport_forget_pwd = (TextView) findViewById(ks_passport_forget_pwd_rid);
		ks_passport_forget_pwd.setOnClickListener(this);
		int relativeLayout_all_rid = RUtil.getId(this, "ks_relative_all");
		relativeLayout_all = (RelativeLayout) findViewById(relativeLayout_all_rid);

		// The screen registers with SdkApplication, whose killActivity is what the close button
		// and several success paths call.
		SdkApplication.addActivity(this);
	}

	@Override
	protected void initData() {
		passportLoginPresenter = new PassportLoginPresenter(this);
		passportLoginBean = new PassportLoginBean();
		// A token login starts only when auto-login is on and no switch to another account was
		// asked for. Otherwise the empty form waits for input.
		if (SdkPreference.getAutoLogin()&&!SdkPreference.isSwitchOtherAccount())
			passportLoginPresenter.doTokenLogin(this);

	}

	@Override
	protected void choicView() {
		if (KingSoftConfig.isHideQuickLogin()) {
			passport_quick_login.setVisibility(View.GONE);
			// Hiding quick login also calls deleteQuickLogin on the presenter, which must already
			// exist.
			passportLoginPresenter.deleteQuickLogin(this);
		}
		if (KingSoftConfig.isHideTopRightCloseBtn()) {
			rightImageView.setVisibility(View.GONE);
		}
		if (SdkPreference.isSwitchOtherAccount()) {
			leftImageView.setVisibility(View.VISIBLE);
			// The flag is consumed here, so the next launch without a new switch request tries the
			// token login again.
			SdkPreference.setIsSwitchOtherAccount(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Screens started from here set this layout to INVISIBLE. Restoring it on resume shows the
		// form again when the user comes back.
		relativeLayout_all.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == passport_login_button_rid) {
			// Input is trimmed first, so a field of only spaces counts as empty and gets the
			// toast.
			String name = passport_name_edit.getText().toString().trim();
			String pwd = passport_pwd_edit.getText().toString().trim();
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)){
				CommonMethod.runOnUiToast(this,CommonMethod.getString(this, "ks_name_or_pwd_not_empty"), Toast.LENGTH_LONG);
			} else {
				// If either format check fails, no login request is sent and the bean keeps its
				// previous values.
				if(StringUtil.isAccountRegular(this,name)&&StringUtil.isPasswordRegular(this,pwd)) {
					passportLoginBean.setAccount(name);
					passportLoginBean.setPwd(pwd);
					passportLoginPresenter.doLogin(this,passportLoginBean);
				}
			}
		} else if (v.getId() == passport_quick_login_rid) {
			passportLoginPresenter.doQucikLogin(this);
		} else if (v.getId() == passport_back_rid) {
			onBackPressed();
		} else if (v.getId() == passport_close_rid) {
			SdkApplication.killActivity();
		} else if (v.getId() == ks_passport_forget_pwd_rid) {
			// The trimmed account text, which may be empty, goes to the forgot-password screen as
			// the passport_id extra.
			AndroidUtil.intent(this, ForgetPasswordActivity.class,"passport_id",passport_name_edit.getText().toString().trim());
			relativeLayout_all.setVisibility(View.INVISIBLE);
		} else if (v.getId() == ks_passport_quick_register_rid) {

			AndroidUtil.intent(this,PhoneRegisterActivity.class,"","");
			// Before registration starts, bind mode is set to 0 and the uid in the shared account
			// data is emptied.
			ViewType.setBind(0);
			KingSoftAccountData.getInstance().setUid("");
			relativeLayout_all.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onSuccess(int code, String passportId, String msg) {
		switch (code){
			case DataConst.LOIGN_SUCCESS:
				// After a login from the form, the account comes from the bean filled in onClick.
				// Verification keeps this activity alive but hidden, while any other case closes
				// the screens through killActivity. The callback fires on both paths.
				if(KingSoftAccountData.getInstance().isNeedVerifyIdCard())  {
					AndroidUtil.intent(this, AccountAuthenticationActivity.class, "account", passportLoginBean.getAccount());
					relativeLayout_all.setVisibility(View.INVISIBLE);
				} else {
					AndroidUtil.intent(this, SwitchAccountActivity.class, "account", passportLoginBean.getAccount());
					SdkApplication.killActivity();
				}
				ActionCallback.sendCallback();
				break;
			case DataConst.AUTO_LOGIGN_SUCCESS:
				// For account type 3, the exp id replaces the passport id and is saved as the
				// quick-login account.
				if(KingSoftAccountData.getInstance().getAccountType()==3){
					passportId=KingSoftAccountData.getInstance().getExpId();
					SdkPreference.setQuickLoginAccount(passportId);
					AndroidUtil.intent(this, SwitchAccountActivity.class, "account", passportId);
					SdkApplication.killActivity();
				}else{
					// On the verification path this activity stays alive. Only the switch-account
					// path calls killActivity.
					if(KingSoftAccountData.getInstance().isNeedVerifyIdCard())  {
						AndroidUtil.intent(this, AccountAuthenticationActivity.class, "account", KingSoftAccountData.getInstance().getPassportId());

					} else {
						AndroidUtil.intent(this, SwitchAccountActivity.class, "account", KingSoftAccountData.getInstance().getPassportId());
						SdkApplication.killActivity();
					}
				}
				ActionCallback.sendCallback();
				// The layout is hidden after every auto-login result, so a screen that survives
				// shows again only through onResume.
				relativeLayout_all.setVisibility(View.INVISIBLE);
				break;
			case DataConst.QUICK_LOGIN_SUCCESS:
				// For account type 3, the passport id reported by the presenter is replaced with
				// the exp id before it is passed on.
				if(KingSoftAccountData.getInstance().getAccountType()==3){
					passportId=KingSoftAccountData.getInstance().getExpId();
					SdkPreference.setQuickLoginAccount(passportId);
				}
				// When the tourist bind prompt is on, the quick-login flag is cleared and the
				// confirmation screen opens without sending the callback here. Only the direct
				// path to the switch screen sends it.
				if (KingSoftConfig.isTouristPromptBind()){
					SdkPreference.setIsQuickLogin(false);
					AndroidUtil.intent(this, QuickLoginConfirmActivity.class, "account", passportId);
					relativeLayout_all.setVisibility(View.INVISIBLE);
				}else{
					AndroidUtil.intent(this, SwitchAccountActivity.class, "account", passportId);
					SdkApplication.killActivity();
					ActionCallback.sendCallback();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		// A failure only shows the presenter's message, and the form stays as it is for another
		// try.
		CommonMethod.runOnUiToast(this,msg, Toast.LENGTH_LONG);
	}
}
