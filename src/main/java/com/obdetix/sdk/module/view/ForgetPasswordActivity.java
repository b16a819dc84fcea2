/*
 * Runs a two-step password reset screen. In the first step the user enters an account and the
 * presenter requests a verification code. On success the second step asks for that code and a new
 * password, and starts a resend countdown. A background Timer ticks once a second and posts to
 * mHandler, which updates the resend label on the UI thread. The ForgetpwdBean in mForgetpwdBean
 * carries the account, code and password between the steps. A successful reset leads either to
 * account authentication or back to account switching.
 */
package com.obdetix.sdk.module.view;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.module.base.BaseActivity;
import com.obdetix.sdk.module.bean.ForgetpwdBean;
import com.obdetix.sdk.module.dataresult.ActionCallback;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.presenter.ForgetPasswordPresenter;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseActivity implements
        View.OnClickListener, IForgetPasswordView
{
    /**
     * Codes for messages sent to mHandler; UPDATE_SEND_TIMER is used as both the first delay and
     * the period of the countdown, in milliseconds.
     */
    private static final int UPDATE_TEXT_MESSAGE = 1;
    private static final int UPDATE_CAPTCHA_MESSAGE = 2;
    private static final int UPDATE_SEND_TIMER = 1000;

    /**
     * Resource ids resolved by name in initViews; until then they are 0. onClick tells the clicked
     * view apart by comparing against these.
     */
    private int passport_close_rid = 0;// 关闭 id
    private int passport_back_rid = 0;// 返回 id
    private int ks_relative_forget1_rid = 0;
    private int passport_fogetpwd_edit_rid = 0;// 用户名 id
    private int ks_passport_forget_pwd_button_rid = 0;// 第一步点击 id
    private int ks_actionbar_title_rid = 0;// actionBar 标题 id
    private int ks_relative_forget2_rid = 0;// 第二步窗口 id
    private int ks_input_fogetpwd_edit_rid = 0;// 第二步输入验证码的 id
    private int ks_text_explain_result_rid = 0;// 第二步按钮返回的提示信息 id
    private int ks_text_resend_rid = 0;// 第二部重新发送 id
    private int ks_input_refogetpwd_edit_rid = 0;// 第二部输入密码id
    private int ks_passport_forget_pwd_button_positive_rid = 0;// 第二步按钮 id

    private ForgetPasswordPresenter mForgetPasswordPresenter;

    /**
     * 返回按键
     */
    private ImageView leftImageView;

    /**
     * 关闭界面
     */
    private ImageView rightImageView;

    /**
     * 重置密码第一步的窗口
     */
    private RelativeLayout ks_relative_forget1;
    /**
     * 重置密码第二步的窗口
     */
    private RelativeLayout ks_relative_forget2;

    /**
     * 用户名
     */
    private EditText passport_fogetpwd_edit;
    /**
     * 输入验证码
     */
    private EditText ks_input_fogetpwd_edit;
    /**
     * 输入新密码
     */
    private EditText ks_input_refogetpwd_edit;

    /**
     * 第一步点击按键
     */
    private Button ks_passport_forget_pwd_button;
    /**
     * 最终确定按钮
     */
    private Button ks_passport_forget_pwd_button_positive;

    /**
     * ActionBar标题栏
     */
    private TextView ks_actionbar_title;
    /**
     * 具体的提示信息
     */
    private TextView ks_text_explain_result;
    /**
     * 获取验证码点击按键
     */
    private TextView ks_text_resend;

    /**
     * Set to an empty bean in initData, then replaced by the bean the presenter returns after the
     * code is sent, so the resend and reset calls both work on that returned bean.
     */
    private ForgetpwdBean mForgetpwdBean;
    /**
     * Holds the only running countdown; resetCaptcha cancels any earlier one before scheduling a
     * new Timer, and the handler cancels and clears it when the count reaches zero.
     */
    private Timer mTimer;

    /**
     * Root container, hidden when the authentication screen is opened and made visible again in
     * choicView.
     */
    private RelativeLayout relativeLayout_all;

    @Override
    protected void initViews()
    {
        // Layout and view ids are looked up by string name through RUtil rather than R constants,
        // so each name must exist in the resources or the lookups fail.
        setContentView(RUtil.getLayout(this, "ks_activity_forgetpwd_view"));
        passport_close_rid = RUtil.getId(this, "ks_actionbar_right");// 关闭 id
        passport_back_rid = RUtil.getId(this, "ks_actionbar_left_img");// 返回 id
        ks_actionbar_title_rid = RUtil.getId(this, "ks_actionbar_title");// actionBar
                                                                         // 标题
                                                                         // id
        ks_actionbar_title = (TextView) findViewById(ks_actionbar_title_rid);
        ks_actionbar_title.setText(CommonMethod.getString(this, "ks_forget_pwd"));
        ks_relative_forget1_rid = RUtil.getId(this, "ks_relative_forget1"); // 重置密码第一步的窗口
        passport_fogetpwd_edit_rid = RUtil.getId(this,
                "passport_fogetpwd_edit");// 用户名的 id
        ks_passport_forget_pwd_button_rid = RUtil.getId(this,
                "ks_passport_forget_pwd_button");// 第一步点击按钮的 id
        ks_relative_forget2_rid = RUtil.getId(this, "ks_relative_forget2");// 重置密码第二步的窗口
        ks_input_fogetpwd_edit_rid = RUtil.getId(this,
                "ks_input_fogetpwd_edit");// 第二部输入验证码的 id
        ks_text_explain_result_rid = RUtil.getId(this,
                "ks_text_explain_result");// 第二步获取验证码提示信息
                                          // id
        ks_text_resend_rid = RUtil.getId(this, "ks_text_resend");// 第二步获取验证码点击
                                                                 // id
        ks_input_refogetpwd_edit_rid = RUtil.getId(this,
                "ks_input_refogetpwd_edit");// 第二步密码输入 id
        ks_passport_forget_pwd_button_positive_rid = RUtil
                .getId(this, "ks_passport_forget_pwd_button_positive");
        leftImageView = (ImageView) findViewById(passport_back_rid);
        leftImageView.setOnClickListener(this);
        rightImageView = (ImageView) findViewById(passport_close_rid);
        rightImageView.setOnClickListener(this);
        ks_relative_forget1 = (RelativeLayout) findViewById(ks_relative_forget1_rid);
        passport_fogetpwd_edit = (EditText) findViewById(passport_fogetpwd_edit_rid);
        // The same input filter is applied to the account, code and new password fields.
        passport_fogetpwd_edit.setFilters(new InputFilter[] { filter });
        ks_passport_forget_pwd_button = (Button) findViewById(ks_passport_forget_pwd_button_rid);
        ks_passport_forget_pwd_button.setOnClickListener(this);
        ks_relative_forget2 = (RelativeLayout) findViewById(ks_relative_forget2_rid);
        // Only step one is shown at start; step two appears after the code is sent.
        ks_relative_forget2.setVisibility(View.GONE);
        ks_input_fogetpwd_edit = (EditText) findViewById(ks_input_fogetpwd_edit_rid);
        ks_input_fogetpwd_edit.setFilters(new InputFilter[] { filter });
        ks_text_explain_result = (TextView) findViewById(ks_text_explain_result_rid);
        ks_text_resend = (TextView) findViewById(ks_text_resend_rid);
        ks_text_resend.setOnClickListener(this);
        ks_input_refogetpwd_edit = (EditText) findViewById(ks_input_refogetpwd_edit_rid);
        ks_input_refogetpwd_edit.setFilters(new InputFilter[] { filter });
        ks_passport_forget_pwd_button_positive = (Button) findViewById(ks_passport_forget_pwd_button_positive_rid);
        ks_passport_forget_pwd_button_positive.setOnClickListener(this);
        // Pre-fills the account passed in the "passport_id" extra, if any.
        if (!TextUtils.isEmpty(getBundle("passport_id")))
            passport_fogetpwd_edit.setText(getBundle("passport_id"));

        int relativeLayout_all_rid = RUtil.getId(this, "ks_relative_all");
        relativeLayout_all = (RelativeLayout) findViewById(relativeLayout_all_rid);
        // Registers this activity with SdkApplication; the close button and the reset success path
        // end the flow through SdkApplication.killActivity.
        SdkApplication.addActivity(this);

    }

    @Override
    protected void initData()
    {
        // The presenter gets this activity as its view and reports back through onSuccess and
        // onFailure.
        mForgetPasswordPresenter = new ForgetPasswordPresenter(this);
        mForgetpwdBean = new ForgetpwdBean();
    }

    @Override
    protected void choicView()
    {
        super.choicView();
        // Makes the root layout visible again after it was hidden on the way to authentication.
        relativeLayout_all.setVisibility(View.VISIBLE);
    }

    /**
     * 设置输入新密码的格式，显示大小
     */
    public void setHintSize()
    {
        String hint_info = CommonMethod.getString(this, "ks_pwd");
        String hint_info_end = CommonMethod.getString(this, "ks_pwd_extend");
        // Builds the hint as the main text, two spaces, then the extension text, each part styled
        // separately.
        SpannableString s = new SpannableString(hint_info + "  "
                + hint_info_end);
        int pwd_style = RUtil.getStyle(this, "ks_editext_style0");
        int pwd_extend_syte = RUtil.getStyle(this, "ks_editext_style1");
        s.setSpan(new TextAppearanceSpan(this, pwd_style), 0,
                hint_info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span starts where the first ends and covers the two spaces plus the
        // extension; with an 8-character hint and a 10-character extension the string has 20
        // characters, spans 0 to 8 and 8 to 20.
        s.setSpan(new TextAppearanceSpan(this, pwd_extend_syte),
                hint_info.length(), hint_info.length() + hint_info_end.length()
                        + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ks_input_refogetpwd_edit.setHint(s);
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches by view id to the back, close, step one, resend and step two actions.
        if (v.getId() == passport_back_rid)
        {// 点击了返回

            // Back leaves the screen from step one; from step two it returns to step one instead.
            if (ks_relative_forget1.getVisibility() == View.VISIBLE)
            {
                onBackPressed();
            } else
            {
                ks_relative_forget1.setVisibility(View.VISIBLE);
                ks_relative_forget2.setVisibility(View.GONE);
            }
        } else if (v.getId() == passport_close_rid)
        {
            // Close ends the whole flow rather than just this screen.
            SdkApplication.killActivity();
        } else if (v.getId() == ks_passport_forget_pwd_button_rid)
        {// 点击第一步的按钮
            String account = passport_fogetpwd_edit.getText().toString().trim();
            if (TextUtils.isEmpty(account))
            {
                CommonMethod.runOnUiToast(this, CommonMethod.getString(this, "ks_account_pwd_not_empty"), 1);
            } else
            {
                // The code is only requested when the account passes StringUtil's check.
                if (StringUtil.isAccountRegular(this, account))
                {
                    mForgetpwdBean.setPassportId(account);// 设置用户名的属性
                    mForgetPasswordPresenter.doForgetPassword(this,
                            mForgetpwdBean);
                }
            }
        } else if (v.getId() == ks_text_resend_rid)
        {
            // Resend reuses the bean from the first request and restarts the countdown right away;
            // a successful send calls resetCaptcha again through updateResetPassword, and the
            // restart cancels the previous timer.
            mForgetPasswordPresenter.doForgetPassword(this, mForgetpwdBean);// 重新获取验证码
            resetCaptcha();
        } else if (v.getId() == ks_passport_forget_pwd_button_positive_rid)
        {
            String resend = ks_input_fogetpwd_edit.getText().toString().trim();
            String pwd = ks_input_refogetpwd_edit.getText().toString().trim();
            if (TextUtils.isEmpty(resend))
            {
                CommonMethod.runOnUiToast(this, CommonMethod.getString(this, "ks_captcha"), 1);
            } else
            {
                // The code and new password are stored on the bean only when the password passes
                // StringUtil's check, then the reset is sent.
                if (StringUtil.isPasswordRegular(this, pwd))
                {
                    mForgetpwdBean.setVerifCode(resend);
                    mForgetpwdBean.setPwd(pwd);
                    mForgetPasswordPresenter.resetPwd(this, mForgetpwdBean);// 重置密码

                }
            }
        }

    }

    @Override
    public void onSuccess(int status, ForgetpwdBean mForgetpwdBean)
    {
        // Status values come from DataConst; any other status is ignored.
        switch (status)
        {
        case DataConst.FORGET_PASSWORD_SEND_SUCCESS:
            ks_relative_forget2.setVisibility(View.VISIBLE);// 显示第二步
            ks_relative_forget1.setVisibility(View.GONE);// 让第一步 消失
            setHintSize();// 设置密码的提示信息
            // The parameter shadows the field, so this line is what replaces the shared bean with
            // the presenter's result.
            this.mForgetpwdBean = mForgetpwdBean;
            updateResetPassword();// 显示验证码发送提示并开始倒计时
            break;
        case DataConst.FORGET_PASSWORD_RESET_PASSWORD_SUCCESS:
            // This branch reads the field, not the parameter, to pass the account on.
            if (KingSoftAccountData.getInstance().isNeedVerifyIdCard())
            {
                AndroidUtil.intent(this, AccountAuthenticationActivity.class,
                        "account", this.mForgetpwdBean.getPassportId());
                // The screen stays open but its content is hidden while authentication runs on
                // top.
                relativeLayout_all.setVisibility(View.INVISIBLE);
            } else
            {
                AndroidUtil.intent(this, SwitchAccountActivity.class, "account",
                        this.mForgetpwdBean.getPassportId());
                // Sends the action callback and then closes the flow's activities.
                ActionCallback.sendCallback();
                SdkApplication.killActivity();
            }
            break;
        }
    }

    @Override
    public void onFailure(int status, String msg)
    {

        // Both failed steps show the presenter's message in a toast.
        CommonMethod.runOnUiToast(this, msg, 1);
    }

    /**
     * 设置第一步返回的显示的相关信息
     */
    private void updateResetPassword()
    {
        // Shows the display form of the account from the returned bean in the "code sent" text.
        String show_passport = mForgetpwdBean.getPassportDisplay();

        ks_text_explain_result.setText(String.format(
                this.getString(RUtil.getString(this, "ks_captcha_send")),
                show_passport));
        resetCaptcha();
    }

    /**
     * Countdown value; 61 means a fresh countdown, and 0 means it has finished and may be
     * restarted.
     */
    private int secondsLeft = 61;

    /**
     * Created on the main thread when the activity is built, so the Timer thread's messages are
     * handled on the UI thread, where the views may be touched.
     */
    private Handler mHandler = new Handler()
    {

        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case UPDATE_TEXT_MESSAGE:

                // The label shows the value of secondsLeft when the message is handled, which may
                // already be one lower than when the message was sent.
                if (secondsLeft > 0)
                {

                    ks_text_resend.setText(secondsLeft + "s");
                    ks_text_resend.setEnabled(false);
                } else
                {
                    // At zero the resend label is re-enabled with its resend text, and the timer
                    // stops itself.
                    ks_text_resend
                            .setText(ForgetPasswordActivity.this
                                    .getString(RUtil.getString(
                                            ForgetPasswordActivity.this,
                                            "ks_message_resend")));
                    ks_text_resend.setEnabled(true);
                    // Clearing mTimer lets resetCaptcha tell that no timer is left to cancel.
                    mTimer.cancel();
                    mTimer = null;
                }
                break;
            case UPDATE_CAPTCHA_MESSAGE:

                if (secondsLeft == 61)
                {
                    ks_text_resend.setEnabled(true);
                }

                break;

            default:
                break;
            }
        }
    };

    public void resetCaptcha()
    {
        // The count is only restored to 61 after a finished countdown; a restart mid-count keeps
        // counting down from the current value.
        if (secondsLeft == 0)
        {
            secondsLeft = 61;
        }

        // Cancels the earlier timer so two tasks do not both decrement secondsLeft.
        if (mTimer != null)
        {

            mTimer.cancel();
            mTimer = null;
        }

        TimerTask mTimerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                // Runs on the Timer thread and posts the update before the decrement; the
                // decrement stops at 0, so the count never goes negative.
                mHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);

                if (secondsLeft != 0)
                {
                    secondsLeft--;
                }

            }
        };

        mTimer = new Timer();
        // Starting from 61, the first tick comes after one second and zero is reached after about
        // 61 ticks.
        mTimer.schedule(mTimerTask, UPDATE_SEND_TIMER, UPDATE_SEND_TIMER);
    }

}
