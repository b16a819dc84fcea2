/*
 * Declares sharing: two deprecated calls taking raw strings for text, links, paths or credentials,
 * a ShareInfo share with a ShareCallBack, with and without an Activity, and an initialiser fed a
 * string map.
 */
package com.syverio.client.inner;

import android.app.Activity;

import com.syverio.client.api.callback.ShareCallBack;
import com.syverio.client.api.entity.ShareInfo;

import java.util.Map;

public interface XGShare {
    /**
     * Deprecated, like the next method; the ShareInfo-based calls below carry no such mark.
     */
    @Deprecated
    public void xgPhotoShareActivity(String title, String description, Activity activity, String taskId, String shareLink, String imageUrl);

    @Deprecated
    public void xgShareLocalImage(String gameCode, String clientId, String clientSecret, String token, String title, String description, String localPath);

    public void xgShare(ShareInfo shareInfo, ShareCallBack callBack);

    public void openXgShare(Activity activity, ShareInfo shareInfo, ShareCallBack callBack);

    public void xgShareinit(Activity activity, Map<String, String> map);
}
