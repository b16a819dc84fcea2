/*
 * Acts as the single entry point a game calls for account, payment, lifecycle, analytics, push,
 * share, questionnaire, live and web-API features, forwarding each call to a back end and logging
 * most failures instead of throwing them. Channel implementations come from SDKFactory. Most
 * lifecycle callbacks go to every channel, account calls go only to the channel matching
 * XGChannelUtil's login channel id, and payment goes to the channels in its pay id list. Optional
 * services (data monitor, questionnaire, share, live, feedback) are fetched from SDKFactory on
 * each call and skipped when null; push calls go through MessageHandler, and mobile binding and
 * gift codes reach web-API classes by reflection. onApplicationAttachBaseContext runs
 * SDKFactory.load, onApplicationCreate attaches the shared user-callback wrapper to the login
 * channel, and most methods post an XGEventBus event after forwarding.
 */
package com.syverio.client.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.syverio.client.api.callback.ActivityCallBack;
import com.syverio.client.api.callback.ExitCallBack;
import com.syverio.client.api.callback.MessageCallBack;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.QueryMobileInfoCallBack;
import com.syverio.client.api.callback.QuestionnaireCallBack;
import com.syverio.client.api.callback.ShareCallBack;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.callback.XGGenericCallBack;
import com.syverio.client.api.entity.BindMobileInfo;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PushInfo;
import com.syverio.client.api.entity.QuestInfo;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.entity.ShareInfo;
import com.syverio.client.api.update.SYVERIOUpdateProxy;
import com.syverio.client.api.utils.ResponseInfo;
import com.syverio.client.api.utils.XGChannelUtil;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.XGChannel;
import com.syverio.client.inner.XGDataMonitor;
import com.syverio.client.inner.XGFeedback;
import com.syverio.client.inner.XGLive;
import com.syverio.client.inner.XGQuestionnaire;
import com.syverio.client.inner.XGShare;
import com.syverio.client.inner.XGWatchDog;
import com.syverio.client.inner.XGWatchDog.XGAPI;
import com.syverio.client.inner.callback.ExitCallBackWrapper;
import com.syverio.client.inner.callback.PayCallBackWrapper;
import com.syverio.client.inner.callback.UserCallBackWrapper;
import com.syverio.client.inner.callback.XgLiveCallback;
import com.syverio.client.inner.event.XGEventBus;
import com.syverio.client.inner.event.type.XGReleaseResourceEvent;
import com.syverio.client.inner.event.type.player.XGPlayerCreateEvent;
import com.syverio.client.inner.event.type.player.XGPlayerEnterGameEvent;
import com.syverio.client.inner.event.type.player.XGPlayerLevelUpEvent;
import com.syverio.client.inner.event.type.player.XGPlayerLogoutEvent;
import com.syverio.client.inner.event.type.player.XGPlayerOnPayFinishEvent;
import com.syverio.client.inner.event.type.player.XGPlayerPayEvent;
import com.syverio.client.inner.event.type.player.XGPlayerSwitchAccountEvent;
import com.syverio.client.inner.event.type.system.XGActivityLifeEvent;
import com.syverio.client.inner.event.type.system.XGActivityLifeEvent.XGActivityLifeType;
import com.syverio.client.inner.event.type.system.XGApplicationLifeEvent;
import com.syverio.client.inner.event.type.system.XGApplicationLifeEvent.XGApplicationLifeType;
import com.syverio.client.message.api.IMessageActivityHandler;
import com.syverio.client.message.api.MessageHandler;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SYVERIO implements IXGSDK {

    /**
     * Shared log text for the catch blocks that swallow failures from channels and services; the
     * message-push wrappers log a different text of their own.
     */
    private static final String CATCH_UNEXPECT_EXCEPTION = "catch unexpect exception";

    /**
     * Created lazily by getInstance; after the first call every caller gets the same object, so
     * the fields below act as process-wide state for the SDK.
     */
    private static SYVERIO sInstance = null;

    /**
     * One wrapper for the life of the instance. onApplicationCreate hands this object to the login
     * channel, and setUserCallBack only swaps the game's callback inside it, so the game may
     * register its callback before or after the application is created and the channel never needs
     * the reference again.
     */
    private UserCallBackWrapper userCallbackWrapper = new UserCallBackWrapper();
    /**
     * Receiver for the dealWith* push methods. It stays null until setXGMessageCallBack is called,
     * and while it is null each of those methods logs an error and drops the content.
     */
    private MessageCallBack callBack;
    /**
     * Held only for outside callers through the getter and setter; callXGMethod takes a parameter
     * of the same name and uses that, not this field.
     */
    private XGGenericCallBack xgGenericCallBack;

    /**
     * Finds this process's name by matching the current pid against ActivityManager's
     * running-process list; returns null when no entry carries that pid.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        // Stops at the first entry with a matching pid; the list is walked once per call, so
        // callers that need the name twice pay for two scans.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Each service getter asks SDKFactory again on every call instead of caching, so every caller
     * null-checks the result; a null means that service is not present in this build.
     */
    private XGDataMonitor getDataMonitor() {
        return SDKFactory.getDataMonitor();
    }

    private XGFeedback getFeedback() {
        return SDKFactory.getXGFeedback();
    }

    /**
     * Lazily creates the single instance; the second null check inside the class lock stops two
     * threads that both saw null outside it from each creating an instance.
     */
    public static SYVERIO getInstance() {
        if (null == sInstance) {
            synchronized (SYVERIO.class) {
                if (null == sInstance) {
                    sInstance = new SYVERIO();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the first channel whose id equals the login channel id from XGChannelUtil, or null
     * if none matches. Each call rescans the whole channel list, so a method that calls this twice
     * performs two lookups.
     */
    private XGChannel getLoginChannel() {
        String loginChannelId = XGChannelUtil.getLoginChannelId();
        List<XGChannel> channels = getChannels();
        for (XGChannel channel : channels) {
            if (channel.getChannelId().equals(loginChannelId)) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Keeps the order of getChannels and filters by membership in the pay id list. Example:
     * channels a, b, c with pay ids [c, a] give [a, c]. An id listed twice does not repeat its
     * channel, and an empty id list gives an empty result, which pay treats as no payment channel.
     */
    private List<XGChannel> getPayChannels() {
        List<XGChannel> payChannels = new ArrayList<XGChannel>();
        List<String> payChannelIds = XGChannelUtil.getPayChannelIds();
        List<XGChannel> allChannels = getChannels();
        for (XGChannel channel : allChannels) {
            if (payChannelIds.contains(channel.getChannelId())) {
                payChannels.add(channel);
            }
        }
        return payChannels;
    }

    private XGQuestionnaire getQuestionnaireService() {
        return SDKFactory.getXGQuestionnaire();
    }

    private XGShare getShareService() {
        return SDKFactory.getXGShare();
    }

    private XGLive getXGLiveService() {
        return SDKFactory.getXGLive();
    }

    /**
     * Runs only in the ':channel' side process when it is not the main process: MessageHandler is
     * wired with SDKFactory's class loader and the Application, and nothing else of the SDK starts
     * there. The context must be the Application; inside this try a wrong type is logged rather
     * than thrown.
     */
    private void initMessagePushConfig(Context context) {
        XGLog.d("process is backgroundProcess, context:" + context);
        try {
            // SDKFactory's loader is used so MessageHandler resolves classes from the same loader
            // that loaded the SDK.
            ClassLoader classloader = SDKFactory.class.getClassLoader();
            MessageHandler.getInstance().init(classloader);
            MessageHandler.getInstance().configInApplication((android.app.Application) context);
        } catch (Exception e) {
            XGLog.e("Error occured when init message push in background process!", e);
        }
    }

    /**
     * Called from onCreate with no arguments and calls the service's init; the public overload
     * further down takes an activity and callback and calls initQuestionnaire on the service
     * instead.
     */
    private void initQuestionnaire() {
        XGQuestionnaire questionnaireService = null;
        try {
            questionnaireService = getQuestionnaireService();
            XGLog.d("[SYVERIO]initQuestionnaire,questionnaireService is-->" + questionnaireService);
            if (questionnaireService != null) {
                questionnaireService.init();
            } else {
                XGLog.e("[SYVERIO]xgQuestionnaire, XG Questionnaire service is not available, please check if enabled questionnaire service before pack apk.");
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
    }

    /**
     * True only when the current pid's process name equals the package name exactly, that is, the
     * app's main process. A named side process such as 'com.example.game:channel' gives false, as
     * does a pid missing from the running list.
     */
    private boolean isForegroundProcess(Context context) {
        int pid = android.os.Process.myPid();
        String packageName = context.getPackageName();
        ActivityManager am = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        boolean isForegroundProcess = false;
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == pid && TextUtils.equals(packageName, info.processName)) {
                isForegroundProcess = true;
                break;
            }
        }
        if (isForegroundProcess) {
            XGLog.d("Current process is foreground process.");
        }
        return isForegroundProcess;
    }

    /**
     * Matches the process named as the package name plus ':channel'. Example: package
     * com.example.game running as com.example.game:channel gives true; the main process, any other
     * suffix, or a null name from getCurProcessName gives false.
     */
    private boolean isUmengChannelProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getCurProcessName(context);
        if (processName != null && processName.equals(packageName + ":channel")) {
            return true;
        }
        return false;
    }

    /**
     * Has its own try so a live-service failure is logged with its own message and never reaches
     * the caller's catch; an absent live service is skipped silently.
     */
    private void onLiveActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            XGLive xgLiveService = getXGLiveService();
            if (xgLiveService != null) {
                xgLiveService.onLiveActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            XGLog.e("西瓜直播onLiveActivityResult失败", e);
        }
    }

    /**
     * Same shape as onLiveActivityResult; called from onDestroy after channels and the data
     * monitor.
     */
    private void onLiveDestroy() {
        try {
            XGLive xgLiveService = getXGLiveService();
            if (xgLiveService != null) {
                xgLiveService.onLiveDestroy();
            }
        } catch (Exception e) {
            XGLog.e("西瓜直播onLiveDestroy失败", e);
        }
    }

    /**
     * Called from onEnterGame so the questionnaire service sees the role that has just entered; an
     * absent service only logs an error.
     */
    private void refreshQuestionnaireRoleInfo(RoleInfo roleInfo) {
        XGQuestionnaire questionnaireService = null;
        try {
            questionnaireService = getQuestionnaireService();
            if (questionnaireService != null) {
                XGLog.d("[SYVERIO]questionnaireService, roleInfo is: " + roleInfo);
                questionnaireService.refreshQuestionnaireRoleInfo(roleInfo);
            } else {
                XGLog.e("[SYVERIO]questionnaireService, XG questionnaire service is not available, please check if enabled questionnaire service before pack apk.");
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
    }

    /**
     * Reads three ids from XGInfo, defaulting each missing one to an empty string, and passes them
     * as a map keyed wechatappid, weiboappid and qqappid. An absent share service skips this
     * silently, and any exception is logged so onCreate carries on.
     */
    private void shareInit(Activity activity) {
        XGShare shareService = null;
        try {
            shareService = getShareService();
            XGLog.d("[SYVERIO]shareInit,shareService is-->" + shareService);
            if (shareService != null) {
                Map<String, String> shareInfo = new HashMap<String, String>();
                String wechatappid = XGInfo.getValue("wechatid", "");
                XGLog.d("wechatappid is-->" + wechatappid);
                shareInfo.put("wechatappid", wechatappid);
                String weiboappid = XGInfo.getValue("weiboid", "");
                XGLog.d("weiboappid is-->" + weiboappid);
                shareInfo.put("weiboappid", weiboappid);
                String qqappid = XGInfo.getValue("qqappid", "");
                XGLog.d("qqappid is-->" + qqappid);
                shareInfo.put("qqappid", qqappid);
                shareService.xgShareinit(activity, shareInfo);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
    }

    /**
     * All message-push wrappers share one pattern: forward to MessageHandler's activity handler
     * and fall back to false or null when no handler exists or the call throws. A false here can
     * therefore mean either a refused alias or no handler at all.
     */
    @Override
    public boolean addAlias(String alias, String type) {
        XGLog.i("addAlias");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                return messageActivityHandler.addAlias(alias, type);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
        return false;
    }

    /**
     * Same fallback as addAlias: false with no activity handler or on an exception.
     */
    @Override
    public boolean addExclusiveAlias(String alias, String type) {
        XGLog.i("addExclusiveAlias");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                return messageActivityHandler.addExclusiveAlias(alias, type);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
        return false;
    }

    /**
     * Forwarded unchanged, with no range checks on the nine values; with no activity handler the
     * request is dropped after the log line.
     */
    @Override
    public void addLocalNotification(int builderId, int channel, int customContent, int ring, int date, int time, int textContent, int days, int interval) {
        XGLog.i("addLocalNotification");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                messageActivityHandler.addLocalNotification(builderId, channel, customContent, ring, date, time, textContent, days, interval);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
    }

    /**
     * The tag array is passed as given; false covers both a refused request and a missing handler.
     */
    @Override
    public boolean addTag(String[] tag) {
        XGLog.i("addTag");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                return messageActivityHandler.addTag(tag);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
        return false;
    }

    /**
     * Goes only to the login channel; other channels, including pay channels, are not told. With
     * no login channel the call ends after the begin log.
     */
    @Override
    public void bindAccount(Activity activity, String customParams) {
        XGLog.d(MessageFormat.format(
                "begin to bindAccount. activity={0}, customParams={1}", activity,
                customParams));
        try {
            if (getLoginChannel() != null) {
                getLoginChannel().bindAccount(activity, customParams);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to bindAccount. activity={0}, customParams={1}", activity,
                customParams));
    }

    /**
     * Loads the web API class by name through this class's own loader, builds it with its
     * no-argument constructor and invokes bindMobile reflectively. The looked-up parameter types
     * must match the target exactly or getMethod throws. The ResponseInfo result is cast but never
     * read, so the caller learns the outcome only through the callback passed along; a missing
     * class or any invocation error is logged and swallowed.
     */
    @Override
    public void bindMobile(BindMobileInfo baseParamEntity, String customParams, ActivityCallBack activityCallBack) {
        try {
            Class<?> xgBindMobilClazz = getClass().getClassLoader().loadClass("com.syverio.client.webapi.XGBindMobile");
            Object instance = xgBindMobilClazz.newInstance();
            Method bindMobile = xgBindMobilClazz.getMethod("bindMobile", BindMobileInfo.class, String.class, ActivityCallBack.class);
            ResponseInfo responseInfo = (ResponseInfo) bindMobile.invoke(instance, baseParamEntity, customParams, activityCallBack);
        } catch (Exception e) {
            XGLog.e("Error occured when binding mobile", e);
        }
    }

    /**
     * The empty-name check runs outside any try, so a null or empty method name throws
     * IllegalArgumentException to the caller. The first channel that reports support handles the
     * call and its return value is passed back; with no channels or no supporting channel the
     * result is null.
     */
    @Override
    public Object callXGMethod(String method, Object parmas, XGGenericCallBack xgGenericCallBack, String customParams) {
        XGLog.i("call xg method start:" + method);
        Object retVal = null;
        if (TextUtils.isEmpty(method)) {
            throw new IllegalArgumentException("method name must not be empty");
        }
        // Only logs; the loop below then runs zero times and null is returned.
        if (getChannels().isEmpty()) {
            XGLog.e("xg channel not found");
        }
        for (XGChannel channel : getChannels()) {
            // Channel order decides the handler when several channels support the same method;
            // later ones are never asked.
            if (channel.isMethodSupported(method)) {
                retVal = channel.handleOpenCall(method, parmas, xgGenericCallBack, customParams);
                break;
            }
        }
        XGLog.i("call xg method end:" + method);
        return retVal;
    }

    /**
     * Dispatches on customSign with an exact, case-sensitive comparison. Example: 'openUrl' calls
     * callBack.openUrl(customContent), while 'OpenUrl' or any unknown sign falls through every
     * branch and is ignored without a log line.
     */
    @Override
    public void dealWithCustomActions(String customSign, String customContent) {
        if (callBack == null) {
            XGLog.e("dealWithCustomActions error callback is null");
            return;
        }
        if (TextUtils.equals("launchApp", customSign)) {
            callBack.launchApp(customContent);
        } else if (TextUtils.equals("openUrl", customSign)) {
            callBack.openUrl(customContent);
        } else if (TextUtils.equals("openActivity", customSign)) {
            callBack.openActivity(customContent);
        } else if (TextUtils.equals("dealWithCustomAction", customSign)) {
            callBack.dealWithCustomAction(customContent);
        }
    }

    /**
     * Requires setXGMessageCallBack to have run first; otherwise the content is logged as an error
     * and discarded.
     */
    @Override
    public void dealWithCustomMessage(String customContent) {
        if (callBack != null) {
            XGLog.i("dealWithCustomMessage");
            callBack.dealWithCustomMessage(customContent);
        } else {
            XGLog.e("dealWithCustomMessage error callback is null");
        }
    }

    /**
     * Same null rule as dealWithCustomMessage: the token reaches the game only when a message
     * callback has been set.
     */
    @Override
    public void dealWithDeviceToken(String token) {
        if (callBack != null) {
            XGLog.i("dealWithDeviceToken");
            callBack.dealWithDeviceToken(token);
        } else {
            XGLog.e("dealWithDeviceToken error callback is null");
        }
    }

    /**
     * Same null rule again; nothing queues the message for a callback that is set later.
     */
    @Override
    public void dealWithNotificationMessage(String customContent) {
        if (callBack != null) {
            XGLog.i("dealWithNotificationMessage");
            callBack.dealWithNotificationMessage(customContent);
        } else {
            XGLog.e("dealWithNotificationMessage error callback is null");
        }
    }

    /**
     * Same fallback as addTag: false for a refused request, a missing handler or an exception.
     */
    @Override
    public boolean delTag(String[] tag) {
        XGLog.i("delTag");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                return messageActivityHandler.delTag(tag);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
        return false;
    }

    /**
     * Same reflective pattern as bindMobile, against XGGiftService with a six-argument signature
     * of five strings and the callback; the local names are reused from that method. The caller
     * gets the result only through the callback.
     */
    @Override
    public void exchangeGiftCode(String uid, String giftCode, String serverId, String gameId, String partyId, ActivityCallBack activityCallBack) {
        try {
            Class<?> xgBindMobilClazz = getClass().getClassLoader().loadClass("com.syverio.client.webapi.XGGiftService");
            Object instance = xgBindMobilClazz.newInstance();
            Method bindMobile = xgBindMobilClazz.getMethod("exchangeGiftCode", String.class, String.class, String.class,
                    String.class, String.class, ActivityCallBack.class);
            ResponseInfo responseInfo = (ResponseInfo) bindMobile.invoke(instance, uid, giftCode, serverId, gameId, partyId, activityCallBack);
        } catch (Exception e) {
            XGLog.e("Error occured when exchange giftCode", e);
        }
    }

    /**
     * Every channel, not only the login one, receives exit, each with its own ExitCallBackWrapper
     * around the same exitCallBack and the current data monitor. An exception from one channel
     * skips the channels after it.
     */
    @Override
    public void exit(Activity activity, ExitCallBack exitCallBack, String customParams) {
        XGLog.d(MessageFormat.format(
                "begin to exit. activity={0}, exitCallBack={1}, customParams={2}",
                activity, exitCallBack, customParams));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel channel : xgChannels) {
                channel.exit(activity, new ExitCallBackWrapper(
                        exitCallBack, getDataMonitor()), customParams);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to exit. activity={0}, exitCallBack={1}, customParams={2}",
                activity, exitCallBack, customParams));
    }

    /**
     * Prepends the app id from XGInfo as the first argument, so the web API receives (appId, s,
     * callback). The ByMobile and ByUid variants below do the same with a different method name.
     */
    @Override
    public void getBindInfo(String s, QueryMobileInfoCallBack queryMobileInfoCallBack) {
        try {
            String xgAppId = XGInfo.getXGAppId();
            Class<?> xgBindMobilClazz = getClass().getClassLoader().loadClass("com.syverio.client.webapi.XGBindMobile");
            Object instance = xgBindMobilClazz.newInstance();
            Method bindMobile = xgBindMobilClazz.getMethod("getBindInfo", String.class, String.class, QueryMobileInfoCallBack.class);
            ResponseInfo responseInfo = (ResponseInfo) bindMobile.invoke(instance, xgAppId, s, queryMobileInfoCallBack);
        } catch (Exception e) {
            XGLog.e("Error occured when get bind info", e);
        }
    }

    /**
     * Same reflective call as getBindInfo, naming getBindInfoByMobile; failures are only logged.
     */
    @Override
    public void getBindInfoByMobile(String s, QueryMobileInfoCallBack queryMobileInfoCallBack) {
        try {
            String xgAppId = XGInfo.getXGAppId();
            Class<?> xgBindMobilClazz = getClass().getClassLoader().loadClass("com.syverio.client.webapi.XGBindMobile");
            Object instance = xgBindMobilClazz.newInstance();
            Method bindMobile = xgBindMobilClazz.getMethod("getBindInfoByMobile", String.class, String.class, QueryMobileInfoCallBack.class);
            ResponseInfo responseInfo = (ResponseInfo) bindMobile.invoke(instance, xgAppId, s, queryMobileInfoCallBack);
        } catch (Exception e) {
            XGLog.e("Error occured when get bind info by mobile", e);
        }
    }

    /**
     * Same reflective call as getBindInfo, naming getBindInfoByUid; failures are only logged.
     */
    @Override
    public void getBindInfoByUid(String s, QueryMobileInfoCallBack queryMobileInfoCallBack) {
        try {
            String xgAppId = XGInfo.getXGAppId();
            Class<?> xgBindMobilClazz = getClass().getClassLoader().loadClass("com.syverio.client.webapi.XGBindMobile");
            Object instance = xgBindMobilClazz.newInstance();
            Method bindMobile = xgBindMobilClazz.getMethod("getBindInfoByUid", String.class, String.class, QueryMobileInfoCallBack.class);
            ResponseInfo responseInfo = (ResponseInfo) bindMobile.invoke(instance, xgAppId, s, queryMobileInfoCallBack);
        } catch (Exception e) {
            XGLog.e("Error occured when get bind info by uid", e);
        }
    }

    /**
     * Returns whatever XGChannelUtil reports for the packaged channel ids, possibly null;
     * hasPackedChannel relies on that null.
     */
    @Override
    public String getChannelId() {
        XGLog.d("begin to getChannelId.");
        String channelId = XGChannelUtil.getPackageChannelIds();
        XGLog.d(MessageFormat.format(
                "end to getChannelId. channelId={0}", channelId));
        return channelId;
    }

    /**
     * Package-private accessor used by every channel loop in this class; each call asks SDKFactory
     * again, so any loop sees SDKFactory's current list.
     */
    List<XGChannel> getChannels() {
        return SDKFactory.getSDKs();
    }

    /**
     * Returns null both when no activity handler exists and when the lookup throws; callers cannot
     * tell the two apart.
     */
    @Override
    public String getToken() {
        XGLog.i("getToken");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                return messageActivityHandler.getDevicetoken();
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
        return null;
    }

    /**
     * Returns 0 when there is no login channel or the channel throws. On the channel path the
     * method returns early, so the end log line appears only in the fallback case.
     */
    @Override
    public int getUserState() {
        XGLog.d("begin to getUserState.");
        try {
            if (getLoginChannel() != null) {
                return getLoginChannel().getUserState();
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d("end to getUserState.");
        return 0;
    }

    /**
     * Plain getter for the field set by setXgGenericCallBack; this class does not read the value
     * itself.
     */
    public XGGenericCallBack getXgGenericCallBack() {
        return xgGenericCallBack;
    }

    /**
     * True whenever the channel id is non-null, so an empty string still counts as a packed
     * channel.
     */
    @Override
    public boolean hasPackedChannel() {
        return (getChannelId() != null);
    }

    /**
     * Public overload taking the activity and a callback; it calls initQuestionnaire(activity,
     * callback) on the service, whereas onCreate triggers the service's no-argument init.
     */
    @Override
    public void initQuestionnaire(Activity activity, QuestionnaireCallBack questionnaireCallBack) {
        XGQuestionnaire questionnaireService = null;
        try {
            questionnaireService = getQuestionnaireService();
            XGLog.d("[SYVERIO]initQuestionnaire questionnaireCallBack,questionnaireService is-->" + questionnaireService);
            if (questionnaireService != null) {
                questionnaireService.initQuestionnaire(activity, questionnaireCallBack);
            } else {
                XGLog.e("[SYVERIO]xgQuestionnaire, XG Questionnaire service is not available, please check if enabled questionnaire service before pack apk.");
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
    }

    /**
     * liveCreate runs on the activity before initRtmpUrl; both are skipped, with only an error
     * log, when the live service is absent.
     */
    @Override
    public void initXgLiveRtmpUrl(Activity activity, String imageUrl, int screenOrientation, XgLiveCallback xgLiveCallback) {

        try {
            XGLive xgLiveService = getXGLiveService();
            if (xgLiveService != null) {
                xgLiveService.liveCreate(activity);
                xgLiveService.initRtmpUrl(imageUrl, screenOrientation, xgLiveCallback);
            } else {
                XGLog.e("西瓜直播服务未开启,请开启后再重新打包。");
            }
        } catch (Exception e) {
            XGLog.e("西瓜直播初始化失败", e);
        }

    }

    /**
     * True as soon as one channel supports the method; false for no channels, no support or an
     * exception during the scan. callXGMethod uses the same per-channel test to pick its handler.
     */
    @Override
    public boolean isMethodSupport(String method) {
        XGLog.d(MessageFormat.format("begin to isMethodSupport. methodName={0}", method));
        boolean returnVal = false;
        try {
            List<XGChannel> channels = getChannels();
            for (XGChannel channel : channels) {
                if (channel.isMethodSupported(method)) {
                    returnVal = true;
                    break;
                }
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to isMethodSupport. methodName={0}, returnValue={1}",
                method, returnVal));
        return returnVal;
    }

    /**
     * Returns null, not an empty list, when there is no handler or the call throws, so callers
     * must null-check.
     */
    @Override
    public List<String> listTag() {
        XGLog.i("listTag");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                return messageActivityHandler.listTag();
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
        return null;
    }

    /**
     * The data monitor is told first, in its own try, so its record is made even when the login
     * channel is missing or fails. Only the login channel performs the login.
     */
    @Override
    public void login(Activity activity, String customParams) {
        XGLog.d(MessageFormat.format(
                "begin to login. activity={0}, customParams={1}", activity,
                customParams));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.login(activity, customParams);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        try {
            XGChannel xgChannel = getLoginChannel();
            if (xgChannel != null) {
                xgChannel.login(activity, customParams);
            } else {
                XGLog.i("can not find SYVERIO channel implement, please check if your main activity is inherited from SYVERIO activity or call SYVERIO application lifecyle interfaces(such as onCreate, onStart and etc.)");
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to login. activity={0}, customParams={1}", activity,
                customParams));
    }

    /**
     * The login channel is called directly; if it is absent the call throws inside the try and
     * only the log records it. The logout event is posted either way.
     */
    @Override
    public void logout(Activity activity, String customParams) {
        XGLog.d(MessageFormat.format(
                "begin to logout. activity={0}, customParams={1}", activity,
                customParams));
        try {
            getLoginChannel().logout(activity, customParams);
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance()
                .post(new XGPlayerLogoutEvent(customParams, null));
        XGLog.d(MessageFormat.format(
                "end to logout. activity={0}, customParams={1}", activity,
                customParams));
    }

    /**
     * Channels, then data monitor, then live service share one try, so an exception from a channel
     * skips the remaining channels, the monitor and the live service. The ON_ACTIVITY_RESULT event
     * is posted afterwards regardless.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        XGLog.d(MessageFormat
                .format("begin to onactivityresult. activity={0},requestCode={1},resultCode={2},data={3}",
                        activity, requestCode, resultCode, data));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel xgChannel : xgChannels) {
                xgChannel
                        .onActivityResult(activity, requestCode, resultCode, data);
            }
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onActivityResult(activity, requestCode, resultCode, data);
            }
            onLiveActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance().post(
                new XGActivityLifeEvent(
                        XGActivityLifeEvent.XGActivityLifeType.ON_ACTIVITY_RESULT,
                        activity));
        XGLog.d(MessageFormat
                .format("end to onactivityresult. activity={0},requestCode={1},resultCode={2},data={3}",
                        activity, requestCode, resultCode, data));
    }

    /**
     * Stops at the first channel that returns true and reports true; the data monitor is still
     * notified afterwards. Unlike onActivityResult, the live service is not given the result here.
     */
    @Override
    public boolean onActivityResultWithPropagationStopRet(Activity activity,
                                                          int requestCode, int resultCode, Intent data) {
        XGLog.d(MessageFormat
                .format("begin to onActivityResultWithPropagationStopRet. activity={0},requestCode={1},resultCode={2},data={3}",
                        activity, requestCode, resultCode, data));
        boolean returnVal = false;
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel xgChannel : xgChannels) {
                if (xgChannel.onActivityResultWithPropagationStopRet(activity,
                        requestCode, resultCode, data)) {
                    returnVal = true;
                    break;
                }
            }
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onActivityResult(activity, requestCode, resultCode, data);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance().post(
                new XGActivityLifeEvent(
                        XGActivityLifeEvent.XGActivityLifeType.ON_ACTIVITY_RESULT,
                        activity));
        XGLog.d(MessageFormat
                .format("end to onActivityResultWithPropagationStopRet. activity={0},requestCode={1},resultCode={2},data={3}",
                        activity, requestCode, resultCode, data));
        return returnVal;
    }

    /**
     * Does nothing outside the main process. The watchdog brackets the work, default events are
     * registered before anything is posted, and the ATTACH_BASE_CONTEXT event is posted after the
     * loading block even when that block failed.
     */
    @Override
    public void onApplicationAttachBaseContext(Context context) {
        if (isForegroundProcess(context)) {
            XGWatchDog
                    .onStart(XGAPI.XG_ApplicationAttachBaseContext);
            XGLog.d(MessageFormat.format(
                    "begin to onApplicationAttachBaseContext. context={0}",
                    context));

            XGEventBus.instance().registerDefaultXGEvent();

            try {
                // Placed ahead of getChannels so the loop below reads SDKFactory's list after
                // loading; if load throws, no channel and no data monitor see this callback.
                SDKFactory.load(context);
                List<XGChannel> xgChannels = getChannels();
                for (XGChannel xgChannel : xgChannels) {
                    xgChannel.onApplicationAttachBaseContext(context);
                }
                XGDataMonitor dataMonitor = getDataMonitor();
                if (dataMonitor != null) {
                    dataMonitor.onApplicationAttachBaseContext(context);
                }
            } catch (Exception e) {
                XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
            }

            XGWatchDog
                    .onEnd(XGAPI.XG_ApplicationAttachBaseContext);
            XGEventBus
                    .instance()
                    .post(new XGApplicationLifeEvent(
                            XGApplicationLifeType.ATTACH_BASE_CONTEXT, context));
            XGLog.d(MessageFormat.format("end to onApplicationAttachBaseContext. context={0}", context));
        }
    }

    /**
     * Splits by process: the ':channel' side process, when it is not the main one, only sets up
     * message push. Every other process, including other side processes, takes the full path
     * below.
     */
    @Override
    public void onApplicationCreate(Context context) {
        XGLog.i("packageName is: " + context.getPackageName() + "; processName is" + getCurProcessName(context));
        if (!isForegroundProcess(context) && isUmengChannelProcess(context)) {
            XGLog.i("background packageName is: " + context.getPackageName() + "; background processName is" + getCurProcessName(context));
            initMessagePushConfig(context);
        } else{
            XGWatchDog.onStart(XGAPI.XG_ApplicationCreate);
            XGLog.d(MessageFormat.format("begin to onApplicationCreate. context={0}", context));

            try {
                XGDataMonitor dataMonitor = getDataMonitor();
                if (dataMonitor != null) {
                    dataMonitor.onApplicationCreate(context);
                }
            } catch (Exception e) {
                XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
            }

            try {
                // The wrapper is attached before the channel's onApplicationCreate so any user
                // callback the channel raises during its own creation already has a target. Pay
                // channels are created next; a channel listed as both login and pay channel is
                // called twice, and a channel that is neither gets no call here.
                if (getLoginChannel() != null) {
                    getLoginChannel().setUserCallBack(userCallbackWrapper);
                    getLoginChannel().onApplicationCreate(context);
                }
                List<XGChannel> payChannels = getPayChannels();
                for (XGChannel channel : payChannels) {
                    channel.onApplicationCreate(context);
                }
            } catch (Exception e) {
                XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
            }

            XGLog.d(MessageFormat.format("end to onApplicationCreate. context={0}", context));

            XGWatchDog.onEnd(XGAPI.XG_ApplicationCreate);

            // This cast and call sit outside any try, so a context that is not the Application, or
            // a failure inside MessageHandler, reaches the caller and the statistics registration
            // and ON_CREATE event below do not happen.
            MessageHandler.getInstance().configInApplication((android.app.Application) context);

            XGEventBus.instance().registerXGMiStatisticAgent();

            XGEventBus.instance().post(new XGApplicationLifeEvent(XGApplicationLifeType.ON_CREATE, context));
        }
    }

    /**
     * Main process only; every channel is told, and the watchdog end and ON_TERMINATE event follow
     * even if a channel threw.
     */
    @Override
    public void onApplicationTerminate(Context context) {
        if (isForegroundProcess(context)) {
            XGWatchDog.onStart(XGAPI.XG_ApplicationTerminate);
            XGLog.d(MessageFormat.format("begin to onApplicationTerminate. context={0}", context));

            try {
                List<XGChannel> xgChannels = getChannels();
                for (XGChannel xgChannel : xgChannels) {
                    xgChannel.onApplicationTerminate(context);
                }
            } catch (Exception e) {
                XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
            }

            XGWatchDog.onEnd(XGAPI.XG_ApplicationTerminate);

            XGEventBus.instance().post(
                    new XGApplicationLifeEvent(XGApplicationLifeType.ON_TERMINATE, context));
            XGLog.d(MessageFormat.format(
                    "end to onApplicationTerminate. context={0}", context));
        }
    }

    /**
     * Every channel receives the back press; nothing here reports whether one consumed it, unlike
     * onKeyDown.
     */
    @Override
    public void onBackPressed(Activity activity) {
        XGLog.d(MessageFormat.format(
                "begin to onBackPressed. activity={0}", activity));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel xgChannel : xgChannels) {
                xgChannel.onBackPressed(activity);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to onBackPressed. activity={0}", activity));
    }

    /**
     * Forwarded only to the data monitor; channels are not told of announcements.
     */
    @Override
    public void onCloseAnnouncement() {
        XGLog.d("begin to onCloseAnnouncement.");
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onCloseAnnouncement();
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d("end to onCloseAnnouncement.");
    }

    /**
     * All channels are told in order; the ON_CONFIG_CHANGED event is posted even if one of them
     * threw.
     */
    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        XGLog.d(MessageFormat.format(
                "begin to onConfigurationChanged. activity={0}, newConfig={1}", activity,
                newConfig));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel xgChannel : xgChannels) {
                xgChannel.onConfigurationChanged(activity, newConfig);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus
                .instance()
                .post(new XGActivityLifeEvent(
                        XGActivityLifeType.ON_CONFIG_CHANGED, activity));
        XGLog.d(MessageFormat.format(
                "end to onConfigurationChanged. activity={0}, newConfig={1}", activity,
                newConfig));
    }

    /**
     * Order: data monitor, then channels, then share and questionnaire setup, then
     * MessageHandler's activity setup, the ON_CREATE event and the update proxy. The last three
     * are outside any try, so an exception there reaches the caller and skips whatever follows it.
     */
    @Override
    public void onCreate(Activity activity) {
        XGLog.d(MessageFormat.format("begin to onCreate. activity={0}", activity));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onCreate(activity);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        try {
            XGLog.i("***********syverio version is 2.2.14");
            // An empty channel list only logs an error; onCreate still goes on to the service
            // setup below.
            if (getChannels().isEmpty()) {
                XGLog.e("未发现任何渠道实现,请检查AndroidManifest.xml文件中Application是否已经参考西瓜文档进行配置");
            } else {
                List<XGChannel> xgChannels = getChannels();
                for (XGChannel xgChannel : xgChannels) {
                    xgChannel.onCreate(activity);
                }
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        shareInit(activity);
        initQuestionnaire();
        MessageHandler.getInstance().configInActivity(activity);
        XGEventBus
                .instance()
                .post(new XGActivityLifeEvent(XGActivityLifeType.ON_CREATE,
                        activity));

        SYVERIOUpdateProxy.init(activity);

        XGLog.d(MessageFormat.format("end to onCreate. activity={0}", activity));
    }

    /**
     * Only the login channel hears about the new role; the create event is posted even when there
     * is no login channel.
     */
    @Override
    public void onCreateRole(RoleInfo roleInfo) {
        XGLog.d(MessageFormat.format(
                "begin to onCreateRole. roleInfo={0}", roleInfo));
        try {
            if (getLoginChannel() != null) {
                getLoginChannel().onCreateRole(roleInfo);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance()
                .post(new XGPlayerCreateEvent(roleInfo));
        XGLog.d(MessageFormat.format(
                "end to onCreateRole. roleInfo={0}", roleInfo));
    }

    /**
     * Channels, monitor and live teardown share one try, so a channel failure also skips the
     * monitor and live cleanup; the ON_DESTORY event still posts.
     */
    @Override
    public void onDestroy(Activity activity) {
        XGLog.d(MessageFormat
                .format("begin to onDestroy. activity={0}", activity));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel xgChannel : xgChannels) {
                xgChannel.onDestroy(activity);
            }
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onDestroy(activity);
            }
            onLiveDestroy();
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance()
                .post(new XGActivityLifeEvent(
                        XGActivityLifeEvent.XGActivityLifeType.ON_DESTORY,
                        activity));
        XGLog.d(MessageFormat
                .format("end to onDestroy. activity={0}", activity));
    }

    /**
     * The login channel, the data monitor (with an empty extra string) and the questionnaire see
     * the role first, in one shared try, so a failure early in that chain skips the rest of it.
     */
    @Override
    public void onEnterGame(RoleInfo roleInfo) {
        XGLog.d(MessageFormat.format(
                "begin to onEnterGame. roleInfo={0}", roleInfo));
        try {
            if (getLoginChannel() != null) {
                getLoginChannel().onEnterGame(roleInfo);
            }
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onEnterGame(roleInfo, "");
            }
            refreshQuestionnaireRoleInfo(roleInfo);
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }

        XGLog.i("Android_startXGMsgPush");
        try {
            // Push is started for roleInfo.getUid() only when MessageHandler already has an
            // activity handler; a null roleInfo throws here and is only logged, and the enter-game
            // event still posts.
            if (null != MessageHandler.getInstance().getActivityHandler()) {
                MessageHandler.getInstance().startXGMsgPush(roleInfo.getUid());
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }

        XGEventBus.instance()
                .post(new XGPlayerEnterGameEvent(roleInfo));
        XGLog.d(MessageFormat.format(
                "end to onEnterGame. roleInfo={0}", roleInfo));
    }

    /**
     * Forwarded unchanged to the data monitor; no channel is involved and no event is posted.
     */
    @Override
    public void onEvent(RoleInfo roleInfo, String eventID, String label,
                        int value, JSONObject eventExtraMap) {
        XGLog.d(MessageFormat
                .format("begin to onEvent. roleInfo={0}, eventId={1}, eventCatalog={2}, eventVal={3}, eventBody={4}",
                        roleInfo, eventID, label, value, eventExtraMap));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onEvent(roleInfo, eventID, label, value, eventExtraMap);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat
                .format("end to onEvent. roleInfo={0}, eventId={1}, eventCatalog={2}, eventVal={3}, eventBody={4}",
                        roleInfo, eventID, label, value, eventExtraMap));
    }

    /**
     * Monitor-only hook, like onGameLoadResource and the announcement hooks.
     */
    @Override
    public void onGameLoadConfig() {
        XGLog.d("begin to onGameLoadConfig.");
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onGameLoadConfig();
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d("end to onGameLoadConfig.");
    }

    @Override
    public void onGameLoadResource() {
        XGLog.d("begin to onGameLoadResource.");
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onGameLoadResource();
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d("end to onGameLoadResource.");
    }

    /**
     * Returns true as soon as one channel consumes the key and stops there, so later channels
     * never see that event; false if none consumes it or one throws.
     */
    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        XGLog.d("begin to onKeyDown.");
        boolean returnValue = false;
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel channel : xgChannels) {
                if (channel.onKeyDown(activity, keyCode, event)) {
                    returnValue = true;
                    break;
                }
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d("end to onKeyDown.");
        return returnValue;
    }

    /**
     * The data monitor takes missionName before missionID, the reverse of this method's parameter
     * order; onMissionFail and onMissionSuccess pass them the same way.
     */
    @Override
    public void onMissionBegin(RoleInfo roleInfo, String missionID,
                               String missionName, int type, int taskId, String recordId) {
        XGLog.d(MessageFormat
                .format("begin to onMissionBegin. roleInfo={0}, missionId={1}, missionName={2}, doMissionTimes={3}, roleCurrentPower={4}, customParams={5}",
                        roleInfo, missionID, missionName, type, taskId,
                        recordId));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onMissionBegin(roleInfo, missionName, missionID,
                        type, taskId, recordId);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat
                .format("end to onMissionBegin. roleInfo={0}, missionId={1}, missionName={2}, doMissionTimes={3}, roleCurrentPower={4}, customParams={5}",
                        roleInfo, missionID, missionName, type, taskId,
                        recordId));
    }

    /**
     * Same argument order as onMissionBegin; monitor only.
     */
    @Override
    public void onMissionFail(RoleInfo roleInfo, String missionID,
                              String missionName, int type, int taskId, String recordId) {
        XGLog.d(MessageFormat
                .format("begin to onMissionFail. roleInfo={0}, missionId={1}, missionName={2}, doMissionTimes={3}, roleCurrentPower={4}, customParams={5}",
                        roleInfo, missionID, missionName, type, taskId,
                        recordId));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onMissionFail(roleInfo, missionName, missionID,
                        type, taskId, recordId);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat
                .format("end to onMissionFail. roleInfo={0}, missionId={1}, missionName={2}, doMissionTimes={3}, roleCurrentPower={4}, customParams={5}",
                        roleInfo, missionID, missionName, type, taskId,
                        recordId));
    }

    /**
     * Same argument order as onMissionBegin; monitor only.
     */
    @Override
    public void onMissionSuccess(RoleInfo roleInfo, String missionID,
                                 String missionName, int type, int taskId, String recordId) {
        XGLog.d(MessageFormat
                .format("begin to onMissionSuccess. roleInfo={0}, missionId={1}, missionName={2}, doMissionTimes={3}, roleCurrentPower={4}, customParams={5}",
                        roleInfo, missionID, missionName, type, taskId,
                        recordId));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onMissionSuccess(roleInfo, missionName, missionID,
                        type, taskId, recordId);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat
                .format("end to onMissionSuccess. roleInfo={0}, missionId={1}, missionName={2}, doMissionTimes={3}, roleCurrentPower={4}, customParams={5}",
                        roleInfo, missionID, missionName, type, taskId,
                        recordId));
    }

    /**
     * Channels, then monitor, in one try; the ON_NEW_INTENT event is posted afterwards regardless.
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        XGLog.d(MessageFormat
                .format("begin to onNewIntent. activity={0},intent={1}",
                        activity, intent));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel channel : xgChannels) {
                channel.onNewIntent(activity, intent);
            }
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onNewIntent(activity, intent);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance().post(
                new XGActivityLifeEvent(
                        XGActivityLifeEvent.XGActivityLifeType.ON_NEW_INTENT,
                        activity));
        XGLog.d(MessageFormat
                .format("end to onNewIntent. activity={0},intent={1}",
                        activity, intent));
    }

    /**
     * Forwarded only to the data monitor.
     */
    @Override
    public void onNewUserMission(RoleInfo roleInfo) {
        XGLog.d(MessageFormat.format(
                "begin to onNewUserMission. roleInfo={0}", roleInfo));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onNewUserMission(roleInfo);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to onNewUserMission. roleInfo={0}", roleInfo));
    }

    @Override
    public void onOpenAnnouncement() {
        XGLog.d("begin to onOpenAnnouncement.");
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onOpenAnnouncement();
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d("end to onOpenAnnouncement.");
    }

    /**
     * Channels, then monitor, in one try, so a channel failure also skips the monitor; the
     * ON_PAUSE event still posts.
     */
    @Override
    public void onPause(Activity activity) {
        XGLog.d(MessageFormat.format(
                "begin to onPause. activity={0}", activity));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel channel : xgChannels) {
                channel.onPause(activity);
            }
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onPause(activity);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance()
                .post(new XGActivityLifeEvent(
                        XGActivityLifeEvent.XGActivityLifeType.ON_PAUSE,
                        activity));
        XGLog.d(MessageFormat.format(
                "end to onPause. activity={0}", activity));
    }

    /**
     * payInfo.toString() in the log runs outside any try, so payInfo must be non-null; a null
     * throws to the caller before the monitor is told or the finish event is posted.
     */
    @Override
    public void onPayFinish(PayInfo payInfo) {
        XGLog.d(MessageFormat.format(
                "begin to onPayFinish. payInfo={0}", payInfo.toString()));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onPayFinish(payInfo);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance().post(new XGPlayerOnPayFinishEvent(payInfo, null));
        XGLog.d(MessageFormat.format(
                "end to onPayFinish. payInfo={0}", payInfo.toString()));
    }

    /**
     * Forwarded unchanged to the data monitor's private variant; no channel is involved.
     */
    @Override
    public void onPrivateFunCodeUse(RoleInfo roleInfo, String funCode,
                                    String funCodeDesc, String type, String shopType) {
        XGLog.d(MessageFormat
                .format("begin to onPublicFunCodeUse. roleInfo={0} funCode={1} funCodeDesc={2} funCodeType={3} funCodeBatchId=",
                        roleInfo, funCode, funCodeDesc, type, shopType));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onPrivateFunCodeUse(roleInfo, funCode, funCodeDesc, type, shopType);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat
                .format("end to onPublicFunCodeUse. roleInfo={0} funCode={1} funCodeDesc={2} funCodeType={3} funCodeBatchId=",
                        roleInfo, funCode, funCodeDesc, type, shopType));
    }

    /**
     * Forwarded unchanged to the data monitor's public variant; no channel is involved.
     */
    @Override
    public void onPublicFunCodeUse(RoleInfo roleInfo, String funCode,
                                   String funCodeDesc, String type, String shopType) {
        XGLog.d(MessageFormat
                .format("begin to onPublicFunCodeUse. roleInfo={0} funCode={1} funCodeDesc={2} funCodeType={3} funCodeBatchId=",
                        roleInfo, funCode, funCodeDesc, type, shopType));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onPublicFunCodeUse(roleInfo, funCode, funCodeDesc, type, shopType);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat
                .format("end to onPublicFunCodeUse. roleInfo={0} funCode={1} funCodeDesc={2} funCodeType={3} funCodeBatchId=",
                        roleInfo, funCode, funCodeDesc, type, shopType));
    }

    /**
     * pushInfo.toString() in the log is outside the try, so pushInfo must be non-null; the message
     * goes only to the data monitor and no event is posted.
     */
    @Override
    public void onPushMessage(PushInfo pushInfo) {
        XGLog.d(MessageFormat.format(
                "begin to onPushMessage. pushInfo={0}", pushInfo.toString()));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onPushMessage(pushInfo);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to onPushMessage. payInfo={0}", pushInfo.toString()));
    }

    /**
     * Every channel gets the permission result; the posted event carries only the activity, not
     * the request code or grants.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {
        XGLog.d(MessageFormat
                .format("begin to onRequestPermissionsResult. requestCode={0},permissions={2},grantResults={3}",
                        requestCode, permissions, grantResults));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel xgChannel : xgChannels) {
                xgChannel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance().post(
                new XGActivityLifeEvent(
                        XGActivityLifeType.ON_REQUEST_PERMISSIONS_RESULT,
                        activity));
        XGLog.d(MessageFormat
                .format("end to onRequestPermissionsResult. requestCode={0},permissions={2},grantResults={3}",
                        requestCode, permissions, grantResults));
    }

    /**
     * Channels, then monitor, in one try; the ON_RESTART event is posted regardless.
     */
    @Override
    public void onRestart(Activity activity) {
        XGLog.d(MessageFormat
                .format("begin to onRestart. activity={0}", activity));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel channel : xgChannels) {
                channel.onRestart(activity);
            }
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onRestart(activity);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance()
                .post(new XGActivityLifeEvent(
                        XGActivityLifeEvent.XGActivityLifeType.ON_RESTART,
                        activity));
        XGLog.d(MessageFormat
                .format("end to onRestart. activity={0}", activity));
    }

    /**
     * Channels, then monitor, in one try; the ON_RESUME event is posted regardless.
     */
    @Override
    public void onResume(Activity activity) {
        XGLog.d(MessageFormat
                .format("begin to onResume. activity={0}", activity));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel channel : xgChannels) {
                channel.onResume(activity);
            }
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onResume(activity);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance()
                .post(new XGActivityLifeEvent(
                        XGActivityLifeEvent.XGActivityLifeType.ON_RESUME,
                        activity));
        XGLog.d(MessageFormat
                .format("end to onResume. activity={0}", activity));
    }

    /**
     * Login channel and monitor share one try, so a failing login channel also skips the monitor;
     * the level-up event posts in every case.
     */
    @Override
    public void onRoleLevelup(RoleInfo roleInfo) {
        XGLog.d(MessageFormat.format(
                "begin to onRoleLevelup. roleInfo={0}", roleInfo));
        try {
            if (getLoginChannel() != null) {
                getLoginChannel().onRoleLevelup(roleInfo);
            }
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onRoleLevelUp(roleInfo, "");
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance()
                .post(new XGPlayerLevelUpEvent(roleInfo));
        XGLog.d(MessageFormat.format(
                "end to onRoleLevelup. roleInfo={0}", roleInfo));
    }

    /**
     * Only channels take part; unlike most lifecycle hooks, neither the data monitor nor the event
     * bus is involved.
     */
    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        XGLog.d(MessageFormat.format(
                "begin to onSaveInstanceState. activity={0}, outState={1}", activity,
                outState));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel channel : xgChannels) {
                channel.onSaveInstanceState(activity, outState);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to onSaveInstanceState. activity={0}, outState={1}", activity,
                outState));
    }

    /**
     * Channels and monitor run first, and XGInfo is then filled with device and app facts in the
     * same try, so a channel failure leaves them unset for this call.
     */
    @Override
    public void onStart(Activity activity) {
        XGLog.d(MessageFormat
                .format("begin to onStart. activity={0}", activity));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel channel : xgChannels) {
                channel.onStart(activity);
            }

            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onStart(activity);
            }

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Screen size is stored as width*height in pixels; a 1080 by 1920 display gives
            // '1080*1920'.
            XGInfo.setScreenSize(dm.widthPixels + "*" + dm.heightPixels);
            XGInfo.setPackageName(activity.getPackageName());
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            XGInfo.setAppVersion(packageInfo.versionName);
            // The numeric version code is stored as text, e.g. 42 becomes '42'.
            XGInfo.setAppVersionCode(String.valueOf(packageInfo.versionCode));
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance()
                .post(new XGActivityLifeEvent(
                        XGActivityLifeEvent.XGActivityLifeType.ON_START,
                        activity));
        XGLog.d(MessageFormat
                .format("end to onStart. activity={0}", activity));
    }

    @Override
    public void onStop(Activity activity) {
        XGLog.d(MessageFormat
                .format("begin to onStop. activity={0}", activity));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel channel : xgChannels) {
                channel.onStop(activity);
            }
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onStop(activity);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance()
                .post(new XGActivityLifeEvent(
                        XGActivityLifeEvent.XGActivityLifeType.ON_STOP,
                        activity));
        XGLog.d(MessageFormat.format("end to onStop. activity={0}", activity));
    }

    /**
     * Forwarded unchanged to the data monitor.
     */
    @Override
    public void onVirtualCurrencyConsume(RoleInfo roleInfo, int currencyAmount,
                                         String currencyType, int virtualCurrencyBalance, String itemName,
                                         int itemCount, String itemType) {
        XGLog.d(MessageFormat
                .format("begin to onVirtualCurrencyConsume. roleInfo={0}, amount={1}, virtualCurrencyType={2}, virtualCurrencyTotal={3}, itemName={4}, itemNum={5}, itemType={6}",
                        roleInfo, currencyAmount, currencyType,
                        virtualCurrencyBalance, itemName, itemCount, itemType));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onVirtualCurrencyConsume(roleInfo, currencyAmount,
                        currencyType, virtualCurrencyBalance, itemName,
                        itemCount, itemType);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat
                .format("end to onVirtualCurrencyConsume. roleInfo={0}, amount={1}, virtualCurrencyType={2}, virtualCurrencyTotal={3}, itemName={4}, itemNum={5}, itemType={6}",
                        roleInfo, currencyAmount, currencyType,
                        virtualCurrencyBalance, itemName, itemCount, itemType));
    }

    /**
     * Forwarded unchanged to the data monitor; customParams is logged under the label gameTradeNo.
     */
    @Override
    public void onVirtualCurrencyPurchase(RoleInfo roleInfo, int currencyAmount,
                                          String currencyType, int virtualCurrencyBalance, String customParams) {
        XGLog.d(MessageFormat
                .format("begin to onVirtualCurrencyPurchase. roleInfo={0}, amount={1}, virtualCurrencyType={2}, virtualCurrencyTotal={3}, gameTradeNo={4}",
                        roleInfo, currencyAmount, currencyType,
                        virtualCurrencyBalance, customParams));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onVirtualCurrencyPurchase(roleInfo, currencyAmount, currencyType,
                        virtualCurrencyBalance, customParams);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat
                .format("end to onVirtualCurrencyPurchase. roleInfo={0}, amount={1}, virtualCurrencyType={2}, virtualCurrencyTotal={3}, gameTradeNo={4}",
                        roleInfo, currencyAmount, currencyType,
                        virtualCurrencyBalance, customParams));
    }

    /**
     * Forwarded unchanged to the data monitor with all seven values in this method's order.
     */
    @Override
    public void onVirtualCurrencyReward(RoleInfo roleInfo, int currencyAmount,
                                        String currencyType, int virtualCurrencyBalance, String itemName,
                                        String reason, String customParams) {
        XGLog.d(MessageFormat
                .format("begin to onVirtualCurrencyReward. roleInfo={0}, amount={1}, virtualCurrencyType={2}, virtualCurrencyTotal={3}, gainChannel={4}, gainChannelType={5}, gameTradeNo={6}",
                        roleInfo, currencyAmount, currencyType,
                        virtualCurrencyBalance, itemName, reason, customParams));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onVirtualCurrencyReward(roleInfo, currencyAmount,
                        currencyType, virtualCurrencyBalance, itemName,
                        reason, customParams);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat
                .format("end to to onVirtualCurrencyReward. roleInfo={0}, amount={1}, virtualCurrencyType={2}, virtualCurrencyTotal={3}, gainChannel={4}, gainChannelType={5}, gameTradeNo={6}",
                        roleInfo, currencyAmount, currencyType,
                        virtualCurrencyBalance, itemName, reason, customParams));
    }

    /**
     * Only the login channel opens its user center; with none the call ends after the begin log.
     */
    @Override
    public void openUserCenter(Activity activity, String customParams) {
        XGLog.d(MessageFormat.format(
                "begin to openUserCenter. activity={0}, customParams={1}",
                activity, customParams));
        try {
            if (getLoginChannel() != null) {
                getLoginChannel().openUserCenter(activity, customParams);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to openUserCenter. activity={0}, customParams={1}",
                activity, customParams));
    }

    /**
     * Extras are filled before the target class is resolved; if XGWebActivity cannot be loaded the
     * method logs and returns without starting anything. startActivity itself is outside the try,
     * so its failures reach the caller.
     */
    @Override
    public void openWebActivity(Context context, String uid,
                                String activityType, String roleId, String zoneId,
                                String serverId) {
        Intent intent = new Intent();
        intent.putExtra("activityType", activityType);
        intent.putExtra("roleId", roleId);
        intent.putExtra("zoneId", zoneId);
        intent.putExtra("serverId", serverId);
        intent.putExtra("uid", uid);
        try {
            Class<?> clazz = getClass().getClassLoader().loadClass(
                    "com.syverio.client.webactivity.XGWebActivity");
            intent.setClass(context, clazz);
        } catch (ClassNotFoundException e) {
            XGLog.e("com.syverio.client.webactivity.XGWebActivity 未找到, 活动服务不可用");
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Passes level, mission id and uid straight through; an absent questionnaire service only logs
     * an error.
     */
    @Override
    public void openXgQuestionnaire(Activity activity, int roleLevel,
                                    int missionId, String uid) {
        XGQuestionnaire questionnaireService = null;
        try {
            questionnaireService = getQuestionnaireService();
            if (questionnaireService != null) {
                XGLog.d("[SYVERIO]xgQuestionnaire");
                questionnaireService.openXgQuestionnaire(activity, roleLevel,
                        missionId, uid);
            } else {
                XGLog.e("[SYVERIO]xgQuestionnaire, XG Questionnaire service is not available, please check if enabled questionnaire service before pack apk.");
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
    }

    /**
     * Needs an activity, unlike xgShare, which calls the service without one; an absent share
     * service only logs an error.
     */
    @Override
    public void openXgShare(Activity activity, ShareInfo shareInfo,
                            ShareCallBack shareCallBack) {
        XGShare shareService = null;
        try {
            shareService = getShareService();
            if (shareService != null) {
                XGLog.d("[SYVERIO]xgShare, xgShare is: " + shareInfo);
                shareService.openXgShare(activity, shareInfo, shareCallBack);
            } else {
                XGLog.e("[SYVERIO]xgShare, XG share service is not available, please check if enabled share service before pack apk.");
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
    }

    /**
     * The monitor records the attempt first, in its own try, so it is recorded even when no pay
     * channel exists.
     */
    @Override
    public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
        XGLog.d(MessageFormat.format(
                "begin to pay. activity={0}, payInfo={1}, payCallBack={2}",
                activity, payInfo, payCallBack));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.onPay(activity, payInfo, null);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        try {
            List<XGChannel> payChannels = getPayChannels();
            // The route depends on the pay channel count: none only logs; exactly one is called
            // directly; two or more go together to SDKFactory's pay service. In both paying
            // branches the game's callback is wrapped with the data monitor, and the pay event
            // posts whether or not a channel was found.
            if (payChannels.size() == 0) {
                XGLog.e("未找到支付渠道的实现，请确保西瓜SDK成功初始化。");
            } else if (payChannels.size() == 1) {
                PayCallBackWrapper payCallBackWrapper = new PayCallBackWrapper(payCallBack, getDataMonitor());
                payChannels.get(0).pay(activity, payInfo,
                        payCallBackWrapper);
            } else {
                PayCallBackWrapper payCallBackWrapper = new PayCallBackWrapper(payCallBack, getDataMonitor());
                SDKFactory.getXGPay().pay(activity, payInfo,
                        payCallBackWrapper, payChannels);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance().post(new XGPlayerPayEvent(payInfo, null));
        XGLog.d(MessageFormat.format(
                "end to pay. activity={0}, payInfo={1}, payCallBack={2}",
                activity, payInfo, payCallBack));
    }

    /**
     * Arguments are passed straight through; the debug line labels them differently from their
     * parameter names.
     */
    @Override
    public void refreshQuestionnaire(RoleInfo roleInfo, String uid,
                                     String answer, String questionnaireId) {
        XGQuestionnaire questionnaireService = null;
        try {
            questionnaireService = getQuestionnaireService();
            if (questionnaireService != null) {
                XGLog.d("[SYVERIO]questionnaireService, roleInfo/missionId/missionName/customParams is: "
                        + roleInfo + "/" + uid + "/" + answer + "/" + questionnaireId);
                questionnaireService.refreshQuestionnaire(roleInfo, uid,
                        answer, questionnaireId);
            } else {
                XGLog.e("[SYVERIO]questionnaireService, XG questionnaire service is not available, please check if enabled questionnaire service before pack apk.");
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
    }

    /**
     * Same service checks as refreshQuestionnaire, with the quest details bundled in a QuestInfo.
     */
    @Override
    public void refreshQuestionnaireByQuestInfo(RoleInfo roleInfo,
                                                QuestInfo questInfo) {
        XGQuestionnaire questionnaireService = null;
        try {
            questionnaireService = getQuestionnaireService();
            if (questionnaireService != null) {
                XGLog.d("[SYVERIO]questionnaireService, roleInfo/questInfo is: "
                        + roleInfo + "/" + questInfo);
                questionnaireService.refreshQuestionnaireByQuestInfo(roleInfo,
                        questInfo);
            } else {
                XGLog.e("[SYVERIO]questionnaireService, XG questionnaire service is not available, please check if enabled questionnaire service before pack apk.");
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
    }

    /**
     * Every channel releases its resources; the release event posts even if one of them threw.
     */
    @Override
    public void releaseResource(Activity activity, String customParams) {
        XGLog.d(MessageFormat.format(
                "begin to releaseResource. activity={0}, customParams={1}",
                activity, customParams));
        try {
            List<XGChannel> xgChannels = getChannels();
            for (XGChannel channel : xgChannels) {
                channel.releaseResource(activity, customParams);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance().post(
                new XGReleaseResourceEvent(customParams));
        XGLog.d(MessageFormat.format(
                "end to releaseResource. activity={0}, customParams={1}",
                activity, customParams));
    }

    /**
     * Same fallback as addAlias: false with no activity handler or on an exception.
     */
    @Override
    public boolean removeAlias(String alias, String type) {
        XGLog.i("removeAlias");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                return messageActivityHandler.removeAlias(alias, type);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
        return false;
    }

    /**
     * Same reflective pattern as bindMobile, naming sendCaptcha with (BindMobileInfo,
     * ActivityCallBack); the outcome reaches the caller only through the callback.
     */
    @Override
    public void sendCaptcha(BindMobileInfo baseParamEntity, ActivityCallBack activityCallBack) {
        try {
            Class<?> xgBindMobilClazz = getClass().getClassLoader().loadClass("com.syverio.client.webapi.XGBindMobile");
            Object instance = xgBindMobilClazz.newInstance();
            Method bindMobile = xgBindMobilClazz.getMethod("sendCaptcha", BindMobileInfo.class, ActivityCallBack.class);
            ResponseInfo responseInfo = (ResponseInfo) bindMobile.invoke(instance, baseParamEntity, activityCallBack);
        } catch (Exception e) {
            XGLog.e("Error occured when sending captcha", e);
        }
    }

    /**
     * Hours and minutes are passed through unchanged; no range check happens here.
     */
    @Override
    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        XGLog.i("setNoDisturbMode");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                messageActivityHandler.setNoDisturbMode(startHour, startMinute, endHour, endMinute);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
    }

    /**
     * The string is forwarded as given; what values it accepts is up to the activity handler.
     */
    @Override
    public void setNotificaitonOnForeground(String setOrNot) {
        XGLog.i("setNotificaitonOnForeground");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                messageActivityHandler.setNotificaitonOnForeground(setOrNot);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
    }

    /**
     * Forwarded only to the data monitor.
     */
    @Override
    public void setPingServer(String pingUrl) {
        XGLog.d(MessageFormat.format(
                "begin to setPingServer. host={0}", pingUrl));
        try {
            XGDataMonitor dataMonitor = getDataMonitor();
            if (dataMonitor != null) {
                dataMonitor.setPingServer(pingUrl);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to setPingServer. host={0}", pingUrl));
    }

    /**
     * Forwarded as given to the activity handler; dropped when none exists.
     */
    @Override
    public void setPushCheck(String setOrNot) {
        XGLog.i("setPushCheck");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                messageActivityHandler.setPushCheck(setOrNot);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
    }

    /**
     * Forwarded as given to the activity handler; dropped when none exists.
     */
    @Override
    public void setResourcePackageName(String resourcePackageName) {
        XGLog.i("setResourcePackageName");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                messageActivityHandler.setResourcePackageName(resourcePackageName);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
    }

    /**
     * Only swaps the callback inside the shared wrapper; the login channel keeps the same wrapper
     * object it received in onApplicationCreate.
     */
    @Override
    public void setUserCallBack(UserCallBack userCallBack) {
        XGLog.d(MessageFormat.format(
                "begin to setUserCallBack. userCallBack={0}", userCallBack));
        try {
            userCallbackWrapper.setUserCallBack(userCallBack);
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGLog.d(MessageFormat.format(
                "end to setUserCallBack. userCallBack={0}", userCallBack));
    }

    /**
     * Replaces the receiver for all dealWith* methods; passing null makes them log and drop
     * messages again.
     */
    @Override
    public void setXGMessageCallBack(MessageCallBack xgMessageCallBack) {
        XGLog.i("setXGMessageCallBack");
        callBack = xgMessageCallBack;
    }

    /**
     * Plain setter; callXGMethod does not read this field.
     */
    public void setXgGenericCallBack(XGGenericCallBack xgGenericCallBack) {
        this.xgGenericCallBack = xgGenericCallBack;
    }

    /**
     * Only the login channel switches; the switch event is posted even without one.
     */
    @Override
    public void switchAccount(Activity activity, String customParams) {
        XGLog.d(MessageFormat.format(
                "begin to switchAccount. activity={0}, customParams={1}",
                activity, customParams));
        try {
            if (getLoginChannel() != null) {
                getLoginChannel().switchAccount(activity, customParams);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
        XGEventBus.instance()
                .post(new XGPlayerSwitchAccountEvent(customParams, null));
        XGLog.d(MessageFormat.format(
                "end to switchAccount. activity={0}, customParams={1}",
                activity, customParams));
    }

    /**
     * Same fallback as addTag: false for a refused request, a missing handler or an exception.
     */
    @Override
    public boolean updateTag(String[] tag) {
        XGLog.i("updateTag");
        try {
            IMessageActivityHandler messageActivityHandler = MessageHandler.getInstance().getActivityHandler();
            if (null != messageActivityHandler) {
                return messageActivityHandler.updateTag(tag);
            }
        } catch (Exception e) {
            XGLog.e("unexpected exception", e);
        }
        return false;
    }

    /**
     * Adds the app id and channel id from XGInfo ahead of the caller's three text fields; skipped
     * with no error when the feedback service is absent.
     */
    @Override
    public void xgFeedBack(Activity activity, String contentTitle, String contentText, String facyTextField) {
        try {
            XGFeedback xgFeedback = getFeedback();
            if (xgFeedback != null) {
                XGLog.d("xgFeedback is not null");
                xgFeedback.showTakoFeedback(activity, XGInfo.getXGAppId(), XGInfo.getChannelId(), contentTitle, contentText, facyTextField);
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }

    }

    /**
     * Starts live only through the service; an absent service is skipped silently and failures are
     * logged.
     */
    @Override
    public void xgLiveStart() {
        try {
            XGLive xgLiveService = getXGLiveService();
            if (xgLiveService != null) {
                xgLiveService.liveStart();
            }
        } catch (Exception e) {
            XGLog.e("开启西瓜直播失败", e);
        }
    }

    /**
     * Mirror of xgLiveStart for stopping.
     */
    @Override
    public void xgLiveStop() {
        try {
            XGLive xgLiveService = getXGLiveService();
            if (xgLiveService != null) {
                xgLiveService.liveStop();
            }
        } catch (Exception e) {
            XGLog.e("停止西瓜直播失败", e);
        }
    }

    /**
     * Calls the service without an activity; an absent share service only logs an error.
     */
    @Override
    public void xgShare(ShareInfo shareInfo, ShareCallBack shareCallBack) {
        XGShare shareService = null;
        try {
            shareService = getShareService();
            if (shareService != null) {
                XGLog.d("[SYVERIO]xgShare, xgShare is: " + shareInfo);
                shareService.xgShare(shareInfo, shareCallBack);
            } else {
                XGLog.e("[SYVERIO]xgShare, XG share service is not available, please check if enabled share service before pack apk.");
            }
        } catch (Exception e) {
            XGLog.e(CATCH_UNEXPECT_EXCEPTION, e);
        }
    }

    /**
     * Tries channels in order until one's share returns true, and no later channel is asked. There
     * is no try here, so a channel exception reaches the caller, and when no channel handles the
     * share nothing reports it.
     */
    @Override
    public void xgShareViaChannel(Activity activity, ShareInfo shareInfo, ShareCallBack shareCallBack) {
        for (XGChannel channel : getChannels()) {
            if (channel.share(activity, shareInfo, shareCallBack)) {
                break;
            }
        }
    }

}
