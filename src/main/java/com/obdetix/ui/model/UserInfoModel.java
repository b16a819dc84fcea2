/*
 * Drives the account-info popup. setUserInfo reads the passport id, uid and account type from the
 * shared KingSoftAccountData singleton and configures the UserInfoView. For every account type
 * except the trial type, it also starts a 5-second TimeCount that closes the activity and reports
 * the close. The logout, connect-phone and connect-passport handlers each cancel any running
 * countdown before they finish the activity, then log out or open another popup. The timer is
 * static, so all instances share it, and only cancelTimer resets it to null.
 */
package com.obdetix.ui.model;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.obdetix.ActionCallback;
import com.obdetix.KingSoftAccount;
import com.obdetix.KingSoftAccountData;
import com.obdetix.log.KLog;
import com.obdetix.sdk.GameAccount;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.view.UserInfoView;
import com.obdetix.utils.CommonMethod;

import java.io.Serializable;
import java.util.HashMap;

public class UserInfoModel{
    
    /**
     * Tag passed to every KLog call from this model.
     */
    private String TAG = UserInfoModel.class.getSimpleName();
    
    private UserInfoView mView;
    private Activity mActivity;
    
    private String passportId;
    private String uid;
    /**
     * Set by startAutoCloseTimer and cleared only by TimeCount.cancelTimer. The button handlers
     * therefore null-check it before cancelling.
     */
    private static TimeCount timer;
    
    /**
     * Account type codes compared against KingSoftAccountData.getAccountType(); setUserInfo
     * branches on TRY_PLAY_TYPE and COMMON_TYPE.
     */
    private static final int PHONE_TYPE = 0;// 手机号类型
    private static final int EMAIL_TYPE = 1;// 邮箱类型
    private static final int COMMON_TYPE = 2;// 普通通行证类型
    private static final int TRY_PLAY_TYPE = 3; // 试玩号类型
    
    /**
     * A null activity is only logged, which leaves both mActivity and mView null. Every other
     * method needs a non-null activity and view.
     */
    public UserInfoModel(Activity act,UserInfoView view) {
        if(act == null){
            KLog.error(TAG,"UserInfoModel","Cant find Activity",null);
        }else{
            KLog.debug(TAG,"UserInfoModel","init Model..");
            this.mActivity = act;
            this.mView = view;
        }
    }
    
    public UserInfoView getView(){
        return mView;
    }
    /**
     * 获取自动关闭倒计时器
     * @return
     */
    public TimeCount getTimer() {
        return timer;
    }
    
    /**
     * 设置用户信息
     */
    public void setUserInfo(){

        // Re-read from the singleton on each call, so the displayed values reflect the current
        // login.
        passportId = KingSoftAccountData.getInstance().getPassportId();
        uid = KingSoftAccountData.getInstance().getUid();
        
        // Trial accounts show a fixed quick-login name and offer passport binding and logout, and
        // no auto-close countdown is started.
        if(KingSoftAccountData.getInstance().getAccountType() == TRY_PLAY_TYPE){
            getView().setAccountInput(CommonMethod.getString("KS_QUICK_LOGIN_NAME"));
            getView().setDisplayConnentPhone(false);
            getView().setDisplayConnentPassport(true);
            getView().setDisplayLogout(true);
        }else{
            getView().setDisplayConnentPhone(false);
            getView().setDisplayConnentPassport(false);
            // The literal text "null" is treated like an empty id, so the view keeps its current
            // account text.
            if(!TextUtils.isEmpty(passportId)
                    && !passportId.equals("null")){
                getView().setAccountInput(passportId);
            }
            
            // Common passport accounts get the modify wording on the connect-phone button.
            if (KingSoftAccountData.getInstance().getAccountType() == COMMON_TYPE) {
                getView().setConnentPhoneText(CommonMethod.getString("COM_KINGSOFT_MODIFY_CONNENT_PHONE"));
            }
            
            // The message set inside startAutoCloseTimer is blanked right after; countdown text
            // returns once onTick runs.
            startAutoCloseTimer();
            getView().setTimerMsg("");
        }
    }

    public void startAutoCloseTimer(){
        
        // The initial message is formatted with a fixed "2", independent of the 5000 ms duration
        // below.
        getView().setTimerMsg(String.format(CommonMethod.getString("COM_KINGSOFT_TOAST_AUTO_CLOSE_WINSOW"), "2"));

        // 5000 ms total, ticking every 500 ms. onTick shows whole seconds left, so 4600 ms
        // remaining displays "4".
        timer = new TimeCount(5000, 500);
        timer.start();
    }
    
    /**
     * 跳转登出
     */
    public void logoutBtn(){
        // Cancelling first keeps onFinish from running after logout has already finished the
        // activity.
        if(timer != null){
            timer.cancelTimer();
            getView().setTimerMsg("");
        }
        
        KingSoftAccount.getInstance().logout();
        
        // Skips the finish and the back-listener reset when the activity is already closing.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
            PopupActivity.setBackLsnrHandlerStatus(false);
        }
    }
    
    /**
     * 跳转绑定手机画面
     */
    public void connentPhone(){
        if(timer != null){
            timer.cancelTimer();
            getView().setTimerMsg("");
        }
        
        // The bind mode must be set before popup 2004 is shown, since it is a static flag on
        // ViewType.
        ViewType.setBind(ViewType.MODIFY_BIND);
        
        PopupActivity.show(2004, null);
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }
    
    /**
     * 跳转绑定通行证账号画面
     */
    public void connentPassport(){
        if(timer != null){
            timer.cancelTimer();
        }
        
        // The popup receives showUserInfo = true. Unlike the other handlers, this one leaves the
        // timer message on screen.
        HashMap<String, Serializable> data = new HashMap<String, Serializable>();
        data.put("showUserInfo", true);
        
        ViewType.setBind(ViewType.REGISTER_BING);
        PopupActivity.show(2003,data);
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }
    
    /**
     * An inner class, so the callbacks reach the enclosing model's activity and view.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Closes the popup, sends any pending callback and re-enables the popup's
            // back-listener status.
            mActivity.finish();
            ActionCallback.sendCallback();
            PopupActivity.setBackLsnrHandlerStatus(false);
            // When no callback data exists after sending, the game's event listener is told the
            // window closed with code 106.
            if (ActionCallback.CALLBACK_DATA == null
                    || ActionCallback.CALLBACK_DATA.size() == 0) {
                GameAccount.getInstance().getEventListener()
                        .onCloseWindow(106);
            }

            // Clears the first-login flag so it applies only to the first close.
            if(ViewType.isFirstOnLogin()){
                ViewType.setFirstOnLogin(false);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, e.g. 2999 ms shows "2".
            getView().setTimerMsg(String.format(
                    CommonMethod.getString("COM_KINGSOFT_TOAST_AUTO_CLOSE_WINSOW"), millisUntilFinished / 1000 + ""));
        }
        
        /**
         * Nulls the shared static reference so later null checks see no running countdown.
         */
        public void cancelTimer(){
            this.cancel();
            timer = null;
        }
    }
}
