/*
 * Integer result codes for account flows: login, auto login and quick login, password recovery,
 * registration by phone or email, passport registration, account authentication, and account and
 * phone binding. Many outcomes come as a success and failure pair with adjacent values.
 */
package com.obdetix.sdk.utils;

/**
 * These are plain int constants rather than an enum, so a receiver compares raw values, and
 * nothing in the type rejects a code outside 1 to 30.
 */
public class DataConst {
    public static final int LOIGN_SUCCESS = 1;                  //登录成功
    public static final int LOGIN_FAILURE = 2;                  //登录失败
    public static final int AUTO_LOGIGN_SUCCESS = 3;            //自动登录成功
    public static final int AUTO_LOGIN_FAILURE = 4;             //自动登录失败
    public static final int QUICK_LOGIN_SUCCESS = 5;            //快速登录成功
    public static final int QUICK_LOGIN_FAILURE = 6;            //快速登录失败
    public static final int FORGET_PASSWORD_SEND_SUCCESS = 7;   //发送找回密码验证码成功
    public static final int FORGET_PASSWORD_SEND_FAILURE = 8;   //发送找回密码验证码失败
    public static final int FORGET_PASSWORD_RESET_PASSWORD_SUCCESS = 9;   //重设密码成功
    public static final int FORGET_PASSWORD_RESET_PASSWORD_FAILURE = 10;  //重设密码失败
    /**
     * Registration send results are split by channel: 11 and 12 report success, 13 is a failure
     * with no channel given, 14 and 15 are failures for each channel, and 16 and 17 report a
     * resend.
     */
    public static final int PHONE_REGISTER_SEND_SUCCESS = 11;   //通过手机号注册，发送验证码成功
    public static final int EMAIL_REGISTER_SEND_SUCCESS = 12;   //通过email注册，发送验证码成功
    public static final int REGISTER_SEND_FAILURE = 13;   //注册发送验证码失败
    public static final int EMAIL_REGISTER_SEND_FAILURE = 14;   //通过email注册，发送验证码失败
    public static final int PHONE_REGISTER_SEND_FAILURE = 15;   //通过手机号注册，发送验证码失败
    public static final int PHONE_REGISTER_RESEND_SUCCESS = 16;   //通过手机号注册，重新发送验证码成功
    public static final int EMAIL_REGISTER_RESEND_SUCCESS = 17;   //通过邮箱注册重新发送验证码成功
    public static final int PHONE_REGISTER_SUCCESS = 18;   //通过手机号注册成功
    public static final int EMAIL_REGISTER_SUCCESS = 19;   //通过email注册成功
    public static final int PHONE_REGISTER_FAILURE = 20;       //手机号注册失败
    public static final int EMAIL_REGISTER_FAILURE = 21;       //email注册失败
    public static final int PASSPORT_ALREADY_REGISTER = 22;    //通行证已经注册
    public static final int ACCOUNT_AUTHENTICATION_SUCCESS = 23; //账号验证成功
    public static final int PASSPORT_REGISTER_FAILURE = 23; //通行证注册失败
    public static final int ACCOUNT_AUTHENTICATION_FAILURE = 24; //账号验证失败
    public static final int ACCOUNT_BINDING_SUCCESS = 25;    //账号绑定成功
    public static final int ACCOUNT_BINDING_FAILURE = 26;    //账号绑定失败
    /**
     * Phone binding has its own captcha step, codes 27 and 28, before the final result of 29 or
     * 30.
     */
    public static final int PHONE_BINDING_SENDING_CAPTCHA_SUCCESS = 27; //手机绑定发送验证码成功
    public static final int PHONE_BINDING_SENDING_CAPTCHA_FAILURE = 28; //手机绑定发送验证码失败
    public static final int PHONE_BINDING_SUCCESS = 29; //手机绑定成功
    public static final int PHONE_BINDING_FAILURE = 30; //手机绑定失败
}
