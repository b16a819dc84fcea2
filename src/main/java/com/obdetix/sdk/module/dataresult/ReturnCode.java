/*
 * Integer result codes shared by the response parsers; callers compare getReturnCode against these
 * constants, as UserResult does with SUCCESS. The codes fall into ranges: small values for
 * general, trial-account and UUID-binding results, 503 and the 600s for phone and SMS-code errors,
 * the 700s for passport errors, the 800s for recharge, 901 to 903 for UUID binding, and the 1000s
 * for signing and parameter errors.
 */
package com.obdetix.sdk.module.dataresult;

import java.util.HashMap;

public class ReturnCode {
	/**
	 * Any code other than SUCCESS, this one included, takes the failure branch in
	 * UserResult.fromJSON, which reads only passportId.
	 */
	public final static int FAILED = 0;
	/**
	 * Has the same value as SUCCESS, so a code of 1 matches a check against either constant.
	 */
	public final static int PASSPORT_EXIST = 1;
	public final static int SUCCESS = 1;
	public final static int SYSTEM_BUSY = 2;
	public final static int SMS_NOT_AVAILABLE = 600; // 短信验证码获取失败或未填写
	public final static int CODE_EXPIRE = 601; // 验证码已过期
	public final static int CODE_WRONG = 602; // 验证码有误
	public final static int CODE_CREATE_FAILED = 603; // 验证码创建失败
	public final static int CODE_TOO_QUICK = 604; // 获取验证码太频繁
	public final static int WRONG_NUMBER = 503;// 手机号码格式错误
	public final static int UUID_NOT_BIND_PASSPORT = 903;//还没有绑定行者账号
	public final static int APP_ID_NOT_EXIST = 10;

	public final static int PASSPORT_INTERNAL_ERROR = 703;// rpc错误
	public final static int PASSPORT_NOT_EXIST = 701;
	public final static int PASSPORT_ALREADY_REGISTER = 705;
	public final static int PASSPORT_PASSWORD_WRONG = 702;
	public final static int PASSPORT_PASSWORD_FORMAT = 704;
	public final static int PASSPORT_NAME_ERROR = 706;
	public final static int PASSPORT_TOKEN_EXPIRE = 711;// TOKEN过期或没有登录
	public final static int CAPTCHA_ERROR = 715;// 验证码有误
	public final static int PASSPORT_ID_NUM_NULL = 712;// 身份证信息为空
	public final static int SIGN_ERROR = 1001;//签名验证错误

	public final static int IP_NOT_ON_WHITE_LIST = 11;

	/**
	 * The 20s hold the binding and trial-account results: 20 to 22 for binding states, 21, 24 and
	 * 25 for trial accounts, and 26 and 27 for app-id checks.
	 */
	public final static int ALEADY_BIND_PASSPORT = 20;// uuid已绑定行者账号

	public final static int EXPR_PLAYER_CREATE_FAIL = 24;// 试用账号创建失败
	public final static int EXPR_PLAYER_NOT_EXIST = 21;// 试用账号还未创建

	public final static int PASSPORT_HAS_PLAYER = 22;// uuid已绑定试用账号

	public final static int EXPR_PLAYER_GET_INFO_FAIL = 25;// 试用账号信息获取失败
	public final static int PASSPORT_RPC_ERROR = 707;// passport服务RPC错误
	public final static int PASSPORT_REG_SUCESS_BIND_FAIL = 708;// 注册成功骏网一卡通绑定失败
	public final static int PASSPORT_BIND_NULL = 709;// 名称为空
	public final static int PASSPORT_ALREADY_BIND = 710;// 已绑定
	public final static int PASSPORT_ID_NUM_CHECK_WRONG = 713;// 验证失败
	public final static int RECHARGE_IS_EXP_PLAYER = 806;// 试用账号不能充值
	public final static int RECHARGE_ORDER_NOT_EXIST = 803;// 订单号不存在
	public final static int RECHARGE_ORDER_NOT_MATCH = 804;// 充值信息不匹配
	public final static int RECHARGE_ORDER_FINISH = 805;// 充值完成
	public final static int RECHARGE_QUERY_PASSPORT_ID_FAIL = 807;// 查询账号信息失败
	public final static int RESET_PWD_EMAIL_SEND_SUCCESS = 719;// 重置密码邮件发送成功
	public final static int RESET_PWD_EMAIL_SEND_FAIL = 720;// 重置密码邮件发送失败
	public final static int MOBILE_BINDED = 722;//手机已绑定行者账号
	public final static int CONNECT_JINSHAN_FAILED = 700;

	public final static int PASSPORT_BIND_UUID_DUPLICATE = 901;//该UUID已经有绑定关系(仅运营商计费使用)
	public final static int PASSPORT_NOT_BIND_UUID = 902;//修改的时候绑定关系不存在(仅运营商计费使用)

	public final static int PASSPORT_NOT_LOGIN_THIS_APPID = 27;//没有登录该游戏
	public final static int UID_APPID_NOT_MATCH = 26;//uid和appid不匹配

	public final static int PARAM_ERROR = 1002;//请求的参数错误
	public final static int PARAM_FORMAT_ERROR = 1003;//请求的参数格式错误
    public final static int PARAM_NOT_COMPLETE_ERROR = 1004;//请求的参数不完整

	// -------------------------------------充值服务错误码
	public final static int RECHARGE_MOBILE_CARD_CHARGE_ORDER_HAVE_FINISH = 813;
	/**
	 * The mobile-card recharge codes fill 808 to 813, in the same 800s range as the recharge codes
	 * above, so any new value must avoid 800 to 807.
	 */
	public final static int RECHARGE_MOBILE_CARD_CHARGE_MERCHANT_NOT_SUPPORT = 812;
	public final static int RECHARGE_MOBILE_CARD_CHARGE_AREA_NOT_SUPPORT = 811;
	public final static int RECHARGE_MOBILE_CARD_CHARGE_CARDNO_OR_PWD_ERROR = 810;
	public final static int RECHARGE_MOBILE_CARD_CHARGE_MONEY_ERROR = 809;
	public final static int RECHARGE_MOBILE_CARD_CHARGE_AMOUNT_ERROR = 808;
	public final static int RECHARGE_INVOKE_JINSHAN_FAIL = 800;
	public final static int RECHARGE_JINSHAN_ERROR = 801;
	public final static int RECHARGE_CONN_JINSHAN_ERROR = 802;

	private static HashMap<Integer, String> codeMsg = null;

	private static String nLanguage = "";
}
