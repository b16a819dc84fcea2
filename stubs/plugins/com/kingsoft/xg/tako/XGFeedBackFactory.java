// Stand-in for the maker's XGFeedBackFactory plug-in, which can't be had (see README, Stand-ins).
package com.kingsoft.xg.tako;

import android.app.Activity;
import android.app.AlertDialog;

import com.syverio.client.inner.XGFeedback;

/**
 * 替身(stand-in): Tako 玩家反馈插件 com.kingsoft.xg.tako.XGFeedBackFactory (厂商的独立产品, 无法获得).
 * 打开一个反馈对话框, 显示收到的内容; received 记下收到的参数.
 */
public class XGFeedBackFactory implements XGFeedback {
    public String[] received;

    @Override
    public void showTakoFeedback(Activity activity, String roleId, String roleName, String roleLevel, String serverId, String extra) {
        received = new String[] {roleId, roleName, roleLevel, serverId, extra};
        new AlertDialog.Builder(activity)
                .setTitle(roleLevel)
                .setMessage(serverId + "\n" + extra)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
