/*
 * Exposes the SDK's public entry points as a lazily created singleton; each call fetches an
 * IDispatcher for one Commands value from DexLoader and passes it a Bundle through invoke. initSDK
 * records the activity and debug flag in Session and shows a non-cancelable progress dialog. A
 * worker thread then checks DexLoader's creator, initializes SdkListener and posts the InitSdk
 * dispatch back to the main-thread handler, where the dialog is dismissed. The other methods turn
 * their HashMap arguments into strings with Hashon and store them under fixed Bundle keys. When no
 * dispatcher is found they only log a warning, and they return nothing to the caller in either
 * case.
 */
package com.obdetix.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.obdetix.sdk.interf.Commands;
import com.obdetix.sdk.interf.IDispatcher;
import com.obdetix.sdk.interf.KSCallbackListener;
import com.obdetix.sdk.interf.KSCallbackListenerNullException;
import com.obdetix.sdk.utils.Hashon;
import com.obdetix.sdk.utils.KSLog;

import java.util.HashMap;

/**
 * Kingsoft SDK main class, provides all interfaces about Kingsoft SDK and
 * developers call the following methods to access Kingsoft SDK.
 *
 */
public class KSGameSdk {
    private static final String CLASS_NAME = KSGameSdk.class.getSimpleName();
    /**
     * Bundle key for the application id handed to the InitSdk dispatcher.
     */
    private static final String APPID = "appid";
    /**
     * Bundle key for the application key handed to the InitSdk dispatcher.
     */
    private static final String APPKEY = "appkey";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static KSGameSdk ksGameSdk = null;

    private KSGameSdk() {
    }

    /**
     * Synchronized so two threads racing on the first call still end up sharing one instance.
     */
    public static synchronized KSGameSdk getInstance() {
        if (ksGameSdk == null) {
            ksGameSdk = new KSGameSdk();
        }
        return ksGameSdk;
    }

