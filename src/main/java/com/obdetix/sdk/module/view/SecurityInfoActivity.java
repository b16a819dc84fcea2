/*
 * Shows an account security screen whose content comes from a JSON string passed in the launch
 * bundle under "object": the account name, whether a phone is bound, whether ID verification is
 * needed, and a masked phone number. initViews looks up every view id by resource name through
 * RUtil and keeps the ids in the *_rid fields so that onClick can compare against them. initData
 * parses the JSON into fields, and choicView reads those fields to show one of four panels. Clicks
 * open the phone-binding or real-name screens and hide the root layout until onResume shows it
 * again.
 */
package com.obdetix.sdk.module.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.dataresult.ViewType;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.RUtil;

import org.json.JSONObject;

/**
 * 安全中心 分4种情况
 *
 */
public class SecurityInfoActivity extends BaseActivity implements View.OnClickListener {

	private String accountName;
	private boolean hasBindedPhone;
	private boolean needVerifyIdCard;
	private String fuzzyMobile;
	private ImageView leftImageView;
	private ImageView rightImageView;


	/**
	 * Resource ids are looked up by name at runtime instead of through generated R constants. Each
	 * id stays 0 until initViews fills it in, and onClick matches clicks against these stored
	 * values.
	 */
	private int relativeLayout_all_rid = 0;
	private int passport_close_rid = 0;
	private int passport_back_rid = 0;
	private int ks_actionbar_title_rid = 0;
	private int ks_passport_name_text_rid = 0;
	private int security_relative1_rid = 0;
	private int ks_binding_phone_button_rid = 0;
	private int ks_name_account_text_rid = 0;
	private int security_relative2_rid;
	private int ks_account_positive_image_rid = 0;
	private int ks_passport_name_text1_rid = 0;
	private int ks_binding_phone_button2_rid = 0;
	private int security_relative3_rid = 0;
	private int ks_passport_binding_image_rid = 0;
	private int ks_passport_binding_text_rid = 0;
	private int ks_name_account_button_rid = 0;
	private int security_relative4_rid = 0;
	private int ks_passport_binding_image2_rid = 0;
	private int ks_passport_binding_text2_rid = 0;
	private int ks_name_account_image_rid = 0;
	private int ks_name_account_pass_text_rid = 0;

	private RelativeLayout relativeLayout_all;
	private TextView ks_actionbar_title;
	private TextView ks_name_account_pass_text;
	private ImageView ks_account_positive_image;
	private Button ks_binding_phone_button;
	private Button ks_binding_phone_button2;
	private Button ks_name_account_button;
	private ImageView ks_passport_binding_image;
	private ImageView ks_passport_binding_image2;
	private TextView ks_passport_binding_text;
	private TextView ks_passport_binding_text2;
	private TextView ks_name_account_text;
	private ImageView ks_name_account_image;
	private TextView ks_passport_name_text;
	private TextView ks_passport_name_text1;
	private RelativeLayout security_relative1;
	private RelativeLayout security_relative2;
	private RelativeLayout security_relative3;
	private RelativeLayout security_relative4;


