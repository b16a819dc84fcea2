/*
 * Shows the tourist payment prompt, where a guest either goes straight to payment or binds an
 * account first. The pay button appears only when KingSoftAccountData allows tourist payment. The
 * back arrow is hidden, so close is the only action-bar control wired up.
 */
package com.obdetix.sdk.module.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.dataresult.ViewType;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.SdkPreference;

public class QuickPayConfirmActivity extends BaseActivity implements View.OnClickListener {
	private int passport_close_rid, passport_back_rid , ks_quick_pay_button_rid, ks_quick_bind_button_rid;
	private ImageView leftImageView, rightImageView;
	private Button ks_quick_pay_button, ks_quick_bind_button;
	private RelativeLayout relativeLayout_all;

	@Override
	protected void initViews() {
		setContentView(RUtil.getLayout(this, "ks_activity_tourist_pay_view"));
		passport_close_rid = RUtil.getId(this, "ks_actionbar_right");
		passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");
		ks_quick_pay_button_rid = RUtil.getId(this, "ks_quick_pay_button");
		ks_quick_bind_button_rid = RUtil.getId(this, "ks_quick_bind_button");
		ks_quick_pay_button = (Button) findViewById(ks_quick_pay_button_rid);
		ks_quick_pay_button.setOnClickListener(this);
		ks_quick_bind_button = (Button) findViewById(ks_quick_bind_button_rid);
		ks_quick_bind_button.setOnClickListener(this);
		leftImageView = (ImageView) findViewById(passport_back_rid);
		leftImageView.setVisibility(View.GONE);
		rightImageView = (ImageView) findViewById(passport_close_rid);
		rightImageView.setOnClickListener(this);
		int relativeLayout_all_rid = RUtil.getId(this, "ks_relative_all");
		relativeLayout_all = (RelativeLayout) findViewById(relativeLayout_all_rid);
		SdkApplication.addActivity(this);
	}
	@Override
	protected void choicView(){
		// Shows the root layout again after onClick hid it, and rechecks on each call whether
		// tourist payment is allowed.
		relativeLayout_all.setVisibility(View.VISIBLE);
		if (KingSoftAccountData.getInstance().isCanTouristPay()) {
			ks_quick_pay_button.setVisibility(View.VISIBLE);
		} else {
			ks_quick_pay_button.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == passport_close_rid) {
			SdkApplication.killActivity();
		} else if (v.getId() == ks_quick_pay_button_rid) {
			AndroidUtil.intent(QuickPayConfirmActivity.this, PayActivity.class, "", "");
			relativeLayout_all.setVisibility(View.INVISIBLE);
		} else if (v.getId() == ks_quick_bind_button_rid) {
			// Binding sets register-bind mode and the quick-login preference; the preference makes
			// QuickLoginConfirmActivity hide its quick-login link. A "pay" extra is passed along.
			ViewType.setBind(ViewType.REGISTER_BING);
			SdkPreference.setIsQuickLogin(true);
			AndroidUtil.intent(QuickPayConfirmActivity.this, QuickLoginConfirmActivity.class,"pay","true");
			relativeLayout_all.setVisibility(View.INVISIBLE);
		}
	}
}
