/*
 * Declares live-stream start, stop and setup, plus three state codes.
 */
package com.syverio.client.api;

import android.app.Activity;

import com.syverio.client.inner.callback.XgLiveCallback;

public interface ILive {
    /**
     * 1 << 12 is 4096, so the three codes are 4112, 4113 and 4114.
     */
    public static int LIVE_STATE_SAVEFILES = 1 << 12 | 16;

    public static int LIVE_STATE_UPLOAD = 1 << 12 | 17;

    public static int LIVE_STATE_UPLOAD_SAVEFILES = 1 << 12 | 18;


    public void xgLiveStart();

    public void xgLiveStop();

    public void initXgLiveRtmpUrl(Activity mActivity, String mRtmpUrl, int wh, XgLiveCallback callback);


}
