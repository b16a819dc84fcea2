/*
 * A payment screen. It shows the product name, formatted price and description from the shared
 * PayRequest, and one icon for each payment channel the config enables. Tapping an icon calls the
 * matching PayPresenter method, and that presenter is built from the same request. initViews
 * checks login before setting the layout. initData reads the request, and choicView validates it
 * and fills in the text, so choicView depends on initData having run.
 */
package com.obdetix.sdk.module.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.config.KingSoftConfig;
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.dataresult.KingSoftAccount;
import com.obdetix.sdk.module.pay.PayRequest;
import com.obdetix.sdk.module.presenter.PayPresenter;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.RUtil;

public class PayActivity extends BaseActivity implements OnClickListener{
	private int passport_close_rid = 0;
	private int passport_back_rid = 0;
	private int ks_actionbar_title_rid = 0;
	private int ks_qulity_value_rid = 0;
	private int ks_price_value_rid = 0;
	private int ks_content_value_rid = 0;
	private int ks_image_wxpay_rid = 0;
	private int ks_image_alipay_rid = 0;
	private int ks_image_qqpay_rid = 0;
	private int ks_image_jdpay_rid = 0;
    private PayRequest payRequest;
    private PayPresenter payPresenter;
	private TextView ks_actionbar_title;
	private TextView ks_qulity_value;
	private TextView ks_price_value;
	private TextView ks_content_value;
	private ImageView ks_image_wxpay;
	private ImageView ks_image_alipay;
	private ImageView ks_image_qqpay;
	private ImageView ks_image_jdpay;
	private ImageView rightImageView;
	private ImageView leftImageView;
	private static final int TRY_PLAY_TYPE = 3;
	private String productName;
	private String productPrice;
	private String productDec;

	@Override
	protected void initViews() {
		// The login check runs before the layout is set. If the user is not logged in, the check
		// starts a login and finishes this activity.
		isLogin();
		setContentView(RUtil.getLayout(this, "ks_activity_pay_view"));
		passport_close_rid = RUtil.getId(this, "ks_actionbar_right");
		passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");
		ks_actionbar_title_rid = RUtil.getId(this, "ks_actionbar_title");
		ks_qulity_value_rid = RUtil.getId(this, "ks_qulity_value");
		ks_price_value_rid = RUtil.getId(this, "ks_price_value");
		ks_content_value_rid = RUtil.getId(this, "ks_content_value");
		ks_image_wxpay_rid=RUtil.getId(this,"ks_image_wxpay");
		ks_image_alipay_rid=RUtil.getId(this,"ks_image_alipay");
		ks_image_qqpay_rid=RUtil.getId(this,"ks_image_qqpay");
		ks_image_jdpay_rid=RUtil.getId(this,"ks_image_jdpay");



		leftImageView = (ImageView) findViewById(passport_back_rid);
		leftImageView.setOnClickListener(this);
		rightImageView = (ImageView) findViewById(passport_close_rid);
		rightImageView.setOnClickListener(this);
		ks_qulity_value = (TextView) findViewById(ks_qulity_value_rid);
		ks_price_value = (TextView) findViewById(ks_price_value_rid);
		ks_content_value = (TextView) findViewById(ks_content_value_rid);
		ks_actionbar_title = (TextView) findViewById(ks_actionbar_title_rid);
		ks_actionbar_title.setText("支付");

		ks_image_wxpay=(ImageView) findViewById(ks_image_wxpay_rid);
		ks_image_wxpay.setOnClickListener(this);
		ks_image_alipay=(ImageView) findViewById(ks_image_alipay_rid);
		ks_image_alipay.setOnClickListener(this);
		ks_image_qqpay=(ImageView) findViewById(ks_image_qqpay_rid);
		ks_image_qqpay.setOnClickListener(this);
		ks_image_jdpay=(ImageView) findViewById(ks_image_jdpay_rid);
		ks_image_jdpay.setOnClickListener(this);

		SdkApplication.addActivity(this);
	}
	/**
	 * When no account is logged in, this shows a toast, starts the login flow with the current
	 * time in milliseconds, and calls finish().
	 */
	public void isLogin(){
		if (!KingSoftAccount.getInstance().isLogin()) {
			CommonMethod.runOnUiToast(this,
					CommonMethod.getString(this, "ks_not_login"),
					Toast.LENGTH_SHORT);
			KingSoftAccount.getInstance().login(PayActivity.this,
					System.currentTimeMillis());
			finish();
		}
	}
	@Override
	protected void initData() {
        // The presenter and the displayed values share this one request object.
        payRequest=PayRequest.getPayRequest();
        payPresenter=new PayPresenter(this,payRequest);
		productName=payRequest.getProductName();
		// The price template from the ks_pay_price resource gets the price as a string. For
		// example, a template "¥%s" with price 6 would show "¥6".
		productPrice=String.format(CommonMethod.getString(this, "ks_pay_price"), String.valueOf(payRequest.getPrice()));
		productDec=payRequest.getProductDec();
	}

	@Override
	protected void choicView() {
		// If the presenter rejects the request, finish() is called.
		boolean bReturn=payPresenter.checkPayRequest(payRequest);
		if(!bReturn){
			finish();
		}

		ks_qulity_value.setText(productName);
		ks_price_value.setText(productPrice);
		ks_content_value.setText(productDec);

		// Each channel icon is visible only when its config switch is on. If all four are off, no
		// payment can be started from this screen.
		if(KingSoftConfig.isEnableAlipayPayment()){
			ks_image_alipay.setVisibility(View.VISIBLE);
		}else{
			ks_image_alipay.setVisibility(View.GONE);
		}

		if(KingSoftConfig.isEnableWXPayment()){
			ks_image_wxpay.setVisibility(View.VISIBLE);
		}else{
			ks_image_wxpay.setVisibility(View.GONE);
		}

		if(KingSoftConfig.isEnableJDPayment()){
			ks_image_jdpay.setVisibility(View.VISIBLE);
		}else{
			ks_image_jdpay.setVisibility(View.GONE);
		}

		if(KingSoftConfig.isEnableQQPayment()){
			ks_image_qqpay.setVisibility(View.VISIBLE);
		}else{
			ks_image_qqpay.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by the ids resolved in initViews. The four icons map one to one
		// onto the presenter's pay methods.
		if (v.getId() == passport_back_rid) {
			onBackPressed();
		} else if (v.getId() == passport_close_rid) {
			SdkApplication.killActivity();
		} else if (v.getId() == ks_image_wxpay_rid) {
			payPresenter.wxPay();
		} else if (v.getId() == ks_image_alipay_rid) {
			payPresenter.aliPay();
		} else if (v.getId() == ks_image_qqpay_rid) {
			payPresenter.qqPay();
		} else if (v.getId() == ks_image_jdpay_rid) {
			payPresenter.jingDongPay();
		}
	}
}
