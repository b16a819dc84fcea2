// Stand-in for the maker's XGWebActivity plug-in, which can't be had (see README, Stand-ins).
package com.syverio.client.webactivity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.api.utils.XGLog;

/**
 * 替身(stand-in): 西瓜活动页 com.syverio.client.webactivity.XGWebActivity (厂商的独立产品, 无法获得).
 * 用 WebView 打开 XgPortalUrl(sdk_config.properties), 带上 openWebActivity 放进 Intent 的参数.
 */
public class XGWebActivity extends Activity {
    private static final String[] KEYS = {"activityType", "uid", "roleId", "zoneId", "serverId"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String portal = XGInfo.getValue("XgPortalUrl");
        if (portal == null) {
            XGLog.e("[XGWebActivity] XgPortalUrl not set");
            finish();
            return;
        }
        Uri.Builder url = Uri.parse(portal).buildUpon();
        for (String key : KEYS) {
            String value = getIntent().getStringExtra(key);
            if (value != null) {
                url.appendQueryParameter(key, value);
            }
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(url.build().toString());
    }
}
