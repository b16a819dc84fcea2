package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.ModifyPhoneCtrl;
import com.obdetix.utils.WebUtil;

/**
 * 弹出画面-修改手机号画面view
 * @Project： ObdeTix_Android  
 * @Description: 弹出画面-修改手机号画面view
 *
 */
public class ModifyPhoneView extends BaseView {

    private Activity mActivity;
    private WebView webWindowPage;
    
    /**
     * False until connentPhone.html finishes loading. Every setter passes it to loadOnThread.
     */
    private boolean isFinishFlag = false;
    
    private ModifyPhoneCtrl.ModifyPhoneWebInterface webMethod;
    
    public ModifyPhoneView(Activity act) {
        if(act == null){
            KLog.error(ModifyPhoneView.class.getSimpleName(),"InitView","Cant find Activity",null);
        }else{
            mActivity = act;
            init();
        }
    }

    private void init(){
        this.setActivity(mActivity);
        mActivity.setContentView(getWebLayout());
        webWindowPage = getWebView();
        // Loaded once per view. No method here reloads the page or resets the flag.
        WebUtil.loadWeb(mActivity, webWindowPage, "/connentPhone.html", new WebUtil.WebPageEvent(){
            @Override
            public void onPageFinished(WebView view, String url) {
                isFinishFlag = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The scheme URL is handed to the control and the WebView is told not to navigate.
                if(url.indexOf("kingsoft://") > -1){
                    webMethod.callMethod(url);
                    return true;
                }
                return false;
            }
        });
    }
    
    public void setWebMethod (ModifyPhoneCtrl.ModifyPhoneWebInterface inf){
        this.webMethod = inf;
    }
    
    /**
     * 设置手机号码
     * @param text
     */
    public void setPhoneNumberInput(String text){
        // Passes the number to the page's setPhoneNumber function.
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setPhoneNumber", text));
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
     * 设置按钮是否可操作
     * @param flag
     */
    public void setReSendDelay(boolean flag){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setReSendDelay", flag));
    }
    
    /**
     * 设置重新发送倒计时文本
     * @param text
     */
    public void setCountdown(String time,String unit,String text){
        // Argument order is time, unit, text, matching the page's setCountdown parameters.
        String[] data = {time,unit,text};
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setCountdown", data));
    }
    
    
    /**
     * 改绑手机确认画面：点击号码后不可操作状态
     * @param flag
     */
    public void setOnLockPhoneNumber(boolean flag){
        // Per the existing comment, locks the number after it is tapped on the confirm screen. The
        // flag goes to the page function of the same name.
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setOnLockPhoneNumber", flag));
    }
}
