/*
 * Forwards SDK events to static receivers on the Cocos2d-x side: initialization, login and logout,
 * payment, exit, sharing, push messages, phone binding, gift codes, questionnaires and a generic
 * channel. Each override keeps its arguments as finals and wraps the forwarding call in a
 * Runnable. It hands that Runnable to queueEvent on the GL surface view from the
 * SYVERIOCocos2dxWrapper singleton, so the receiver runs on the view's GL thread rather than on
 * the SDK's calling thread. ResponseInfo and PayResult are split into codes and strings, while
 * share and generic results become small JSON strings. Every callback dereferences that view, so
 * the wrapper must already hold one.
 */
package com.syverio.client.api.cocos2dx;

import com.syverio.client.api.callback.ActivityCallBack;
import com.syverio.client.api.callback.ExitCallBack;
import com.syverio.client.api.callback.MessageCallBack;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.QueryMobileInfoCallBack;
import com.syverio.client.api.callback.QuestionnaireCallBack;
import com.syverio.client.api.callback.ShareCallBack;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.callback.XGGenericCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.utils.ResponseInfo;
import com.syverio.client.api.utils.XGLog;

import org.json.JSONObject;

/**
 * Implements all nine callback interfaces in one object with no fields, so each call depends only
 * on its arguments and the wrapper singleton.
 */
