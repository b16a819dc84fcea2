/*
 * Runs a two-step email registration screen. Step one checks the typed email address and asks
 * RegisterPresenter to send a code. Step two collects the code and a password and asks the
 * presenter to register. The presenter reports back through onSuccess and onFailure, which switch
 * the visible panel and route to the next activity. A Timer plus the static CaptchaHandler drive a
 * countdown on the resend link, sharing the captchaCountdown and mTimer fields across the timer
 * thread and the UI thread. initViews must run before initData's objects are used, and both must
 * run before any click is handled.
 */
package com.obdetix.sdk.module.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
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

import java.lang.ref.SoftReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the IEmailRegisterView the presenter calls back, and as the single click listener,
 * telling views apart by their runtime resource ids.
 */
public class EmailRegisterActivity extends BaseActivity implements IEmailRegisterView, View.OnClickListener {

    //邮箱注册界面标题
    private int ks_actionbar_title_rid;
    /**
     * Every *_rid field holds an id looked up by resource name through RUtil at runtime, not a
     * compiled R constant, and the matching view field is the result of findViewById on it.
     */
    private TextView ks_actionbar_title;

    //获取邮箱验证码界面
    private int ks_relative_email_register1_rid;
    private RelativeLayout ks_relative_email_register1;
    private int email_register_edit_rid;
    private EditText email_register_edit;
    private int ks_register_email_get_captcha_button_rid;
    private Button ks_register_email_get_captcha_button;

    //输入邮箱验证码和密码界面
    private int ks_relative_email_register2_rid;
    private RelativeLayout ks_relative_email_register2;
    private int ks_input_email_register_edit_rid;
    private EditText ks_input_email_register_edit;
    private int ks_text_register_email_resend_rid;
    private TextView ks_text_register_email_resend;
    private int ks_input_register_email_edit_rid;
    private EditText ks_input_register_email_edit;
    private int ks_register_email_check_rid;
    private CheckBox ks_register_email_check;
    private int ks_register_email_button_rid;
    private Button ks_register_email_button;
    private int ks_web_text_rid;
    private TextView ks_web_text;

    /**
     * Starts at 0 until initViews looks up the real id, so onClick compares against the real id
     * only after initViews has run.
     */
    private int passport_back_rid = 0;
    private ImageView leftImageView;
    private int passport_close_rid = 0;
    private ImageView rightImageView;
    private int relativeLayout_all_rid;
    private RelativeLayout relativeLayout_all;

    /**
     * Kept so CaptchaHandler can resolve the resend string through RUtil.getString without holding
     * its own strong reference.
     */
    private Context context;
    private RegisterPresenter registerPresenter;
    /**
     * The one request object shared by both steps: the email is written in step one and the code
     * and password in step two, so a later doRegister sends all of them together.
     */
    private RegisterBean registerBean;

