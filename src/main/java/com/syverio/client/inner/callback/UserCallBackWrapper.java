/*
 * Relays the channel's init, login and logout callbacks to the game's UserCallBack and then to the
 * data monitor from SDKFactory, each in its own try block. Init results that arrive before the
 * game has registered are kept in the static initResult. setUserCallBack replays them and then
 * clears them. On login success it also extracts an auth token from the extras into XGInfo and
 * posts a player login event on XGEventBus.
 */
package com.syverio.client.inner.callback;

import android.util.Base64;

import com.syverio.client.api.SDKFactory;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.XGDataMonitor;
import com.syverio.client.inner.event.XGEventBus;
import com.syverio.client.inner.event.type.player.XGPlayerLoginEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通道UserCallBack回调监听Wrapper
 */
public class UserCallBackWrapper implements UserCallBack {
    /**
     * Null until setUserCallBack is called; only the init methods check for null, and the others
     * rely on the surrounding catch.
     */
    private UserCallBack gameCallback;
    /**
     * Static, so a pending result is shared by every instance; it holds only the latest init
     * result, because a later init call overwrites one that was not yet replayed.
     */
    public static XGInitResult initResult = null;

    private static final String UNKOWN_EXCEPTION_MSG = "catch unexpected exception";

    private XGDataMonitor getDataMonitor(){
        // Read from SDKFactory on every call instead of being held in a field, and may be null.
        return SDKFactory.getDataMonitor();
    }

    private void parseAuthInfo(String authToken){
        try {
            // Cleared first, so any failure below leaves no stale token from an earlier login.
            XGInfo.setAuthToken(null);
            // Expects Base64 text of a JSON object whose authToken field holds the token; for
            // example, text decoding to {"authToken":"abc"} stores abc.
            String decode = new String(Base64.decode(authToken, Base64.NO_WRAP));
            JSONObject json = new JSONObject(decode);
            String authinfo = json.getString("authToken");
            XGInfo.setAuthToken(authinfo);
        }catch (JSONException | IllegalArgumentException | NullPointerException e){
            XGLog.e("parse authInfo failed." + e.getMessage());
        }
    }

    @Override
    public void onInitFail(int code, String message, String extra) {
        try {
            if (gameCallback != null) {
                XGLog.e("syverio init failed, begin to call game callback");
                gameCallback.onInitFail(code, message, extra);
            } else {
                XGLog.e("syverio init failed, save init result");
                initResult = new XGInitResult(code, message, extra);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }

        try {
            if (getDataMonitor() != null) {
                getDataMonitor().onInitFail(code, message, extra);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }
    }

    @Override
    public void onInitSuccess(int code, String message, String extra) {
        try {
            if (gameCallback != null) {
                XGLog.i("syverio init success,begin to call game callback");
                gameCallback.onInitSuccess(code, message, extra);
            } else {
                XGLog.i("syverio init success, save init result");
                initResult = new XGInitResult(code, message, extra);
            }

        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }

        try {
            if (getDataMonitor() != null) {
                getDataMonitor().onInitSuccess(code, message, extra);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }
    }

    @Override
    public void onLoginCancel(int code, String extrasParams) {
        try {
            XGLog.i("login canceled, begin to call game callback, code = " + code + ",msg = " + extrasParams);

            // A null gameCallback throws here; the exception is logged and the monitor below is
            // still called.
            gameCallback.onLoginCancel(code, extrasParams);

        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }
        try {
            if (getDataMonitor() != null) {
                getDataMonitor().onLoginCancel(code, extrasParams);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }
    }

    @Override
    public void onLoginFail(int code, String message, String extra) {

        try {

            XGLog.i("login failed, begin to call game callback, code = " + code + ",msg = " + message + ",channelCode = " + extra);

            gameCallback.onLoginFail(code, message, extra);

        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }

        try {
            if (getDataMonitor() != null) {
                getDataMonitor().onLoginFail(code, message, extra);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }
    }

    @Override
    public void onLoginSuccess(int code, String extrasParams) {

        try {

            XGLog.i("login success, begin to call game callback");

            gameCallback.onLoginSuccess(code, extrasParams);
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }
        try {

            //save auth token
            parseAuthInfo(extrasParams);

            if (getDataMonitor() != null) {
                getDataMonitor().onLoginSuccess(code, extrasParams);
            }

            // Posted last in the same try block, so an exception from the monitor skips this
            // event.
            XGEventBus.instance().post(new XGPlayerLoginEvent(extrasParams,null));
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }
    }

    @Override
    public void onLogoutFinish(int code, String message) {
        try {
            XGLog.i("logout finish, begin to call game callback, code = " + code + ",msg = " + message);
            gameCallback.onLogoutFinish(code, message);
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }
        try {
            if (getDataMonitor() != null) {
                getDataMonitor().onLogoutFinish(code, message);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG, e);
        }

    }

    public void setUserCallBack(UserCallBack userCallBack) {
        gameCallback = userCallBack;

        // Null means no init result is pending, either because init has not finished or because
        // the result was already replayed.
        if (initResult == null) {
            XGLog.i("syverio has not been inited");
        } else {
            try{
                // Only code 200 picks the branch, not which init method stored the result: a
                // cached onInitFail(500, ...) is replayed as onInitFail, and a cached code 200 is
                // replayed as onInitSuccess.
                if (initResult.getCode() == 200) {
                    XGLog.i("syverio init success(at setUserCallBack)");
                    gameCallback.onInitSuccess(initResult.getCode(), initResult.getMsg(), initResult.getChannelCode());
                } else {
                    XGLog.e("syverio init failed(at setUserCallBack)");
                    gameCallback.onInitFail(initResult.getCode(), initResult.getMsg(), initResult.getChannelCode());
                }
                // Cleared after the replay, so a later setUserCallBack does not deliver the same
                // result twice; if the game callback throws, this is skipped and the result stays
                // pending.
                initResult = null;
            } catch (Exception e){
                XGLog.e(UNKOWN_EXCEPTION_MSG, e);
            }
        }
    }


}
