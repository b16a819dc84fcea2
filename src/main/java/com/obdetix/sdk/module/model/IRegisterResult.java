package com.obdetix.sdk.module.model;

import com.obdetix.sdk.module.bean.RegisterBean;

/**
 * Success codes differ by channel, phone 11 and 18, email 17 and 19; failures use 13, 22 or 23.
 */
public interface IRegisterResult {
    /**
     * 发送成功后
     * @param state 手机发送验证码成功 11
     *              邮箱发送验证成功 17
     *              手机注册成功 18
     *              邮箱注册成功 19
     * @param registerBean 注册信息实体
     */
    void onSuccess(int state, RegisterBean registerBean);

    /**
     * 发送失败后
     * @param state 发送验证码失败 13
     *              帐号已存在或检查失败 22
     *              注册失败 23
     * @param msg 错误数据
     */
    void onFailure(int state, String msg);
}