	@Override
	protected void initViews() {

		// The names passed to RUtil must match the layout's resource names exactly, because the
		// views found below are used directly, for example by setOnClickListener.
		setContentView(com.obdetix.sdk.utils.RUtil.getLayout(this, "ks_activity_securiy_information_view"));
		relativeLayout_all_rid = RUtil.getId(this, "ks_relative_all");
		relativeLayout_all = (RelativeLayout) findViewById(relativeLayout_all_rid);

		// 标题栏
		passport_close_rid = RUtil.getId(this, "ks_actionbar_right");
		passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");
		ks_actionbar_title_rid = RUtil.getId(this, "ks_actionbar_title");

		// Both title-bar images share this activity as their listener; onClick tells them apart by
		// comparing v.getId() with the stored ids.
		leftImageView = (ImageView) findViewById(passport_back_rid);
		leftImageView.setOnClickListener(this);
		rightImageView = (ImageView) findViewById(passport_close_rid);
		rightImageView.setOnClickListener(this);


		ks_actionbar_title = (TextView) findViewById(ks_actionbar_title_rid);
		ks_actionbar_title.setText("安全中心");

		//passport

		ks_passport_name_text_rid = RUtil.getId(this, "ks_passport_name_text");
		ks_passport_name_text = (TextView) findViewById(ks_passport_name_text_rid);

		//第一条
		security_relative1_rid = RUtil.getId(this, "security_relative1");
		// Panel 1 (no phone bound, verification needed) has a phone-binding button and a clickable
		// text that leads to real-name verification.
		ks_binding_phone_button_rid = RUtil.getId(this, "ks_binding_phone_button");
		ks_name_account_text_rid = RUtil.getId(this, "ks_name_account_text");

		security_relative1 = (RelativeLayout) findViewById(security_relative1_rid);
		ks_binding_phone_button = (Button) findViewById(ks_binding_phone_button_rid);
		ks_binding_phone_button.setOnClickListener(SecurityInfoActivity.this);
		ks_name_account_text = (TextView) findViewById(ks_name_account_text_rid);
		ks_name_account_text.setOnClickListener(SecurityInfoActivity.this);

		//第2条
		security_relative2_rid = RUtil.getId(this, "security_relative2");
		// Panel 2 (neither flag set) offers only the second phone-binding button.
		ks_account_positive_image_rid = RUtil.getId(this, "ks_account_positive_image");
		ks_passport_name_text1_rid = RUtil.getId(this, "ks_passport_name_text1");
		ks_binding_phone_button2_rid = RUtil.getId(this, "ks_binding_phone_button2");

		security_relative2 = (RelativeLayout) findViewById(security_relative2_rid);
		ks_account_positive_image = (ImageView) findViewById(ks_account_positive_image_rid);
		ks_passport_name_text1 = (TextView) findViewById(ks_passport_name_text1_rid);
		ks_binding_phone_button2 = (Button) findViewById(ks_binding_phone_button2_rid);
		ks_binding_phone_button2.setOnClickListener(SecurityInfoActivity.this);

		//第3条
		security_relative3_rid = RUtil.getId(this, "security_relative3");
		// Panel 3 (phone bound, verification needed) shows the bound number and a button to the
		// real-name screen.
		ks_passport_binding_image_rid = RUtil.getId(this, "ks_passport_binding_image");
		ks_passport_binding_text_rid = RUtil.getId(this, "ks_passport_binding_text");
		ks_name_account_button_rid = RUtil.getId(this, "ks_name_account_button");

		security_relative3 = (RelativeLayout) findViewById(security_relative3_rid);
		ks_passport_binding_image = (ImageView) findViewById(ks_passport_binding_image_rid);
		ks_passport_binding_text = (TextView) findViewById(ks_passport_binding_text_rid);
		ks_name_account_button = (Button) findViewById(ks_name_account_button_rid);
		ks_name_account_button.setOnClickListener(SecurityInfoActivity.this);

		//第4条
		security_relative4_rid = RUtil.getId(this, "security_relative4");
		ks_passport_binding_image2_rid = RUtil.getId(this, "ks_passport_binding_image2");
		ks_passport_binding_text2_rid = RUtil.getId(this, "ks_passport_binding_text2");
		ks_name_account_image_rid = RUtil.getId(this, "ks_name_account_image");
		ks_name_account_pass_text_rid = RUtil.getId(this, "ks_name_account_pass_text");

		// Panel 4 gets no click listeners, so it only displays information and starts no action.
		security_relative4 = (RelativeLayout) findViewById(security_relative4_rid);
		ks_passport_binding_image2 = (ImageView) findViewById(ks_passport_binding_image2_rid);
		ks_passport_binding_text2 = (TextView) findViewById(ks_passport_binding_text2_rid);
		ks_name_account_image = (ImageView) findViewById(ks_name_account_image_rid);
		ks_name_account_pass_text = (TextView) findViewById(ks_name_account_pass_text_rid);



	}

