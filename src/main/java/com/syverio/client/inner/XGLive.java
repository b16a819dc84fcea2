/*
 * Declares a live-stream feature bound to an Activity: creation, push URL setup with camera
 * orientation and XgLiveCallback, start, stop, teardown and forwarding of activity results.
 */
package com.syverio.client.inner;

import android.app.Activity;
import android.content.Intent;

import com.syverio.client.inner.callback.XgLiveCallback;

public interface XGLive {
    public void liveCreate(Activity activity);

    public void initRtmpUrl(String pushUrl, int cameraOrientation, XgLiveCallback xgLiveCallback);

    public void onLiveDestroy();

    public void liveStart();

    public void liveStop();

    public void onLiveActivityResult(int requestCode, int resultCode, Intent data);
}
