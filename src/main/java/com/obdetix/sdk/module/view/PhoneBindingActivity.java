/*
 * Binds a phone number to the passport account passed in the "account" extra. The user first asks
 * for an SMS code, then submits the phone number, the code and the current passport token.
 * PhoneBindingPresenter replies through onSuccess and onFailure. A code-sent reply starts a
 * countdown on the resend text. That countdown is driven by a Timer thread that decrements the
 * shared countdown field and posts to a Handler, which updates the text on the main thread.
 */
package com.obdetix.sdk.module.view;

import android.os.Handler;
import android.os.Message;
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
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.bean.PhoneBindingBean;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.presenter.PhoneBindingPresenter;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.RUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机号界面
 */
public class PhoneBindingActivity extends BaseActivity implements IPhoneBindingView,OnClickListener {

    /**
     * The view ids are resolved by name at runtime. onClick compares against them, so they must be
     * set before any click.
     */
    private int passport_close_rid = 0;
    private int passport_back_rid = 0;
    private int ks_actionbar_title_rid = 0;
    private int ks_input_phone_edit_rid = 0;
    private int ks_text_resend_rid = 0;
    private int ks_input_captcha_edit_rid = 0;
    private int ks_positive_button_rid = 0;
    private TextView ks_actionbar_title;
    private EditText ks_input_phone_edit;
    private TextView ks_text_resend;
    private EditText ks_input_captcha_edit;
    private Button ks_positive_button;
    private PhoneBindingBean mPhoneBindingBean;
    private PhoneBindingPresenter mPhoneBindingPresenter;
    /**
     * The timer exists only while a countdown runs. The handler or resetCaptcha cancels it and
     * sets it back to null.
     */
    private Timer mTimer;
    private static final int UPDATE_TEXT_MESSAGE = 1;
    private static final int UPDATE_CAPTCHA_MESSAGE = 2;
    /**
     * The value 61 means no countdown has started. The timer thread decrements it while the
     * handler reads it on the main thread.
     */
    private int countdown =61;
    /**
     * This is both the first delay and the period of each timer tick, in milliseconds.
     */
    private static final int UPDATE_SEND_TIMER = 1000;

    private RelativeLayout relativeLayout_all;
    private ImageView rightImageView;
    private ImageView leftImageView;
    private String passportId;
    @Override
    protected void initViews() {
        setContentView(RUtil.getLayout(this, "ks_activity_phone_binding_view"));
        passport_close_rid = RUtil.getId(this, "ks_actionbar_right");
        passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");
        ks_actionbar_title_rid = RUtil.getId(this, "ks_actionbar_title");
        ks_input_phone_edit_rid = RUtil.getId(this, "ks_input_phone_edit");
        ks_text_resend_rid = RUtil.getId(this, "ks_text_resend");
        ks_input_captcha_edit_rid = RUtil.getId(this, "ks_input_captcha_edit");
        ks_positive_button_rid = RUtil.getId(this, "ks_positive_button");


        leftImageView = (ImageView) findViewById(passport_back_rid);
        leftImageView.setOnClickListener(this);
        rightImageView = (ImageView) findViewById(passport_close_rid);
        rightImageView.setOnClickListener(this);

        ks_actionbar_title = (TextView) findViewById(ks_actionbar_title_rid);
        ks_actionbar_title.setText("绑定手机号");
        ks_input_phone_edit = (EditText) findViewById(ks_input_phone_edit_rid);
        ks_input_phone_edit.setFilters(new InputFilter[] { filter });
        ks_text_resend = (TextView) findViewById(ks_text_resend_rid);
        ks_text_resend.setOnClickListener(this);
        ks_input_captcha_edit = (EditText) findViewById(ks_input_captcha_edit_rid);
        ks_input_captcha_edit.setFilters(new InputFilter[] { filter });
        ks_positive_button = (Button) findViewById(ks_positive_button_rid);
        ks_positive_button.setOnClickListener(this);
        int relativeLayout_all_rid = RUtil.getId(this, "ks_relative_all");
        relativeLayout_all = (RelativeLayout) findViewById(relativeLayout_all_rid);
    }

