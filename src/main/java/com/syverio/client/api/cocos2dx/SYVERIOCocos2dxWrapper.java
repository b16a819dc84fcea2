/*
 * Bridges Cocos2d-x game code to the SYVERIO SDK singleton through one wrapper instance that holds
 * the current Activity, one shared SYVERIOCocos2dxCallBack and a GLSurfaceView. Account, payment,
 * share, exit and resource calls first check that an Activity has been set. If none is set they
 * log an error and return; otherwise they post the SDK call to that Activity's UI thread.
 * Analytics, binding, gift-code and query calls go to the SDK on the caller's thread.
 * setCurrentActivity should run before the UI-facing calls, and setCallback before any call that
 * passes callback, because that field stays null until setCallback creates it.
 */
package com.syverio.client.api.cocos2dx;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.entity.BindMobileInfo;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.QuestInfo;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.entity.ShareInfo;
import com.syverio.client.api.utils.XGLog;

import org.json.JSONException;
import org.json.JSONObject;

/** 
*
*SYVERIOCocos2dx java 层包装类
*/ 
public class SYVERIOCocos2dxWrapper {

    /**
     * Logged by the UI-posting methods when no Activity has been set; exit logs the same text
     * written out as a literal.
     */
    private static final String ACTIVITY_NULL_ERROR_MSG = "main activity is null, please check if your main activity is inheried from syverio activity or call syverio lifecyle interfaces(such as onCreate/onStart and etc.)";
    /**
     * Created lazily by getInstance and shared by all callers for the life of the process.
     */
    private static SYVERIOCocos2dxWrapper sInstance;
    /**
     * Created by setCallback and registered with the SDK there. It is also handed to pay, exit,
     * share, captcha, binding, gift-code and callXGMethod calls, and stays null until setCallback
     * runs.
     */
    private SYVERIOCocos2dxCallBack callback;
    /**
     * Only stored and returned by the accessors below; nothing else in this class reads it.
     */
    private GLSurfaceView glSurfaceView;
    /**
     * Read twice by each UI-posting method: once for the null check and again inside the Runnable.
     * A later setCurrentActivity therefore changes which Activity the SDK call receives.
     */
    private Activity currentActivity;