public class SYVERIOCocos2dxCallBack implements UserCallBack,
        ExitCallBack,
        PayCallBack,
        MessageCallBack,
        ActivityCallBack,
        QueryMobileInfoCallBack,
        ShareCallBack,
        XGGenericCallBack, QuestionnaireCallBack {


    /**
     * Push-message hooks share one shape: log, then queue the raw string to the matching
     * Cocos2dMessageCallBack method. The method returns as soon as the Runnable is queued, so the
     * receiver runs later and the caller gets no signal of when that happens.
     */
    @Override
    public void dealWithCustomAction(final String msg) {
        XGLog.i("SYVERIOCocos2dxCallBack dealWithCustomAction");
        // msg is final so the anonymous Runnable can capture it; the string crosses unchanged,
        // null included.
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dMessageCallBack.dealWithCustomAction(msg);
            }
        });
    }

    @Override
    public void dealWithCustomMessage(final String msgcustom) {
        XGLog.i("SYVERIOCocos2dxCallBack dealWithCustomMessage");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dMessageCallBack.dealWithCustomMessage(msgcustom);
            }
        });
    }

    /**
     * The device token is handed over unchanged and nothing here stores it, so the Cocos2d-x side
     * has to keep it if it needs it later.
     */
    @Override
    public void dealWithDeviceToken(final String token) {
        XGLog.i("SYVERIOCocos2dxCallBack dealWithDeviceToken");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dMessageCallBack.dealWithDeviceToken(token);
            }
        });
    }

    @Override
    public void dealWithNotificationMessage(final String msgcustom) {
        XGLog.i("SYVERIOCocos2dxCallBack dealWithNotificationMessage");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dMessageCallBack.dealWithNotificationMessage(msgcustom);
            }
        });
    }

    /**
     * Exit hooks log nothing and carry no data; doExit and onNoChannelExiter only choose which
     * Cocos2dxExitCallBack method the GL thread calls.
     */
    @Override
    public void doExit() {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxExitCallBack.doExit();
            }
        });
    }

    @Override
    public void launchApp(final String msg) {
        XGLog.i("SYVERIOCocos2dxCallBack launchApp");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dMessageCallBack.launchApp(msg);
            }
        });
    }

    /**
     * The ResponseInfo object itself is captured, and getCode and getMsg are read only inside run
     * on the GL thread. The values forwarded are therefore what the object holds when the queued
     * task executes, not what it held when this method was called.
     */
    @Override
    public void onBindMobileFinish(final ResponseInfo responseInfo) {
        XGLog.i("ActivityCallBack onBindMobileFinish");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxActivityCallBack.onBindMobileFinish(responseInfo.getCode(), responseInfo.getMsg());
            }
        });
    }

    @Override
    public void onExchangeGiftCodeFinish(final ResponseInfo responseInfo) {
        XGLog.i("SYVERIOCocos2dxCallBack onExchangeGiftCodeFinish");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxActivityCallBack.onExchangeGiftCodeFinish(responseInfo.getCode(), responseInfo.getMsg());
            }
        });
    }

    /**
     * The three bind-info queries differ only in the receiver method they reach. Each splits
     * ResponseInfo into code and message, and only those two values cross to Cocos2d-x.
     */
    @Override
    public void onGetBindInfo(final ResponseInfo responseInfo) {
        XGLog.i("QueryMobileInfoCallBack onGetBindInfo");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxQueryMobileInfoCallBack.onGetBindInfo(responseInfo.getCode(),responseInfo.getMsg());
            }
        });
    }

    @Override
    public void onGetBindInfoByMobile(final ResponseInfo responseInfo) {
        XGLog.i("QueryMobileInfoCallBack onGetBindInfoByMobile");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxQueryMobileInfoCallBack.onGetBindInfoByMobile(responseInfo.getCode(),responseInfo.getMsg());
            }
        });
    }

    @Override
    public void onGetBindInfoByUid(final ResponseInfo responseInfo) {
        XGLog.i("QueryMobileInfoCallBack onGetBindInfoByUid");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxQueryMobileInfoCallBack.onGetBindInfoByUid(responseInfo.getCode(),responseInfo.getMsg());
            }
        });
    }

    /**
     * Init, login and logout results already arrive as an int and strings, so they are forwarded
     * argument for argument. channelCode travels with both init results and with login failure,
     * but not with login success, cancel or logout.
     */
    @Override
    public void onInitFail(final int code, final String msg,final String channelCode) {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxUserCallBack.onInitFail(code,msg,channelCode);
            }
        });
    }

    @Override
    public void onInitSuccess(final int code, final String msg,final String channelCode) {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxUserCallBack.onInitSuccess(code,msg,channelCode);
            }
        });

    }


    @Override
    public void onLoginCancel(final int code, final String msg) {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxUserCallBack.onLoginCancel(code,msg);
            }
        });
    }


    @Override
    public void onLoginFail(final int code, final String msg,final String channelCode) {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxUserCallBack.onLoginFail(code,msg,channelCode);
            }
        });
    }


    /**
     * authInfo is passed through as the second argument unchanged; no parsing or checking happens
     * on this side.
     */
    @Override
    public void onLoginSuccess(final int code, final String authInfo) {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxUserCallBack.onLoginSuccess(code,authInfo);
            }
        });
    }


    @Override
    public void onLogoutFinish(final int code, final String msg) {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxUserCallBack.onLogoutFinish(code,msg);
            }
        });
    }

    @Override
    public void onNoChannelExiter() {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxExitCallBack.onNoChannelExiter();
            }
        });
    }

    /**
     * Cancel, fail, other and progress outcomes all forward the same five PayResult fields; the
     * PayInfo argument is not passed across.
     */
    @Override
    public void onPayCancel(PayInfo info, final PayResult payResult) {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                // The getters run on the GL thread when the task executes, so payResult must still
                // be readable then. A null payResult would throw inside run, not in this method.
                Cocos2dxPayCallBack.onPayCancel(payResult.getCode(),payResult.getMsg(),payResult.getGameTradeNo(),payResult.getChannelCode(),payResult.getChannelMsg());
            }
        });

    }


    @Override
    public void onPayFail(PayInfo info, final PayResult payResult) {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxPayCallBack.onPayFail(payResult.getCode(),payResult.getMsg(),payResult.getGameTradeNo(),payResult.getChannelCode(),payResult.getChannelMsg());
            }
        });

    }

    @Override
    public void onPayOthers(PayInfo info, final PayResult payResult) {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxPayCallBack.onPayOthers(payResult.getCode(),payResult.getMsg(),payResult.getGameTradeNo(),payResult.getChannelCode(),payResult.getChannelMsg());
            }
        });

    }


    @Override
    public void onPayProgress(PayInfo info, final PayResult payResult) {

        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxPayCallBack.onPayProgress(payResult.getCode(),payResult.getMsg(),payResult.getGameTradeNo(),payResult.getChannelCode(),payResult.getChannelMsg());
            }
        });
    }

    @Override
    public void onPaySuccess(PayInfo info, final PayResult payResult) {
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                // Success sends a different shape from the other pay outcomes: code, message, game
                // trade number and the XG trade number, with no channel code or channel message.
                Cocos2dxPayCallBack.onPaySuccess(payResult.getCode(),payResult.getMsg(),payResult.getGameTradeNo(),payResult.getXgTradeNo());
            }
        });

    }

    /**
     * Captcha-sent results use the same code-and-message split as the bind-mobile and gift-code
     * results.
     */
    @Override
    public void onSendCaptchaFinish(final ResponseInfo responseInfo) {
        XGLog.i("ActivityCallBack onSendCaptchaFinish");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxActivityCallBack.onSendCaptchaFinish(responseInfo.getCode(), responseInfo.getMsg());
            }
        });
    }

    /**
     * Share and generic results are arbitrary objects, so each is wrapped in a one-key JSON object
     * and sent as that object's string form.
     */
    @Override
    public void onShareFail(final Object error) {
        XGLog.i("Cocos2dxShareCallBack onShareFail");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    // Null maps to an empty string so the key is always present. A null error
                    // sends {"error":""}, while the string abc sends {"error":"abc"}.
                    if (error !=null){
                        object.put("error",error);
                    }else{
                        object.put("error","");
                    }
                }catch (Exception e){
                    // If put throws, the failure is only logged and the still-empty object is
                    // forwarded. The receiver then gets {} and must allow for the key being
                    // absent.
                    XGLog.e("onShareFail errorMsg toJson exception.", e);
                }
                Cocos2dxShareCallBack.onShareFail(object.toString());
            }
        });
    }

    /**
     * Mirrors onShareFail with the key result instead of error, so a null result sends
     * {"result":""}.
     */
    @Override
    public void onShareSuccess(final Object result) {
        XGLog.i("Cocos2dxShareCallBack onShareSuccess");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    if (result !=null){
                        object.put("result",result);
                    }else{
                        object.put("result","");
                    }
                }catch (Exception e){
                    XGLog.e("onShareSuccess result toJson exception.", e);
                }
                Cocos2dxShareCallBack.onShareSuccess(object.toString());
            }
        });
    }

    /**
     * code and customInfo cross unchanged, and only result is wrapped, using the same key and
     * null-to-empty rule as onShareSuccess. For example, code 0 with a null result sends 0,
     * customInfo and {"result":""}.
     */
    @Override
    public void onXGGenericCallBack(final int code, final String customInfo, final Object result) {
        XGLog.i("Cocos2dxXGGenericCallBack onXGGenericCallBack");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    if (result !=null){
                        object.put("result",result);
                    }else{
                        object.put("result","");
                    }
                }catch (Exception e){
                    XGLog.e("onXGGenericCallBack result toJson exception.", e);
                }

                Cocos2dxXGGenericCallBack.onXGGenericCallBack(code,customInfo,object.toString());
            }
        });
    }

    /**
     * openActivity and openUrl forward the raw string; nothing here checks it or opens anything,
     * which is left to the Cocos2dMessageCallBack receiver.
     */
    @Override
    public void openActivity(final String msg) {
        XGLog.i("SYVERIOCocos2dxCallBack openActivity");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dMessageCallBack.openActivity(msg);
            }
        });
    }

    @Override
    public void openUrl(final String msg) {
        XGLog.i("SYVERIOCocos2dxCallBack openUrl");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dMessageCallBack.openUrl(msg);
            }
        });

    }

    /**
     * Questionnaire events pass a single string each: the name on refresh and the gift info on
     * finish reach Cocos2dxQuestionnaireCallBack as given.
     */
    @Override
    public void doFreshQuestionnaire(final String questionnaireName) {
        XGLog.i("Cocos2dxQuestionnaireCallBack doFreshQuestionnaire");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxQuestionnaireCallBack.doFreshQuestionnaire(questionnaireName);
            }
        });
    }

    @Override
    public void doFinishQuestionnaire(final String giftInfo) {
        XGLog.i("Cocos2dxQuestionnaireCallBack doFinishQuestionnaire");
        SYVERIOCocos2dxWrapper.getInstance().getGlSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxQuestionnaireCallBack.doFinishQuestionnaire(giftInfo);
            }
        });
    }
}
