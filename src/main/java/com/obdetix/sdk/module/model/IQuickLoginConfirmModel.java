package com.obdetix.sdk.module.model;

import android.app.Activity;

/**
 * 快速登录model层接口
 */
public interface IQuickLoginConfirmModel {
    /**
     * 发送快速登录请求
     * @param activity 当前activity
     * @param iDataResult 结果处理类
     */
    void quickLogin(Activity activity, IDataResult iDataResult);
}
