package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.module.bean.AuthBean;

/**
 * 身份认证model层接口
 */
public interface IAccountAuthenticationModel {
    /**
     * 确认认证信息
     * @param activity 当前activity
     * @param authBean 认证信息实体
     * @param dataResult 回调函数
     */
    void onConfirm(Activity activity, AuthBean authBean, IDataResult dataResult);

}
