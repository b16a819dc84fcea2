package com.obdetix.sdk.module.model;

import com.obdetix.sdk.module.bean.ForgetpwdBean;

/**
 * On success the ForgetpwdBean is returned instead of a message; the state codes are listed on
 * each method.
 */
public interface IForgetPwdResult {
    /**
     * 请求成功后
     * @param state state=7:发送忘记密码成功 state=9:发送重置密码成功
     * @param forgetpwdBean 忘记密码实体
     */
    void onSuccess(int state, ForgetpwdBean forgetpwdBean);

    /**
     * 请求失败后
     * @param state state=8:发送忘记密码失败 state=9:发送重置密码失败
     * @param msg 错误消息
     */
    void onFailure(int state, String msg);

}
