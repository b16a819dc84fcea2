/*
 * Sits between the payment channel and the game. Each payment outcome goes first to the game's
 * PayCallBack, then to the optional data monitor, with the same PayInfo and PayResult. Each step
 * has its own try block, so an exception in the game handler is logged and the monitor is still
 * told, and the reverse also holds. A successful payment also posts a player pay-success event on
 * XGEventBus between those two steps.
 */
package com.syverio.client.inner.callback;

import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.XGDataMonitor;
import com.syverio.client.inner.event.XGEventBus;
import com.syverio.client.inner.event.type.player.XGPlayerOnPaySuccessEvent;

/**
 * 通道PayCallBack回调监听Wrapper
 */

public class PayCallBackWrapper implements PayCallBack {
    private static final String UNKOWN_EXCEPTION_MSG = "catch unexpected exception";
    private PayCallBack gameCallback;
    /**
     * May be null; every method checks it before use, so the wrapper also works without
     * monitoring.
     */
    private XGDataMonitor dataMonitor;

    public PayCallBackWrapper(PayCallBack gameCallback, XGDataMonitor dataMonitor) {
        this.gameCallback = gameCallback;
        this.dataMonitor=dataMonitor;
    }

    @Override
    public void onPayCancel(PayInfo payInfo, PayResult payResult) {

        try {
            XGLog.i("pay canceled, begin to call game callback");
            gameCallback.onPayCancel(payInfo,payResult);

        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }
        try {
            if (dataMonitor != null) {
                // A null gameCallback throws inside the first try block; that is logged and the
                // monitor is still reached.
                dataMonitor.onPayCancel(payInfo,payResult);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }
    }

    @Override
    public void onPayFail(PayInfo payInfo, PayResult payResult) {

        try {
            XGLog.i("pay failed, begin to call game callback");

            // The game is notified before the monitor, which is the reverse of the order in
            // ExitCallBackWrapper.
            gameCallback.onPayFail(payInfo,payResult);

        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }

        try {
            if (dataMonitor != null) {
                dataMonitor.onPayFail(payInfo,payResult);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }
    }

    @Override
    public void onPayOthers(PayInfo payInfo, PayResult payResult) {

        try {
            XGLog.i("pay result is unkown, begin to call game callback");
            gameCallback.onPayOthers(payInfo, payResult);

        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }

        try {
            if (dataMonitor != null) {
                dataMonitor.onPayOthers(payInfo, payResult);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }
    }


    @Override
    public void onPayProgress(PayInfo payInfo, PayResult payResult) {

        try {
            XGLog.i("pay is progressing, begin to call game callback");
            gameCallback.onPayProgress(payInfo,payResult);

        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }
        try {
            if (dataMonitor != null) {
                dataMonitor.onPayProgress(payInfo, payResult);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }
    }

    @Override
    public void onPaySuccess(PayInfo payInfo, PayResult payResult) {

        try {
            XGLog.i("pay success, begin to call game callback");
            gameCallback.onPaySuccess(payInfo,payResult);
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }

        try {
            // The event carries the PayInfo and a null second argument, so the PayResult is not
            // included; a failure to post does not stop the monitor call below.
            XGEventBus.instance().post(new XGPlayerOnPaySuccessEvent(payInfo,null));
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }

        try {
            if (dataMonitor != null) {
                // Runs last, after both the game callback and the event post, whether or not
                // either of them threw.
                dataMonitor.onPaySuccess(payInfo,payResult);
            }
        } catch (Exception e) {
            XGLog.e(UNKOWN_EXCEPTION_MSG,e);
        }
    }
}