    /**
     * Initialization the Kingsoft SDK
     *
     * @param ctx       The activity used to show the loading dialog and stored in the session
     * @param debugMode Whether the SDK runs in debug mode
     * @param appid     The application id
     * @param appkey    The application key
     * @param listener  A callback listener for developer, listen initialization result
     * @throws KSCallbackListenerNullException when parameter listener or ctx is null
     */
    public void initSDK(final Activity ctx, boolean debugMode, final String appid, final String appkey, final KSCallbackListener<String> listener)
            throws KSCallbackListenerNullException {
        // Both null checks run before any dialog is shown or any Session state is written, so a
        // rejected call leaves nothing behind. The listener is checked first, so it is the one
        // reported when both arguments are null.
        if (listener == null) {
            throw new KSCallbackListenerNullException(
                    "初始化回调侦听器（listener）为空！");
        }
        if (ctx == null) {
            throw new KSCallbackListenerNullException(
                    "应用上下文（ctx）不能为空！");
        }
        // The dialog is created on the calling thread and tied to ctx, so initSDK is expected to
        // be called from that activity's UI thread. Each of the three posted outcomes dismisses
        // it.
        final ProgressDialog dialog = ProgressDialog.show(ctx, "","loading..", true);
        // With cancel disabled the user cannot back out of loading; the posted runnables are the
        // only place the dialog is closed.
        dialog.setCancelable(false);

        Session.setCurrentActivity(ctx);
        Session.setCurrentContext(ctx);
        Session.setDebug(debugMode);
        // DexLoader's creator() runs on this worker thread. Every listener callback and dialog
        // call is posted back through Session.globalHandler, which runs on the main looper.
        Thread sdkTh = new Thread(new Runnable() {
            @Override
            public void run() {
                // A non-null creator selects the dispatch path; null goes straight to an INIT_FAIL
                // callback.
                if (DexLoader.getInstance().creator() != null) {
                    // SdkListener receives the activity before any dispatcher is invoked.
                    SdkListener.getInstance().init(ctx);
                    // Declared final so the posted runnable can capture it.
                    final Bundle data = new Bundle();
                    data.putString(APPID, appid);
                    data.putString(APPKEY, appkey);
                    Session.globalHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            KSLog.debug(CLASS_NAME, "initSDK",
                                    "==initSDK==");
                            // The lookup runs on the main thread inside the posted runnable, not
                            // on the worker thread.
                            IDispatcher initDispatcher = DexLoader.getInstance().getDispatcher(Commands.InitSdk);
                            if (initDispatcher == null) {
                                listener.callback(KSGameSDKStatusCode.INIT_FAIL, "初始化失败");
                                // Dismissal is skipped once the activity is finishing, because its
                                // window is going away.
                                if(!ctx.isFinishing()) {
                                    dialog.dismiss();
                                }
                            } else {
                                // The developer's listener is passed through, so the dispatcher
                                // can report success on its own. The activity argument is null.
                                Bundle bundle = initDispatcher.invoke(Commands.InitSdk, data, null, listener);
                                // Only a returned status equal to FAIL triggers an INIT_FAIL
                                // callback here. A null bundle or any other status produces no
                                // callback from this method, and a missing status key reads as 0
                                // through getInt.
                                if (bundle != null) {
                                    int status = bundle.getInt("status");
                                    switch (status) {
                                        case KSGameSDKStatusCode.FAIL:
                                            listener.callback(KSGameSDKStatusCode.INIT_FAIL, "初始化失败");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // The dialog is closed whatever status came back.
                                if(!ctx.isFinishing()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                } else {
                    // Reached when creator() returned null; the failure is still reported on the
                    // main thread.
                    Session.globalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.callback(KSGameSDKStatusCode.INIT_FAIL, "加载初始化失败");
                            if(!ctx.isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        // initSDK returns at once; the outcome arrives later through the listener.
        sdkTh.start();
    }

    /**
     * Logout current user
     */
    public void logout() {
        // Logout carries no data, no activity and no listener.
        IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(Commands.Logout);
        if (dispatcher == null) {
            KSLog.warn(CLASS_NAME, "logout",
                    "尚未初始化，不能调用logout接口");
        }else if (dispatcher != null) {
            dispatcher.invoke(Commands.Logout, null, null, null);
        }
    }

    /**
     * Show current logined user information
     */
    public void showUserInfo() {
        // Same pattern as logout, using the EnterUserCenter command with all arguments null.
        IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(Commands.EnterUserCenter);
        if (dispatcher == null) {
            KSLog.warn(CLASS_NAME, "showUserInfo",
                    "尚未登录，不能调用showUserInfo接口");
        }else if (dispatcher != null) {
            dispatcher.invoke(Commands.EnterUserCenter, null, null, null);
        }

    }


    /**
     * Call Pay,Developer can start pay activity
     * @param payConfig the pay configuration
     * @param payRequest the pay request
     */
    public void pay(HashMap<String, Object> payConfig ,HashMap<String, Object> payRequest) {
        // The Bundle is built before the null check, so the Hashon conversion runs even when no
        // dispatcher exists. Config and request go under the payConfig and payRequest keys.
        IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(Commands.Pay);
        Bundle data = new Bundle();
        Hashon hashon = new Hashon();
        String mConfig = hashon.fromHashMap(payConfig);
        String mRequest= hashon.fromHashMap(payRequest);
        data.putString("payConfig", mConfig);
        data.putString("payRequest", mRequest);
        if (dispatcher == null) {
            KSLog.warn(CLASS_NAME, "pay",
                    "尚未登录，不能调用pay接口");
        }else if (dispatcher != null) {
            dispatcher.invoke(Commands.Pay, data, null, null);
        }

    }

    /**
     * Call Pay,Developer can start pay activity
     *
     * @param payRequest the pay request
     */
    public void pay(HashMap<String, Object> payRequest) {
        // This overload stores only payRequest, so a dispatcher that reads payConfig gets null
        // from the Bundle.
        IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(Commands.Pay);
        Bundle data = new Bundle();
        Hashon hashon = new Hashon();
        String mRequest = hashon.fromHashMap(payRequest);
        data.putString("payRequest", mRequest);
        if (dispatcher == null) {
            KSLog.warn(CLASS_NAME, "pay",
                    "尚未登录，不能调用pay接口");
        } else if (dispatcher != null) {
            dispatcher.invoke(Commands.Pay, data, null, null);
        }
    }

    /**
     * Call Share ,Developer can start share activity
     * @param shareContent the content to share
     */
    public void share(HashMap<String, Object> shareContent) {
        // The converted content is stored under the key share.
        IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(Commands.Share);
        Bundle data = new Bundle();
        Hashon hashon = new Hashon();
        String share = hashon.fromHashMap(shareContent);
        data.putString("share", share);
        if(dispatcher == null){
            KSLog.warn(CLASS_NAME, "share",
                    "尚未初始化，不能调用share接口");
        }else if(dispatcher != null){
            dispatcher.invoke(Commands.Share,data,null,null);
        }
    }

    /**
     * Call Advert
     * @param content the advert content
     */
    public void advertContent(HashMap<String, Object> content) {
        // The converted content is stored under the key advertContent.
        IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(Commands.Advert);
        Bundle data = new Bundle();
        Hashon hashon = new Hashon();
        String advertContent = hashon.fromHashMap(content);
        data.putString("advertContent",advertContent);
        if(dispatcher==null){
            KSLog.warn(CLASS_NAME,"advertContent",
                    "尚未初始化，不能调用advertContent接口");
        }else if(dispatcher!=null){
            dispatcher.invoke(Commands.Advert,data,null,null);
        }
    }

    /**
     * Upload game info
     * @param content the game info
     */
    public void uploadGameInfo(HashMap<String, Object> content) {
        // The converted content is stored under the key uploadGameInfo.
        IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(Commands.UploadGameInfo);
        Bundle data=new Bundle();
        Hashon hashon=new Hashon();
        String uploadGameInfo=hashon.fromHashMap(content);
        data.putString("uploadGameInfo",uploadGameInfo);
        if(dispatcher==null){
            KSLog.warn(CLASS_NAME, "uploadGameInfo",
                    "尚未初始化，不能调用uploadGameInfo接口");
        }else if (dispatcher != null) {
            dispatcher.invoke(Commands.UploadGameInfo, data, null, null);
        }

    }

}
