package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.module.bean.PhoneBindingBean;

/**
 * Both steps, sending the SMS code and binding the phone, take the same PhoneBindingBean and
 * IDataResult.
 */
public interface IPhoneBindingModel {
    /**
     * 发送验证码
     * @param phoneBindingBean 绑定手机号信息实体
     */
    void onSendSms(Activity activity, PhoneBindingBean phoneBindingBean, IDataResult iDataResult);

    /**
     * 绑定手机号请求
     * @param activity 当前activity
     * @param phoneBindingBean 绑定手机号信息实体
     */
    void onPhoneBinding(Activity activity, PhoneBindingBean phoneBindingBean, IDataResult iDataResult);
}
