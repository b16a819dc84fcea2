package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.module.bean.RegisterBean;

/**
 * Registration model: registration, the existence check and resending the code all report through
 * IRegisterResult.
 */
public interface IRegisterModel {
    /**
     * Every method here takes one of these as type to choose phone or email registration.
     */
    public static final int PHONE = 1;
    public static final int EMAIL = 2;
    /**
     * 发送注册请求
     * @param activity 当前activity
     * @param registerBean 注册信息类
     * @param type 注册类型 {@link #PHONE} 手机号注册  {@link #EMAIL} 邮箱注册
     * @param iRegisterResult 注册结果返回接口
     */
    void doRegister(Activity activity, RegisterBean registerBean, int type, IRegisterResult iRegisterResult);

    /**
     * 判断金山通行帐号是否存在
     * @param activity 当前activity
     * @param registerBean 注册信息类
     * @param type 注册类型 {@link #PHONE} 手机号注册  {@link #EMAIL} 邮箱注册
     * @param iRegisterResult 注册结果返回接口
     */
    void isExitPassport(Activity activity, RegisterBean registerBean, int type, IRegisterResult iRegisterResult);
    /**
     * 重新发送验证码
     * @param activity 当前activity
     * @param registerBean 注册信息类
     * @param type 注册类型 {@link #PHONE} 手机号注册  {@link #EMAIL} 邮箱注册
     * @param iRegisterResult 注册结果返回接口
     */
    void reSendMsg(Activity activity, RegisterBean registerBean, int type, IRegisterResult iRegisterResult);
}
