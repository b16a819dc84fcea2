/*
 * Declares one player-feedback call taking an Activity, title, content and extra text.
 */
package com.syverio.client.api;

import android.app.Activity;

public interface IFeedback {

    /**
     * 玩家反馈接口
     * @param extra 	额外信息
     */
    public void xgFeedBack(final Activity context, String title, String content, String extra);
    
}
