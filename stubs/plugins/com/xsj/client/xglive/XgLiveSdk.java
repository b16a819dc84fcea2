// Stand-in for the maker's XgLiveSdk plug-in, which can't be had (see README, Stand-ins).
package com.xsj.client.xglive;

import android.app.Activity;
import android.content.Intent;

import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.XGLive;
import com.syverio.client.inner.callback.XgLiveCallback;

/**
 * 替身(stand-in): 西瓜直播插件 com.xsj.client.xglive.XgLiveSdk (厂商的独立产品, 无法获得).
 * 不推流, 只管直播状态: initRtmpUrl 记下推流地址和回调, liveStart/liveStop/onLiveDestroy 经 XgLiveCallback 报连接/断开.
 */
public class XgLiveSdk implements XGLive {
    private static XgLiveSdk instance;

    private Activity activity;
    private String pushUrl;
    private int cameraOrientation;
    private XgLiveCallback callback;
    private boolean living;

    public static synchronized XgLiveSdk getInstance() {
        if (instance == null) {
            instance = new XgLiveSdk();
        }
        return instance;
    }

    @Override
    public void liveCreate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void initRtmpUrl(String pushUrl, int cameraOrientation, XgLiveCallback xgLiveCallback) {
        this.pushUrl = pushUrl;
        this.cameraOrientation = cameraOrientation;
        this.callback = xgLiveCallback;
    }

    @Override
    public void liveStart() {
        if (activity == null || pushUrl == null || callback == null) {
            XGLog.e("[XgLive] liveStart before initRtmpUrl");
            return;
        }
        XGLog.i("[XgLive] live to " + pushUrl + ", orientation " + cameraOrientation);
        living = true;
        callback.onXgLiveConnected();
    }

    @Override
    public void liveStop() {
        if (living) {
            living = false;
            callback.onXgLiveDisconnect();
        }
    }

    @Override
    public void onLiveDestroy() {
        liveStop();
        activity = null;
    }

    @Override
    public void onLiveActivityResult(int requestCode, int resultCode, Intent data) {
        XGLog.d("[XgLive] onLiveActivityResult " + requestCode + " " + resultCode);
    }
}
