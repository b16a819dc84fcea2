package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.module.bean.ForgetpwdBean;

/**
 * Password recovery model: forgetPwd and resetPwd both take a ForgetpwdBean and report through
 * IForgetPwdResult instead of IDataResult.
 */
public interface IForgetPasswordModel {
    /**
     * 发送忘记密码请求
     * @param activity 当前activity
     * @param forgetpwdBean 忘记密码信息实体
     * @param iDataResult 结果处理类
     */
    void forgetPwd(Activity activity, ForgetpwdBean forgetpwdBean, IForgetPwdResult iDataResult);

    /**
     * 发送重置密码请求
     * @param activity 当前activity
     * @param forgetpwdBean 忘记密码信息实体
     * @param iDataResult 结果处理类
     */
    void resetPwd(Activity activity, ForgetpwdBean forgetpwdBean, IForgetPwdResult iDataResult);
}