    @Override
    protected void initViews() {
        setContentView(RUtil.getLayout(this, "ks_activity_email_register_view"));
        ks_relative_email_register1_rid = RUtil.getId(this, "ks_relative_email_register1");
        email_register_edit_rid = RUtil.getId(this, "email_register_edit");
        ks_register_email_get_captcha_button_rid = RUtil.getId(this,
                "ks_register_email_get_captcha_button");
        ks_relative_email_register2_rid = RUtil.getId(this, "ks_relative_email_register2");
        ks_input_email_register_edit_rid = RUtil.getId(this, "ks_input_email_register_edit");
        ks_text_register_email_resend_rid = RUtil.getId(this, "ks_text_register_email_resend");
        ks_input_register_email_edit_rid = RUtil.getId(this, "ks_input_register_email_edit");
        ks_register_email_check_rid = RUtil.getId(this, "ks_register_email_check");
        ks_register_email_button_rid = RUtil.getId(this, "ks_register_email_button");
        ks_web_text_rid = RUtil.getId(this, "ks_web_text");
        ks_actionbar_title_rid = RUtil.getId(this, "ks_actionbar_title");
        ks_actionbar_title = (TextView) findViewById(ks_actionbar_title_rid);
        // Sets a fixed Chinese title ("email registration"), not a string looked up from
        // resources.
        ks_actionbar_title.setText("邮箱注册");

        passport_close_rid = RUtil.getId(this, "ks_actionbar_right");
        passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");

        leftImageView = (ImageView) findViewById(passport_back_rid);
        leftImageView.setOnClickListener(this);

        rightImageView = (ImageView) findViewById(passport_close_rid);
        rightImageView.setOnClickListener(this);

        ks_relative_email_register1 = (RelativeLayout) findViewById(ks_relative_email_register1_rid);
        email_register_edit = (EditText) findViewById(email_register_edit_rid);
        // Applies the same `filter` to the email field and, below, to the password field.
        email_register_edit.setFilters(new InputFilter[]{filter});
        ks_register_email_get_captcha_button = (Button) findViewById(ks_register_email_get_captcha_button_rid);
        ks_register_email_get_captcha_button.setOnClickListener(this);

        ks_relative_email_register2 = (RelativeLayout) findViewById(ks_relative_email_register2_rid);
        ks_input_email_register_edit = (EditText) findViewById(ks_input_email_register_edit_rid);
        ks_text_register_email_resend = (TextView) findViewById(ks_text_register_email_resend_rid);
        ks_text_register_email_resend.setOnClickListener(this);
        ks_input_register_email_edit = (EditText) findViewById(ks_input_register_email_edit_rid);
        ks_input_register_email_edit.setFilters(new InputFilter[]{filter});
        ks_register_email_check = (CheckBox) findViewById(ks_register_email_check_rid);
        // The listener writes to registerBean, which initData creates, so it relies on initData
        // running before the user can toggle the box.
        ks_register_email_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ks_register_email_check.isChecked()) {
                    registerBean.setProtocol(true);
                } else {
                    registerBean.setProtocol(false);
                }
            }
        });
        ks_register_email_button = (Button) findViewById(ks_register_email_button_rid);
        ks_register_email_button.setOnClickListener(this);
        ks_web_text = (TextView) findViewById(ks_web_text_rid);
        ks_web_text.setOnClickListener(this);

        relativeLayout_all_rid = RUtil.getId(this, "ks_relative_all");
        relativeLayout_all = (RelativeLayout) findViewById(relativeLayout_all_rid);
        // Registers this activity with SdkApplication, the same class whose killActivity() the
        // close button and the non-ID-card success path call.
        SdkApplication.addActivity(this);

        context = this;
    }

    @Override
    protected void initData() {
        // The presenter, bean and handler are created here, not in initViews; onClick, the
        // checkbox listener and resetCaptcha all use them.
        registerPresenter = new RegisterPresenter(this);
        registerBean = new RegisterBean();
        // The protocol flag starts as true, so the bean says the user agreed even if they never
        // touch the checkbox.
        registerBean.setProtocol(true);
        captchaHandler = new CaptchaHandler(this);
    }

    public void setHintSize() {
        String hint1 = CommonMethod.getString(this, "ks_pwd");
        String hint2 = CommonMethod.getString(this, "ks_pwd_extend");
        // Joins the two hint strings with two spaces. For example, a 4-char hint1 and a 6-char
        // hint2 give a 12-char text: the first style covers [0,4) and the second covers [4,12), so
        // the spaces take the second style.
        SpannableString styledText = new SpannableString(hint1 + "  " + hint2);

        int ks_editext_style0_rid = RUtil.getStyle(this, "ks_editext_style0");
        int ks_editext_style1 = RUtil.getStyle(this, "ks_editext_style1");
        styledText.setSpan(new TextAppearanceSpan(this, ks_editext_style0_rid), 0, hint1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this, ks_editext_style1), hint1.length(), hint1.length() + hint2.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ks_input_register_email_edit.setHint(styledText);
    }

    //验证邮箱是否有效，有效则发送验证码
    public void getVerifyCode() {
        // Order of checks: empty input gets one toast, a malformed address gets another, and only
        // a valid address reaches the presenter.
        String emailNumber = email_register_edit.getText().toString().trim();
        if (TextUtils.isEmpty(emailNumber)) {
            CommonMethod.runOnUiToast(this, CommonMethod.getString(this, "email_not_empty"), Toast.LENGTH_SHORT);
        } else if (!StringUtil.isEmail(emailNumber)) {
            CommonMethod.runOnUiToast(this, CommonMethod.getString(this, "email_not_right"), Toast.LENGTH_SHORT);
        } else {
            // The address is stored both as passport id and as email. The passport id is what
            // onSuccess later passes to the next activity under "account".
            registerBean.setPassportId(emailNumber);
            registerBean.setEmail(emailNumber);
            registerPresenter.doRegisterSendMsg(this, registerBean, IRegisterModel.EMAIL);
        }
    }

    @Override
    protected void choicView() {
        super.choicView();
        // Makes the root layout visible again, undoing the INVISIBLE that onSuccess sets before
        // opening the ID-card screen.
        relativeLayout_all.setVisibility(View.VISIBLE);
    }

    //按钮监听
    @Override
    public void onClick(View v) {
        if (v.getId() == passport_back_rid) {
            // Back has two roles: on step one it leaves the activity, and on step two it only
            // returns to step one, keeping the bean's email.
            if (ks_relative_email_register1.getVisibility() == View.VISIBLE) {
                this.onBackPressed();
            } else {
                ks_relative_email_register1.setVisibility(View.VISIBLE);
                ks_relative_email_register2.setVisibility(View.GONE);
            }
        } else if (v.getId() == passport_close_rid) {
            // The close icon calls SdkApplication.killActivity() instead of only finishing this
            // activity.
            SdkApplication.killActivity();
        } else if (v.getId() == ks_register_email_get_captcha_button_rid) {
            getVerifyCode();
        } else if (v.getId() == ks_text_register_email_resend_rid) {
            // Resend reuses the bean filled in step one, so the code goes to the address the user
            // entered there.
            registerPresenter.doReSendMsg(this, registerBean, IRegisterModel.EMAIL);
        } else if (v.getId() == ks_register_email_button_rid) {
            String verifCode = ks_input_email_register_edit.getText().toString().trim();
            String password = ks_input_register_email_edit.getText().toString().trim();
            // Checks run in order: code not empty, then password rule, then agreement box. When
            // StringUtil.isPasswordRegular returns false, this method does nothing more and
            // registration stops.
            if (TextUtils.isEmpty(verifCode)) {
                CommonMethod.runOnUiToast(this, CommonMethod.getString(this, "account_find_password_captcha"), Toast.LENGTH_SHORT);
            } else if (!StringUtil.isPasswordRegular(this, password)) {

            } else if (!ks_register_email_check.isChecked()) {
                CommonMethod.runOnUiToast(this, CommonMethod.getString(this, "not_agree_agreement"), Toast.LENGTH_SHORT);
            } else {
                registerBean.setVerifCode(verifCode);
                registerBean.setPassword(password);
                registerPresenter.doRegister(this, registerBean, IRegisterModel.EMAIL);
            }
        } else if (v.getId() == ks_web_text_rid) {
            // The service-agreement link opens a fixed web page in an external viewer through
            // ACTION_VIEW.
            Uri uri = Uri.parse("http://my.service.example/protocol/help/serviceProtocol");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(int code, RegisterBean registerBean) {
        switch (code) {
            // The first send moves to step two, starts the resend countdown and applies the
            // two-style password hint, which can only be built once that panel is in use.
            case DataConst.EMAIL_REGISTER_SEND_SUCCESS:
                ks_relative_email_register1.setVisibility(View.GONE);
                ks_relative_email_register2.setVisibility(View.VISIBLE);
                resetCaptcha();
                setHintSize();
                break;
            // A resend only restarts the countdown; the panel is already on step two.
            case DataConst.EMAIL_REGISTER_RESEND_SUCCESS:
                resetCaptcha();
                break;
            case DataConst.EMAIL_REGISTER_SUCCESS:
                //注册成功，判断是否需要身份证二次验证
                if (ViewType.isBind() == ViewType.REGISTER_BING) {
                    registerPresenter.deleteQuickLogin(this);
                }
                // When ID-card checking is required, this activity stays open with its content
                // hidden, so returning from the check shows it again through choicView. Otherwise
                // it opens the account-switch screen and calls killActivity.
                if (KingSoftAccountData.getInstance().isNeedVerifyIdCard()) {
                    AndroidUtil.intent(this, AccountAuthenticationActivity.class, "account", registerBean.getPassportId());
                    relativeLayout_all.setVisibility(View.INVISIBLE);
                }
                //非强制验证身份证
                else {
                    AndroidUtil.intent(this, SwitchAccountActivity.class, "account", registerBean.getPassportId());
                    SdkApplication.killActivity();
                }
                break;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Every failure code gets the same handling: the presenter's message shown as a long
        // toast.
        CommonMethod.runOnUiToast(this, msg, Toast.LENGTH_LONG);
    }

    private static final int UPDATE_TEXT_MESSAGE = 0x01;
    private static final int UPDATE_CAPTCHA_MESSAGE = 0x02;
    /**
     * The timer's delay and period in milliseconds, so the counter drops once per second.
     */
    private static final int UPDATE_SEND_TIMER = 1000;
    private Timer mTimer = null;
    /**
     * 61 is both the start value and the reset value. UPDATE_CAPTCHA_MESSAGE also treats 61 as
     * "countdown not started".
     */
    private int captchaCountdown = 61;

    private CaptchaHandler captchaHandler;

    public void resetCaptcha() {
        // The counter goes back to 61 only when it has reached 0; otherwise a new timer resumes
        // from the current value.
        if (captchaCountdown == 0)
            captchaCountdown = 61;

        // Cancels any running timer first, so two tasks never decrement the same counter and
        // double its speed.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

        // Runs on the Timer thread. It posts a message to the UI thread instead of touching views,
        // then lowers the counter, stopping at 0.
        final TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // hand the countdown text update over to the UI thread
                captchaHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);
                if (captchaCountdown != 0)
                    captchaCountdown--;
            }
        };

        // A fresh Timer is needed each time, because a cancelled java.util.Timer cannot schedule
        // new tasks.
        mTimer = new Timer();
        // first run after 1s, then every 1s
        mTimer.schedule(mTimerTask, UPDATE_SEND_TIMER, UPDATE_SEND_TIMER);
    }

    /**
     * Static, and holds the activity only through a SoftReference, so queued messages do not keep
     * the activity strongly reachable. Messages that arrive after the referent is cleared are
     * ignored.
     */
    private static class CaptchaHandler extends Handler {
        private SoftReference<EmailRegisterActivity> softReference;

        public CaptchaHandler(EmailRegisterActivity activity) {
            softReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each softReference.get() call re-reads the reference. The null check guards entry
            // into the switch, and the later calls rely on the activity still being reachable.
            if (null != softReference) {
                if (softReference.get() != null) {
                    switch (msg.what) {
                        case UPDATE_TEXT_MESSAGE:
                            // While the counter is above 0 the link shows, for example, "42s" and
                            // is disabled. At 0 it shows the resend text, is enabled again, and
                            // the timer is cancelled and dropped so resetCaptcha can start a new
                            // one.
                            if (softReference.get().captchaCountdown > 0) {
                                softReference.get().ks_text_register_email_resend.setText(softReference.get().captchaCountdown + "s");
                                softReference.get().ks_text_register_email_resend.setEnabled(false);
                            } else {
                                softReference.get().ks_text_register_email_resend.
                                        setText(softReference.get().getString(RUtil.getString(softReference.get().context, "ks_message_resend")));
                                softReference.get().ks_text_register_email_resend.setEnabled(true);
                                // The cancel happens on the UI thread, so mTimer is cleared here
                                // as well as in resetCaptcha. A tick already posted before the
                                // cancel just repeats the 0 branch.
                                softReference.get().mTimer.cancel();
                                softReference.get().mTimer = null;
                            }
                            break;
                        // Enables the resend link only while the counter is still at its initial
                        // 61, that is, before any countdown has started.
                        case UPDATE_CAPTCHA_MESSAGE:
                            if (softReference.get().captchaCountdown == 61)
                                softReference.get().ks_text_register_email_resend.setEnabled(true);
                            break;
                    }
                }
            }
        }
    }
}