    @Override
    protected void initData() {
        mPhoneBindingPresenter=new PhoneBindingPresenter(PhoneBindingActivity.this);
        mPhoneBindingBean=new PhoneBindingBean();
        // The passport id from the "account" extra is used by both the send-code and the bind
        // requests.
        passportId=getBundle("account");
        SdkApplication.addActivity(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == passport_back_rid) {
            onBackPressed();
        } else if (v.getId() == passport_close_rid) {
            SdkApplication.killActivity();
        } else if (v.getId() ==ks_text_resend_rid){
            String phone = ks_input_phone_edit.getText().toString().trim();
            // Checks run in order: empty first, then format. Only a phone number that passes both
            // is sent to the presenter.
            if (TextUtils.isEmpty(phone)) {
                CommonMethod.runOnUiToast(this,
                        CommonMethod.getString(this, "ks_phone_not_empty"), Toast.LENGTH_LONG);
            } else if (!AndroidUtil.isPhoneNumberValid(phone)) {
                CommonMethod.runOnUiToast(this,
                        CommonMethod.getString(this, "ks_phone_error"), Toast.LENGTH_SHORT);
            } else {
                mPhoneBindingBean.setPassportId(passportId);
                mPhoneBindingBean.setPhone(phone);
                mPhoneBindingPresenter.doSendMsg(PhoneBindingActivity.this,mPhoneBindingBean);
            }
        } else if (v.getId() ==ks_positive_button_rid){
            String phone = ks_input_phone_edit.getText().toString().trim();
            String captha = ks_input_captcha_edit.getText().toString().trim();
            // The phone number is checked the same way as for sending a code, and the code only
            // has to be non-empty here.
            if (TextUtils.isEmpty(phone)) {
                CommonMethod.runOnUiToast(PhoneBindingActivity.this,
                        CommonMethod.getString(PhoneBindingActivity.this, "ks_phone_not_empty"), Toast.LENGTH_LONG);
            } else if (!AndroidUtil.isPhoneNumberValid(phone)) {
                CommonMethod.runOnUiToast(PhoneBindingActivity.this,
                        CommonMethod.getString(PhoneBindingActivity.this, "ks_phone_error"), Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(captha)) {
                CommonMethod.runOnUiToast(PhoneBindingActivity.this,
                        CommonMethod.getString(PhoneBindingActivity.this, "ks_captcha"),Toast.LENGTH_LONG);
            }else {
                mPhoneBindingBean.setPassportId(passportId);
                mPhoneBindingBean.setCaptcha(captha);
                mPhoneBindingBean.setPhone(phone);
                // Only the bind request carries the current passport token from the shared account
                // data.
                mPhoneBindingBean.setToken(KingSoftAccountData.getInstance().getPassportToken());
                mPhoneBindingPresenter.doPhoneBinding(this,mPhoneBindingBean);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screens started from here hide this layout, so it is made visible again on return.
        relativeLayout_all.setVisibility(View.VISIBLE);
    }

    private Handler  mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXT_MESSAGE:
                    // The text shows whatever countdown holds when the message is handled. Once
                    // the field reaches zero, the resend text and its enabled state come back and
                    // the timer is stopped.
                    if (countdown > 0) {
                        ks_text_resend.setText(countdown + "s");
                        ks_text_resend.setEnabled(false);
                    } else {
                        ks_text_resend.setText(PhoneBindingActivity.this.getString(RUtil.getString(PhoneBindingActivity.this, "ks_message_resend")));
                        ks_text_resend.setEnabled(true);
                        mTimer.cancel();
                        mTimer = null;
                    }
                    break;
                case UPDATE_CAPTCHA_MESSAGE:
                    // This re-enables resend only while countdown is still at its starting value
                    // of 61, that is, before any tick has run.
                    if (countdown==61){
                        ks_text_resend.setEnabled(true);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onSuccess(int code, String msg) {
        switch (code){
            case DataConst.PHONE_BINDING_SENDING_CAPTCHA_SUCCESS:
                // A successful code send starts or continues the resend countdown.
                resetCaptcha();
                break;
            case DataConst.PHONE_BINDING_SUCCESS:
                // If verification is needed, the layout is hidden and this activity stays alive.
                // Otherwise the tracked screens are closed.
                if(KingSoftAccountData.getInstance().isNeedVerifyIdCard())  {
                    AndroidUtil.intent(this, AccountAuthenticationActivity.class, "account", mPhoneBindingBean.getPassportId());
                    relativeLayout_all.setVisibility(View.INVISIBLE);
                } else {
                    SdkApplication.killActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure only shows the presenter's message and leaves the inputs and the countdown
        // unchanged.
        CommonMethod.runOnUiToast(PhoneBindingActivity.this,msg,Toast.LENGTH_LONG);
    }

    public void resetCaptcha() {
        // Only a finished countdown is reset to 61. Any other value is kept, so a call made
        // mid-count carries on from the current number.
        if (countdown==0){
            countdown = 61;
        }
        if(mTimer != null) {
            // The old timer is cancelled first so two timers never decrement the same counter.
            mTimer.cancel();
            mTimer = null;
        }
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The message is posted before the decrement. Starting at 61, the tick at 61 s
                // brings the count to 0, and the tick at about 62 s makes the handler restore the
                // resend text and stop the timer.
                mHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);
                if (countdown!=0) {
                    countdown--;
                }
            }

        };
        mTimer = new Timer();
        // The first tick comes one period after scheduling, not right away.
        mTimer.schedule(mTimerTask,UPDATE_SEND_TIMER,UPDATE_SEND_TIMER);
    }
}
