// Stand-in for the maker's XGShareFactory plug-in, which can't be had (see README, Stand-ins).
package com.syverio.xgshare.client;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syverio.client.api.callback.ShareCallBack;
import com.syverio.client.api.entity.ShareInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.XGShare;

import java.util.HashMap;
import java.util.Map;

/**
 * 替身(stand-in): 西瓜分享插件 com.syverio.xgshare.client.XGShareFactory (厂商的独立产品, 无法获得).
 * 不接微信/QQ/微博的SDK, 而是用系统分享(ACTION_SEND 选择器)把标题、内容、链接交出去, 结果经 ShareCallBack 回给游戏.
 */
public class XGShareFactory implements XGShare {
    private Activity activity;
    private final Map<String, String> appIds = new HashMap<String, String>();

    @Override
    public void xgShareinit(Activity activity, Map<String, String> map) {
        this.activity = activity;
        appIds.putAll(map);
    }

    @Override
    public void xgShare(ShareInfo shareInfo, ShareCallBack callBack) {
        share(activity, shareInfo, callBack);
    }

    @Override
    public void openXgShare(Activity activity, ShareInfo shareInfo, ShareCallBack callBack) {
        share(activity, shareInfo, callBack);
    }

    private void share(Activity activity, ShareInfo shareInfo, ShareCallBack callBack) {
        if (activity == null) {
            callBack.onShareFail("share not initialized: no activity");
            return;
        }
        String text = join(shareInfo.getShareContent(), shareInfo.getShareLinkUrl());
        if (TextUtils.isEmpty(text)) {
            callBack.onShareFail("nothing to share");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getShareTitle());
        send.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(send, shareInfo.getShareTitle()));
        } catch (Exception e) {
            XGLog.e("[XGShare] share failed", e);
            callBack.onShareFail(e.getMessage());
            return;
        }
        callBack.onShareSuccess(shareInfo.getShareChannel());
    }

    private static String join(String content, String link) {
        if (TextUtils.isEmpty(link)) {
            return content;
        }
        return TextUtils.isEmpty(content) ? link : content + " " + link;
    }

    @Deprecated
    @Override
    public void xgPhotoShareActivity(String title, String description, Activity activity, String taskId, String shareLink, String imageUrl) {
        XGLog.e("[XGShare] xgPhotoShareActivity is not supported");
    }

    @Deprecated
    @Override
    public void xgShareLocalImage(String gameCode, String clientId, String clientSecret, String token, String title, String description, String localPath) {
        XGLog.e("[XGShare] xgShareLocalImage is not supported");
    }
}
