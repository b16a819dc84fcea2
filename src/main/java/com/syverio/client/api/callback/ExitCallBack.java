package com.syverio.client.api.callback;

/**
 * 退出回调：渠道有退出界面时调用doExit，没有时调用onNoChannelExiter由游戏自己处理
 */
public interface ExitCallBack {
    void doExit();

    void onNoChannelExiter();
}
