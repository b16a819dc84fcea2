/*
 * Acts as the SDK's account entry point: a lazily created singleton that forwards ID and token
 * queries to KingSoftAccountData and drives the login flow. login clears any earlier session, then
 * calls init to reset config polling and set the UI channel. It then calls showLogin, which
 * fetches the remote config once and polls every 200 ms until it has arrived before opening the
 * login popup. Short-lived lock flags, cleared by delayed runnables, make repeated login or pay
 * calls be ignored. logout clears stored session data, reports the exit, notifies the game
 * listener and drops any pending ActionCallback result.
 */
package com.obdetix;

import android.text.TextUtils;
import android.widget.Toast;

import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.controller.HeartbeatCtrl;
import com.obdetix.log.KLog;
import com.obdetix.params.HttpParams;
import com.obdetix.resource.KSLocale;
import com.obdetix.sdk.GameAccount;
import com.obdetix.sdk.Session;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.ViewData;
import com.obdetix.ui.ViewType;
import com.obdetix.utils.AndroidUtil;
import com.obdetix.utils.CommonMethod;
import com.obdetix.sdk.utils.CommonUtil;
import com.obdetix.utils.DialogUtil;
import com.obdetix.utils.KsAsynThreadPool;
import com.obdetix.sdk.utils.SdkPreference;

import java.util.HashMap;

import org.json.JSONException;

public final class KingSoftAccount {
    private final String TAG = KingSoftAccount.class.getSimpleName();
    private static KingSoftAccount ksAccount = null;
    /**
     * Set once the config request has finished, whether it succeeded or failed; nothing in this
     * class sets it back to false.
     */
    private boolean initFlag = false;
    /**
     * True while a config request is in flight, so that getConfig does not start a second one.
     */
    private boolean onGetting = false;
    private boolean isLockLogin = false;
    private boolean isLockPay = false;

    public static KingSoftAccount getInstance() {
        if (ksAccount == null) {
            ksAccount = new KingSoftAccount();
        }
        return ksAccount;
    }

    public final void setAppId(String appId) {
        KingSoftConfig.setAppId(appId);
    }

    public void setAppKey(String appKey) {
        KingSoftConfig.setAppKey(appKey);
    }

    public String getUid() {
        return KingSoftAccountData.getInstance().getUid();
    }

    public String getPassportId() {
        return KingSoftAccountData.getInstance().getPassportId();
    }

    public String getPassportToken() {
        return KingSoftAccountData.getInstance().getPassportToken();
    }

    public boolean isLockLogin() {
        return isLockLogin;
    }

    public void setLockLogin(boolean isLockLogin) {
        this.isLockLogin = isLockLogin;
    }

    public boolean isLockPay() {
        return isLockPay;
    }

    public void setLockPay(boolean isLockPay) {
        this.isLockPay = isLockPay;
    }

    /**
     * Logged in means a non-empty auth token is stored in the SDK preferences, regardless of
     * passport data.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(SdkPreference.getAuthToken());
    }

    public final boolean isPassportLogin() {
        return !TextUtils.isEmpty(KingSoftAccountData.getInstance().getPassportId());
    }

    /**
     * Posted 500 ms after login, so further login calls within that window are ignored.
     */
    Runnable unlockRunnable = new Runnable() {
        @Override
        public void run() {
            setLockLogin(false);
        }
    };

    Runnable unLockPayRunnable = new Runnable() {
        @Override
        public void run() {
            setLockPay(false);
        }
    };

    /**
     * If a session already exists it is cleared first, so each call starts a fresh login instead
     * of reusing the old one.
     */
    public final void login() {
        if (!isLockLogin) {
            if (isLogin()) {
                KingSoftAccountData.getInstance().clearOAuth();
                KingSoftAccountData.getInstance().clearAccountSession();
            }
            CommonUtil.handleUncaughtException(Session.getCurrentContext());
            //初始化并显示登陆ui
            init();
            showLogin();
            //防止重复点击
            isLockLogin = true;
            KsAsynThreadPool.getInstance().postDelay(unlockRunnable, 500);
        }
    }


    public final void pay() {
        if (!isLockPay) {
            isLockPay = true;
            // pay itself only sets this lock and schedules its release 2000 ms later; it starts
            // nothing else.
            KsAsynThreadPool.getInstance().postDelay(unLockPayRunnable, 2000);
        }
    }

