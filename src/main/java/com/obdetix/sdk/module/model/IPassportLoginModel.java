package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.module.bean.PassportLoginBean;

/**
 * Three login paths share IDataResult: doLogin needs a PassportLoginBean, while token autoLogin
 * and quickLogin take only the Activity.
 */
public interface IPassportLoginModel {
    /**
     * 发送登录请求
     * @param activity 当前Activity
     * @param passportLoginBean 金山通行用户帐号信息实体
     * @param iDataResult 结果处理类
     */
    void doLogin(Activity activity, PassportLoginBean passportLoginBean, IDataResult iDataResult);

    /**
     * 发送token自动登录请求
     * @param activity 当前Activity
     * @param iDataResult 结果处理
     */
    void autoLogin(Activity activity, IDataResult iDataResult);

    /**
     * 快速登录请求
     * @param activity 当前Activity
     * @param iDataResult 结果处理类
     */
    void quickLogin(Activity activity, IDataResult iDataResult);
}