	@Override
	protected void initData() {
		// Registers this activity with SdkApplication, the same class whose killActivity the close
		// button calls.
		SdkApplication.addActivity(this);
		String obj = getBundle("object");
		// Any parse failure is swallowed. Fields read before the failure keep their values and the
		// rest keep their defaults. If the JSON cannot be parsed at all, accountName stays null
		// and both flags stay false, so choicView shows panel 2 and the title reads "账号：null". A
		// missing fuzzyMobile alone keeps the three earlier values.
		try {
			JSONObject jsonObject = new JSONObject(obj);
			accountName = jsonObject.getString("account");
			hasBindedPhone = jsonObject.getBoolean("hasBindedPhone");
			needVerifyIdCard = jsonObject.getBoolean("needVerifyIdCard");
			fuzzyMobile = jsonObject.getString("fuzzyMobile") ;
			
		}catch(Exception ex){
			
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onClick hides the root layout when it opens another screen, so returning here makes the
		// layout visible again.
		relativeLayout_all.setVisibility(View.VISIBLE);

	}

	@Override
	protected void choicView() {
		super.choicView();
		ks_passport_name_text.setText("账号："+ accountName );

		// The two flags pick one panel and hide the other three: bound and verify gives 3, bound
		// only gives 4, verify only gives 1, and neither gives 2. The four branches cover every
		// combination, so exactly one panel is always visible.
		if(hasBindedPhone && needVerifyIdCard){
			security_relative3.setVisibility(View.VISIBLE);
			security_relative1.setVisibility(View.GONE);
			security_relative2.setVisibility(View.GONE);
			security_relative4.setVisibility(View.GONE);
			// The ks_binding_phone resource string is formatted with fuzzyMobile as its only
			// argument. Panels 3 and 4 each have their own text view for this line.
			ks_passport_binding_text.setText(String.format(CommonMethod.getString(this, "ks_binding_phone"), fuzzyMobile));
		}else if(hasBindedPhone && !needVerifyIdCard){
			security_relative4.setVisibility(View.VISIBLE);
			security_relative3.setVisibility(View.GONE);
			security_relative1.setVisibility(View.GONE);
			security_relative2.setVisibility(View.GONE);
			ks_passport_binding_text2.setText(String.format(CommonMethod.getString(this, "ks_binding_phone"), fuzzyMobile));
		}else if(!hasBindedPhone && needVerifyIdCard){
			security_relative1.setVisibility(View.VISIBLE);
			security_relative4.setVisibility(View.GONE);
			security_relative3.setVisibility(View.GONE);
			security_relative2.setVisibility(View.GONE);
		}else if(!hasBindedPhone && !needVerifyIdCard){
			security_relative2.setVisibility(View.VISIBLE);
			security_relative1.setVisibility(View.GONE);
			security_relative4.setVisibility(View.GONE);
			security_relative3.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// The back button goes through onBackPressed, while the close button goes through
		// SdkApplication.killActivity.
		if (v.getId() == passport_back_rid) {
			onBackPressed();
		}else if(v.getId() == passport_close_rid){
			SdkApplication.killActivity();
		}else if (v.getId() == ks_binding_phone_button_rid || v.getId() == ks_binding_phone_button2_rid) {
			// 绑定手机号码页面
			AndroidUtil.intent(this, PhoneBindingActivity.class, "account", accountName);
			// Both phone-binding buttons, from panel 1 and panel 2, reach this branch. The
			// activity is not finished; only its root is hidden, and the account name is passed on
			// under the key "account".
			relativeLayout_all.setVisibility(View.INVISIBLE);
		}else if (v.getId() == ks_name_account_text_rid || v.getId() == ks_name_account_button_rid) {
			// 进入实名认证页面
			AndroidUtil.intent(this, AccountAuthenticationActivity.class, "account", accountName);
			// Both the panel 1 text and the panel 3 button come here. The view type is set to
			// SECURITY_CENTER_ACCOUNT_AUTHORITY after the real-name screen has been started.
			ViewType.setViewType(ViewType.SECURITY_CENTER_ACCOUNT_AUTHORITY);
			relativeLayout_all.setVisibility(View.INVISIBLE);
		}


	}
}