    public final void showUserInfo() {
        // When the user is not logged in nothing is shown; the toast below is for a logged-in user
        // with neither channel configured.
        if (isLogin()) {
            if (KingSoftConfig.isKingsoft()) {
                PopupActivity.show(2002, null);
            } else if (KingSoftConfig.isXoyobox()) {
                PopupActivity.show(5003, null);
            } else {
                CommonMethod.runOnUiToast(Session.getCurrentActivity(), CommonMethod.getString("KS_NOT_LOGING"), Toast.LENGTH_LONG);
            }
        }
    }

    public final HashMap<String, String> getUserInfo() {
        return KingSoftAccountData.getInstance().getUserInfo();
    }

    public final String getAuthInfo() throws JSONException {
        return KingSoftAccountData.getInstance().getAuthInfo();
    }


    public final void init() {
        // Cancels any config polling left over from an earlier call and clears onGetting, so the
        // following showLogin may start a new request.
        KsAsynThreadPool.getInstance().removeHandlerRunnable(getConfigRunnable);
        onGetting = false;
        /**请求游戏启动事件*/
        HttpMethod.logstat(HttpParams.gameStartReport());
        /**设置 UI 显示对应的渠道（设置后 UI 会根据渠道的不同而显示不同资源的页面）*/
        String channel = AndroidUtil.getMetaData("com.obdetix.config.channel");
        if (TextUtils.isEmpty(channel)) {
            CommonMethod.runOnUiToast(Session.getCurrentActivity(), "Can not found channel config in Manifest file.", Toast.LENGTH_LONG);
        } else {
            // Only en and cn are recognised; any other value leaves the channel UI as it was.
            if (channel.equals("en")) {
                KingSoftConfig.setChannelUI(KingSoftConfig.CHANNEL_XOYOBOX);
            } else if (channel.equals("cn")) {
                KingSoftConfig.setChannelUI(KingSoftConfig.CHANNEL_KINGSOFT);
            }
        }
        /**
         * 初始化可用的多语言
         */
        KSLocale.init();
        HeartbeatCtrl.start();
    }

    private Runnable getConfigRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 200 ms until getConfig has finished, then opens the login
            // popup.
            if (!initFlag) {
                KsAsynThreadPool.getInstance().postDelay(getConfigRunnable, 200);
            } else {
                showLogin();
            }
        }
    };


    private final void getConfig() {
        KLog.debug(TAG, "getConfig", "get config..");
        if (onGetting) return;
        onGetting = true;
        // The loading dialog cannot be cancelled and is hidden in both outcomes below.
        DialogUtil.showLoading(Session.getCurrentActivity(), "Loading..", false);
        HttpMethod.getConfigCall(Session.getCurrentActivity(), new HttpResponse.RequestListener() {
            @Override
            public void onSuccess(String data) {
                DialogUtil.hideLoading(Session.getCurrentActivity());
                initFlag = true;
                onGetting = false;
                try {
                    KingSoftConfig.setConfig(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode) {
                try {
                    // On failure the config is set from an empty string, and initFlag is still
                    // set, so polling ends and login goes ahead.
                    KingSoftConfig.setConfig("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DialogUtil.hideLoading(Session.getCurrentActivity());
                initFlag = true;
                onGetting = false;
            }
        });
    }


    public final void showLogin() {
        if (!initFlag) {
            getConfig();
            // The poll makes the popup open once the request finishes. For example, with a 450 ms
            // request, the polls at about 200 and 400 ms see false, and the one at about 600 ms
            // calls showLogin.
            KsAsynThreadPool.getInstance().postDelay(getConfigRunnable, 200);
        } else {
            //还原统计标志状态
            ViewData.removeExtra("isOpenedAd");
            if (KingSoftConfig.isKingsoft()) {
                PopupActivity.show(2001, null);
            } else {
                PopupActivity.show(5000, null);
            }
        }
    }

    public final void logout() {
        KingSoftAccountData.getInstance().clearOAuth();
        KingSoftAccountData.getInstance().clearAccountSession();
        // Besides the session data, the stored tokens are cleared, and auto login is switched off
        // in both the preference and the view state.
        SdkPreference.clearToken();
        SdkPreference.setAutoLogin(false);
        ViewType.setAutoLogin(false);
        //上报退出游戏
        HttpMethod.logstat(HttpParams.userExitReport());
        //回调游戏登出接口
        GameAccount.getInstance().getEventListener().onLogoutSuccess();
        //清空回调
        ActionCallback.clearCallBack();
    }
}
