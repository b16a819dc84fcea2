/*
 * Forwards the channel's exit callbacks to the game's ExitCallBack, first notifying the optional
 * data monitor; a monitor failure is only logged, so the game is still called.
 */
package com.syverio.client.inner.callback;

import com.syverio.client.api.callback.ExitCallBack;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.XGDataMonitor;

/**
 * 通道ExitCallBack回调监听Wrapper
 */
public class ExitCallBackWrapper implements ExitCallBack {
    private static final String UNKOWN_EXCEPTION_MSG = "catch unexpected exception";
    private ExitCallBack gameCallback;
    private XGDataMonitor dataMonitor;

    public ExitCallBackWrapper(ExitCallBack gameCallback, XGDataMonitor dataMonitor) {
        this.gameCallback = gameCallback;
        this.dataMonitor=dataMonitor;
    }

    @Override
    public void doExit() {
        try {
            if (dataMonitor != null) {
                dataMonitor.doExit();
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }
        XGLog.i("begin to call game doExit");
        // This call is outside any try block, so an exception from the game's handler reaches
        // whoever invoked doExit.
        gameCallback.doExit();
    }

    @Override
    public void onNoChannelExiter() {
        try {
            if (dataMonitor != null) {
                dataMonitor.onNoChannelExiter();
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }
        XGLog.i("begin to call game noChannelExter");
        // Same order as doExit: the monitor goes first, and the game goes last without a guard.
        gameCallback.onNoChannelExiter();
    }
}