    /**
     * The outer null test skips locking once the instance exists. The inner test, under the class
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static SYVERIOCocos2dxWrapper getInstance() {
        if (sInstance == null) {
            synchronized (SYVERIOCocos2dxWrapper.class) {
                if (sInstance == null) {
                    sInstance = new SYVERIOCocos2dxWrapper();
                }
            }
        }
        return sInstance;
    }   
    

    /**
     * Returns as soon as the Runnable is posted; the login outcome reaches the game later through
     * the callbacks registered in setCallback, not through a return value.
     */
    public void login(final String customParams) {
        if (getCurrentActivity() == null) {
            XGLog.e(ACTIVITY_NULL_ERROR_MSG);
            return;
        }

        // Activity.runOnUiThread runs the Runnable at once when already on the UI thread, and
        // otherwise queues it. Cocos2d-x calls usually arrive on the GL thread, so in that case
        // the SDK call happens after this method returns.
        getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
            public void run() {
                SYVERIO.getInstance().login(getCurrentActivity(), customParams); //调登录
            }
         });
    }

    /**
     * 绑定账号
     */
    public void bindAccount(final String customParams) {
        if (getCurrentActivity() == null) {
            XGLog.e(ACTIVITY_NULL_ERROR_MSG);
            return;
        }

        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SYVERIO.getInstance().bindAccount(getCurrentActivity(), customParams);
            }
        });
    }
    

    /**
     * 正常关闭游戏时调用
     */
    public void exit(final String customParams) {
        if (getCurrentActivity() == null) {
            XGLog.e("main activity is null, please check if your main activity is inheried from syverio activity or call syverio lifecyle interfaces(such as onCreate/onStart and etc.)");
            return;
        }
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike login and logout, exit passes the shared callback, so the SDK can report
                // the exit result to the game through it.
                SYVERIO.getInstance().exit(getCurrentActivity(), callback, customParams);
            }
        });
    }



    /**
     * 切换账号
     */
    public void switchAccount(final String customParams) {
        if (getCurrentActivity() == null) {
            XGLog.e(ACTIVITY_NULL_ERROR_MSG);
            return;
        }

        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SYVERIO.getInstance().switchAccount(getCurrentActivity(), customParams);
            }
        });
    }


    /**
     *  注销用户账号
     */
    public void logout(final String customParams) {
        if (getCurrentActivity() == null) {
            XGLog.e(ACTIVITY_NULL_ERROR_MSG);
            return;
        }

        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SYVERIO.getInstance().logout(getCurrentActivity(),customParams);
            }
        });
    }


    /**
     * 设置用户、消息和通用回调，并初始化问卷
     */
    public void setCallback() {
        // Each call makes a new callback object and replaces the previous one for the user,
        // message and generic callbacks. Later calls that pass callback then use the new object.
        callback = new SYVERIOCocos2dxCallBack();
        if(SYVERIO.getInstance() != null){
            SYVERIO.getInstance().setUserCallBack(callback);
            SYVERIO.getInstance().setXGMessageCallBack(callback);
            SYVERIO.getInstance().setXgGenericCallBack(callback);
            // Passes whatever Activity is set at this moment, so the questionnaire is initialised
            // with null if setCurrentActivity has not been called yet.
            SYVERIO.getInstance().initQuestionnaire(getCurrentActivity(), callback);
        }
    }

    /**
     * 是否支持某种方法
     */
    public boolean isMethodSupport(String methodName) {
        // Answered synchronously on the caller's thread, with no Activity check.
        return SYVERIO.getInstance().isMethodSupport(methodName);
    }


    /** 
     * 打开用户中心
     */
    public void openUserCenter(final String customParams) {
        if (getCurrentActivity() == null) {
            XGLog.e(ACTIVITY_NULL_ERROR_MSG);
            return;
        }

        getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
            public void run() {
                SYVERIO.getInstance().openUserCenter(getCurrentActivity(),customParams);
            }
        });
    }
    
    //弹出充值界面
  public void pay(final PayInfo payInfo) {
        if (getCurrentActivity() == null) {
            XGLog.e(ACTIVITY_NULL_ERROR_MSG);
            return;
        }
    
         // payInfo is captured when the Runnable is created, while callback is read when it runs,
         // so a setCallback in between changes which callback receives the payment result.
         getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //调支付
                SYVERIO.getInstance().pay(getCurrentActivity(), payInfo, callback);
                    
            }
        });
    }

    /**
     * Forwarded directly on the caller's thread with no Activity check; the debug log only marks
     * that the game side made the call.
     */
    public void onPayFinish(final PayInfo info) {
        XGLog.d("cocos call onPayFinish.....................");
        SYVERIO.getInstance().onPayFinish(info);
    }

    /**
     * This and the mission, currency, code-use and event reporting methods below forward their
     * arguments unchanged to the SDK on the caller's thread.
     */
    public void onNewUserMission(RoleInfo roleInfo) {
        SYVERIO.getInstance().onNewUserMission(roleInfo);
    }

    public void onMissionBegin(RoleInfo roleInfo, String missionId, String missionName, int missionType, int difficulty, String detail) {
        SYVERIO.getInstance().onMissionBegin(roleInfo, missionId, missionName, missionType, difficulty, detail);
    }

    public void onMissionSuccess(RoleInfo roleInfo, String missionId, String missionName, int missionType, int difficulty, String detail) {
        SYVERIO.getInstance().onMissionSuccess(roleInfo, missionId, missionName, missionType, difficulty, detail);
    }

    public void onMissionFail(RoleInfo roleInfo, String missionId, String missionName, int missionType, int difficulty, String detail) {
        SYVERIO.getInstance().onMissionFail(roleInfo, missionId, missionName, missionType, difficulty, detail);
    }

    public void onVirtualCurrencyPurchase(RoleInfo roleInfo, int orderAmount, String currencyName, int currencyAmount, String paymentType) {
        SYVERIO.getInstance().onVirtualCurrencyPurchase(roleInfo, orderAmount, currencyName, currencyAmount, paymentType);
    }

    public void onVirtualCurrencyReward(RoleInfo roleInfo, int rewardAmount, String currencyName, int rewardReason, String detail, String purchaseChannel, String virtualCurrencyAmount) {
        SYVERIO.getInstance().onVirtualCurrencyReward(roleInfo, rewardAmount, currencyName, rewardReason, detail, purchaseChannel, virtualCurrencyAmount);
    }

    public void onPrivateFunCodeUse(RoleInfo roleInfo, String privateFunCode, String use, String pf, String version) {
        SYVERIO.getInstance().onPrivateFunCodeUse(roleInfo, privateFunCode, use, pf, version);
    }

    public void onPublicFunCodeUse(RoleInfo roleInfo, String publicFunCode, String use, String pf, String version) {
        SYVERIO.getInstance().onPublicFunCodeUse(roleInfo, publicFunCode, use, pf, version);
    }

    public void onVirtualCurrencyConsume(RoleInfo roleInfo, int currencyAmount, String currencyName, int consumptionReason, String detail, int orderAmount, String version) {
        SYVERIO.getInstance().onVirtualCurrencyConsume(roleInfo, currencyAmount, currencyName, consumptionReason, detail, orderAmount, version);
    }

    public void onEvent(RoleInfo roleInfo, String eventId, String channel, int number, String jsonStr) {
        // A null or empty jsonStr leaves this null. A string that fails to parse is logged and
        // also leaves it null, and the event is still sent without extra data, e.g. jsonStr "{"
        // logs "parse json failed" and reports eventId with null.
        JSONObject jsonObj = null;
        if(!TextUtils.isEmpty(jsonStr)){
            try {
                jsonObj = new JSONObject(jsonStr);
            } catch (JSONException e) {
                XGLog.e("parse json failed", e);
            }
        }

        SYVERIO.getInstance().onEvent(roleInfo, eventId, channel, number, jsonObj);
    }

    /**
     * 调用 SYVERIO 扩展方法，返回结果 Json 字符串
     */
    public String callXGMethod(String apiKey, String argma, String jsonString) {
      
        // Returns the SDK result as a string via toString. The result is used without a null
        // check, so a null return from the SDK throws NullPointerException here.
        Object obj = SYVERIO.getInstance().callXGMethod(apiKey, argma,
            this.callback, jsonString);

        return obj.toString();
    }

    //打开分享界面
    public void openXgShare(final ShareInfo shareInfo) {
        if (getCurrentActivity() == null) {
            XGLog.e(ACTIVITY_NULL_ERROR_MSG);
            return;
        }

        getCurrentActivity().runOnUiThread(new  Runnable() {
            @Override
            public void run() {
                SYVERIO.getInstance().openXgShare(getCurrentActivity(), shareInfo, callback);
            }
        });
       
    }
    
    //直接分享
    public void xgShare(final ShareInfo shareInfo) {
        if (getCurrentActivity() == null) {
            XGLog.e(ACTIVITY_NULL_ERROR_MSG);
            return;
        }

        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK call takes no Activity, but the method still needs one set, because the
                // Activity is what provides the UI thread.
                SYVERIO.getInstance().xgShare(shareInfo, callback);
            }
        });
        
    }

    //指定渠道分享
    public void xgShareViaChannel(final ShareInfo shareInfo) {
        if (getCurrentActivity() == null) {
            XGLog.e(ACTIVITY_NULL_ERROR_MSG);
            return;
        }

        getCurrentActivity().runOnUiThread(new  Runnable() {
            @Override
            public void run() {
                SYVERIO.getInstance().xgShareViaChannel(getCurrentActivity(), shareInfo, callback);
            }
        });
        
    }
  
    //cocos2dx 发送反馈
    public void xgFeedBack(String roleName, String gameServer, String roleId) {
        // Runs on the caller's thread and passes the current Activity without checking it, so the
        // SDK receives null if none has been set.
        SYVERIO.getInstance().xgFeedBack(getCurrentActivity(), roleName, gameServer, roleId);
    }

    //打开网页
    public void openWebActivity(String s, String s1, String s2, String s3, String s4) {
        // The five strings are passed through in the same order with no checks.
        SYVERIO.getInstance().openWebActivity(getCurrentActivity(), s, s1, s2, s3, s4);
    }
    
    //回收第三方资源
    public void releaseResource(final String customParams) {
        if (getCurrentActivity() == null) {
            XGLog.e(ACTIVITY_NULL_ERROR_MSG);
            return;
        }

        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SYVERIO.getInstance().releaseResource(getCurrentActivity(),customParams);
            }
        });
    }

    //-------------------开始问卷-----------------------------------

    //打开问卷
    public void openXgQuestionnaire(final int widthPercent, final int heightPercent, final String customParams) {
        // No null check is made here, so the Activity must already be set; if it is not,
        // getCurrentActivity() returns null and this call throws NullPointerException.
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SYVERIO.getInstance().openXgQuestionnaire(getCurrentActivity(), widthPercent, heightPercent, customParams);
            }
        });

    }

    //刷新问卷
    public void refreshQuestionnaire(RoleInfo roleInfo, String missionId, String missionName, final String customParams) {

        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parameters are not declared final but are never reassigned, which is what
                // lets the anonymous Runnable capture them (Java 8 effectively-final rule).
                SYVERIO.getInstance().refreshQuestionnaire(roleInfo, missionId, missionName, customParams);
            }
        });
    }

    //刷新问卷2
    public void refreshQuestionnaireByQuestInfo(RoleInfo roleInfo, QuestInfo questInfo) {


        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requires a set Activity in the same way as openXgQuestionnaire, because it posts
                // through getCurrentActivity() without a check.
                SYVERIO.getInstance().refreshQuestionnaireByQuestInfo(roleInfo, questInfo);
            }
        });

    }
    
    //-------------------结束问卷-----------------------------------
        
    /**
     * 是否使用渠道包
     */
    public boolean hasPackedChannel() {
        // Queried synchronously; the SDK's answer is returned unchanged.
        return SYVERIO.getInstance().hasPackedChannel();
    }

    /**
     * 获取渠道标识
     */
    public String getChannelId() {
        return SYVERIO.getInstance().getChannelId();

    }

    /**
     * 打开公告
     */
    public void onOpenAnnouncement() {
        SYVERIO.getInstance().onOpenAnnouncement();
    }

    /**
     * 关闭公告
     */
    public void onCloseAnnouncement() {
        SYVERIO.getInstance().onCloseAnnouncement();
    }

    /**
     *  glSurfaceView
     */
    public GLSurfaceView getGlSurfaceView() {
        // Returns whatever setGlSurfaceView stored, or null if it was never called.
        return glSurfaceView;
    }

    /**
     *  glSurfaceView
     */
    public void setGlSurfaceView(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    /**
     * 进入游戏
     */
  public void onEnterGame(RoleInfo roleInfo) {
        SYVERIO.getInstance().onEnterGame(roleInfo);
    }
    
    /**
     * 接受角色创建
     */
    public void onCreateRole(RoleInfo roleInfo) {
        SYVERIO.getInstance().onCreateRole(roleInfo);
    }


    /**
     * 接受角色升级成功
     */
    public void onRoleLevelup(RoleInfo roleInfo) {
        SYVERIO.getInstance().onRoleLevelup(roleInfo);
    }
    
     /* 游戏开始加载资源
     */
    public void onGameLoadResource() {
        SYVERIO.getInstance().onGameLoadResource();
    }

    /**
     * 游戏开始读配置
     */
    public void onGameLoadConfig() {
        SYVERIO.getInstance().onGameLoadConfig();
    }


    /*  发送验证码
     */
    public void sendCaptcha(String mobile, String uid , String serverId, String zoneId, String roleId, String roleName) {
        // Packs the six identity fields into one BindMobileInfo. The outcome of sending the code
        // arrives through callback rather than a return value.
        BindMobileInfo bindMobileInfo = new BindMobileInfo();
        bindMobileInfo.setMobile(mobile);
        bindMobileInfo.setUid(uid);
        bindMobileInfo.setServerId(serverId);
        bindMobileInfo.setZoneId(zoneId);
        bindMobileInfo.setRoleId(roleId);
        bindMobileInfo.setRoleName(roleName);
        SYVERIO.getInstance().sendCaptcha(bindMobileInfo, callback);
    }

    /*绑定手机
     */
    public void bindMobile(String mobile, String uid , String serverId, String zoneId, String roleId, String roleName,String captcha) {
        // Builds the same BindMobileInfo as sendCaptcha, but the captcha travels as a separate
        // argument rather than inside the object.
        BindMobileInfo bindMobileInfo = new BindMobileInfo();
        bindMobileInfo.setMobile(mobile);
        bindMobileInfo.setUid(uid);
        bindMobileInfo.setServerId(serverId);
        bindMobileInfo.setZoneId(zoneId);
        bindMobileInfo.setRoleId(roleId);
        bindMobileInfo.setRoleName(roleName);
        SYVERIO.getInstance().bindMobile(bindMobileInfo, captcha, callback);
    }

    //根据手机号获取绑定信息
    public void getBindInfoByMobile(String  mobileNumber) {
        // The lookup result is delivered through callback, so setCallback should have run first or
        // the SDK receives null.
        SYVERIO.getInstance().getBindInfoByMobile(mobileNumber, callback);
    }

    //根据uid 获取绑定信息
    public void getBindInfoByUid(String uid) {
        SYVERIO.getInstance().getBindInfoByUid(uid, callback);
    }

    //使用礼包码
    public void exchangeGiftCode(String gameName, String uid, String serverId, String roleId, String giftCode) {
        // All five values are forwarded unchanged; the redemption result arrives asynchronously
        // through callback.
        SYVERIO.getInstance().exchangeGiftCode(gameName, uid, serverId, roleId, giftCode, callback);
    }

    /**
     * 返回登录状态
     */
    public int getUserState() {
        // Returns the SDK's login state code as-is; this class gives no meaning to the individual
        // values.
        return SYVERIO.getInstance().getUserState();
    }

    /**
     * 设置Activity
     * @param activity
     */
    public void setCurrentActivity(Activity activity) {
        // Replaces any previous Activity. It should be called before the UI-posting methods, which
        // otherwise log ACTIVITY_NULL_ERROR_MSG and do nothing, and before setCallback, which
        // hands the current Activity to initQuestionnaire.
        currentActivity = activity;
    }
    public Activity getCurrentActivity() {
        return currentActivity;
    }
       

}
