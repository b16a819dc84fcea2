package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.ForgetPasswordCtrl;
import com.obdetix.utils.WebUtil;

/**
 * 忘记密码view
 * @Project： ObdeTix_Android  
 * @Description: 忘记密码view
 *
 */
public class ForgetPasswordView extends BaseView {

    private Activity mActivity;
    private WebView webWindowPage;
    
    /**
     * Shared by both pages. It is reset when switching to the captcha page, so setters called
     * mid-load see false.
     */
    private boolean isFinishFlag = false;
    
    private ForgetPasswordCtrl.ForgetPwdWebInterface webMethod;
    
    public ForgetPasswordView(Activity act) {
        if(act == null){
            KLog.error(ForgetPasswordView.class.getSimpleName(),"InitView","Cant find Activity",null);
        }else{
            mActivity = act;
            init();
        }
    }

    /**
     * No page is loaded here; callers must call showForgetPage or showCaptchaPage afterwards.
     */
    private void init(){
        this.setActivity(mActivity);
        mActivity.setContentView(getWebLayout());
        webWindowPage = getWebView();
    }

    public void setWebMethod (ForgetPasswordCtrl.ForgetPwdWebInterface inf){
        this.webMethod = inf;
    }
    
    /**
     * Calls the page's setAccount function with the given account text.
     */
    public void setAccountInput(String mAccount){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setAccount", mAccount));
    }
    
    /**
     * 设置重新发送按钮文字
     * @param text
     */
    public void setReSendText(String text){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setReSendText", text));
    }
    
    /**
     * 设置验证码发送提示文本
     * @param text
     */
    public void setPhoneToastText(String text){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setResultNumberText", text));
    }
    
    /**
     * 设置重新发送是否工作
     * @param flag
     */
    public void setReSendDelay(boolean flag){
        // The boolean goes straight to the page's setReSendDelay function.
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setReSendDelay", flag));
    }
    
    /**
     * 设置重新发送倒计时文本
     * @param text
     */
    public void setCountdown(String time,String unit,String text){
        // The three values are packed in this order (time, unit, text) as arguments for
        // setCountdown.
        String[] data = {time,unit,text};
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setCountdown", data));
    }
    
    
    /**
     * 切换忘记密码画面
     */
    public void showForgetPage() {

        // The flag is not reset here, so after the captcha page it stays true while this page
        // loads.
        WebUtil.loadWeb(mActivity, webWindowPage, "/forgetPassword.html", new WebUtil.WebPageEvent() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isFinishFlag = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf("kingsoft://") > -1) {
                    webMethod.callMethod(url);
                    return true;
                }
                return false;
            }
        });
        
    }

    /**
     * 切换验证码画面
     */
    public void showCaptchaPage() {
        // Resets the flag before loading so setters in the meantime are passed false, not the old
        // page's true.
        isFinishFlag = false;
        WebUtil.loadWeb(mActivity, webWindowPage, "/forgetPassword2.html", new WebUtil.WebPageEvent() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isFinishFlag = true;
                // Runs after the flag is set, so both calls are passed true. The toast joins a
                // fixed prefix with BaseView.getPassport().
                setReSendDelay(true);
                setPhoneToastText("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\u5230" + getPassport());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf("kingsoft://") > -1) {
                    webMethod.callMethod(url);
                    return true;
                }
                return false;
            }
        });
    }
    
}
