package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.module.bean.PassportBindingBean;

/**
 * Binds third-party login data to an existing account and reports the result through IDataResult.
 */
public interface IAccountBindingModel {
    /**
     * 绑定已有帐号
     * @param activity 当前activity
     * @param passportBindingBean 第三方数据实体
     * @param iDataResult 结果回调类
     */
    void onBindPassport(Activity activity, PassportBindingBean passportBindingBean, IDataResult iDataResult);
}
