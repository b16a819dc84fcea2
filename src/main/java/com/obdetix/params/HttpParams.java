/*
 * Builds the request parameter sets that the SDK's account, payment, statistics and config calls
 * send. Most builders create a fresh KSRequestParams and fill it from a BaseView form, the account
 * data singleton, SdkPreference or a PayRequest, and several read ViewType's current action type
 * to choose which fields go in. Each statistics report sets an action name and then passes through
 * baseReport, which appends the shared user, device, app and time fields. Wherever a password is
 * sent, it is the Base64 text of the MD5 digest of the trimmed input. One static JSONObject holds
 * the log report, and every setLogReport call overwrites it.
 */
package com.obdetix.params;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.obdetix.KingSoftAccount;
import com.obdetix.KingSoftAccountData;
import com.obdetix.KingSoftConfig;
import com.obdetix.api.loopj.KSRequestParams;
import com.obdetix.log.KLog;
import com.obdetix.pay.PayRequest;
import com.obdetix.sdk.Session;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ViewType;
import com.obdetix.utils.APNUtil;
import com.obdetix.utils.AndroidUtil;
import com.obdetix.utils.FileUtil;
import com.obdetix.utils.PhoneUtil;
import com.obdetix.utils.RSAUtil;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.utils.StringUtil;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpParams {

    /**
     * Log tag that the recharge notice builders pass to KLog.
     */
    private static final String CLASS_NAME = HttpParams.class.getSimpleName();

    /**
     * These strings are the keys written into each request, so changing a value changes the key
     * that is sent for every builder that uses it.
     */
    public static final String ACTION = "action";
    public static final String D_INFO = "d_info";
    public static final String D_MOD = "d_mod";
    public static final String D_RESOLUTION = "d_resolution";
    public static final String D_TOTAL_MEMORY = "d_total_memory";
    public static final String D_USABLE_MEMORY = "d_usable_memory";
    public static final String D_INTERNAL_STORAGE = "d_internal_storage";
    public static final String D_EXTERNAL_STORAGE = "d_external_storage";
    public static final String D_TEL = "d_tel";
    public static final String D_OPERATOR = "d_operator";
    public static final String G_ERROR_TYPE = "g_error_type";
    public static final String G_ERROR_MSG = "g_error_msg";
    public static final String PASSPORT = "passport";
    public static final String D_UUID = "d_uuid";
    public static final String D_OS = "d_os";
    public static final String D_OS_VER = "d_os_ver";
    public static final String D_NET_OPERATOR = "d_net_operator";
    public static final String G_APPID = "g_appid";
    public static final String G_VER = "g_ver";
    public static final String G_CID = "g_cid";
    public static final String A_TIME = "a_time";
    public static final String D_NET_MOD = "d_net_mod";
    public static final String TOKEN = "token";
    public static final String CAPTCHA = "captcha";
    public static final String EXT = "ext";
    public static final String DATA = "data";
    public static final String ROLE_NAME = "roleName";
    public static final String ROLE_ID = "roleId";
    public static final String SERVER_NAME = "serverName";
    public static final String SERVER_ID = "serverId";
    public static final String VERSION = "version";
    public static final String PHONE = "phone";
    public static final String EMAIL = "email";
    public static final String IDENTIFIER = "identifier";
    public static final String PASSPORT_ID = "passportId";
    public static final String PASSWORD = "password";
    public static final String NEWPASSWORD = "newpassword";
    public static final String CHANNEL_ID = "channelId";
    public static final String PRODUCT_ID = "productId";
    public static final String PRODUCT_NAME = "productName";
    public static final String PRODUCT_DEC = "productDec";
    public static final String AMOUNT = "amount";
    public static final String PRICE = "price";
    public static final String PRICE_TITLE = "priceTitle";
    public static final String TRADE_NO = "tradeNo";
    public static final String ORDER_ID = "orderId";
    public static final String SDK_VER = "sdk_ver";
    public static final String TYPE = "type";
    public static final String TAG = "tag";
    public static final String PHONE_COUNTRY_CODE = "phoneCountryCode";
    public static final String UID = "uid";
    public static final String VERIF_CODE = "code";
    public static final String THIRD_PARTY = "thirdParty";
    public static final String CUSTOM = "custom";
    public static final String TP_TOKEN_SECRET = "tpTokenSecret";
    public static final String TP_TOKEN = "tpToken";

    /**
     * 信息日志上报的json
     */
    private static JSONObject params = new JSONObject();

    /**
     * 判断通行证是否存在Params
     *
     * @return
     */
    public static KSRequestParams getExistParams(BaseView view) {
        KSRequestParams params = new KSRequestParams();
        // Action type 1002 checks the phone number under the passport id key. Any other action
        // type checks the passport text instead.
        if (ViewType.getActionType() == 1002) {
            params.put(PASSPORT_ID, view.getPhoneNumber());
        } else {
            params.put(PASSPORT_ID, view.getPassport());
        }
        return params;
    }

    /**
     * 判断邮箱是否存在Params
     *
     * @return
     */
    public static KSRequestParams getExistEmailParams(BaseView view) {
        KSRequestParams params = new KSRequestParams();
        // The email is sent under the passport id key, not under EMAIL.
        params.put(PASSPORT_ID, view.getEmail());
        return params;
    }

    /**
     * 匿名登录
     *
     * @return
     */
    public static KSRequestParams getRegisterExpPlayerParamsTest(Activity mActivity) {
        // Follows the same steps as getRegisterExpPlayerParams below and returns the same kind of
        // parameters.
        KSRequestParams params = new KSRequestParams();
        // 读取已保存的UUID
        String uuid = FileUtil.load("identifier");
        Log.d("test", "the uuid is----------->" + uuid);
        // A non-empty identifier saved in the file overwrites the preference value, so the file
        // copy takes priority whenever it exists.
        if (!TextUtils.isEmpty(uuid)) {
            SdkPreference.setUniquerId(uuid);
        }

        // The identifier sent is therefore the file value, else the stored preference value, else
        // one newly set by setNewUniquerId.
        if (TextUtils.isEmpty(SdkPreference.getUniqueId())) {
            SdkPreference.setNewUniquerId();
        }
        params.put(IDENTIFIER, SdkPreference.getUniqueId());

        return params;
    }

    /**
     * 匿名登录
     *
     * @return
     */
    public static KSRequestParams getRegisterExpPlayerParams() {
        KSRequestParams params = new KSRequestParams();
        // 读取已保存的UUID
        String uuid = FileUtil.load("identifier");
        Log.d("test", "the uuid is----------->" + uuid);
        // A non-empty identifier loaded from the file replaces the one in SdkPreference before
        // anything is read, so the file copy wins.
        if (!TextUtils.isEmpty(uuid)) {
            SdkPreference.setUniquerId(uuid);
        }

        // A new identifier is set only when neither the file nor the preference supplied one. The
        // value read back afterwards is the one sent.
        if (TextUtils.isEmpty(SdkPreference.getUniqueId())) {
            SdkPreference.setNewUniquerId();
        }
        params.put(IDENTIFIER, SdkPreference.getUniqueId());

        return params;
    }

    /**
     * 注册参数
     *
     * @param view
     * @return
     */
    public static KSRequestParams getRegisterParams(BaseView view) {
        String base64Data = null;
        KSRequestParams params = new KSRequestParams();

        String pwd = view.getPassword();

        // pwd.trim() throws if the view returns null. The 16-byte MD5 digest becomes a
        // 24-character Base64 string, and NO_WRAP keeps any line break out of it.
        byte[] byteData = DigestUtils.md5(pwd.trim());
        base64Data = new String(Base64.encode(byteData, Base64.NO_WRAP));

        params.put(PASSWORD, base64Data);
        params.put(PASSPORT_ID, view.getPassport());
        params.put(EMAIL, view.getEmail());
        params.put(PHONE, view.getPhoneNumber());
        params.put(CAPTCHA, view.getVerifCode());
        params.put(UID, KingSoftAccountData.getInstance().getUid());
        // Passport, email and phone are all put from the form whatever their values. The uid comes
        // from the current account data.
        params.put(PHONE_COUNTRY_CODE, view.getCountryCode());

        // 如果是匿名绑定
        if (ViewType.isBind() == ViewType.REGISTER_BING) {
            // Only in this bind mode is the identifier held by SdkPreference added. It is the same
            // one that the anonymous login builders above store.
            params.put(IDENTIFIER, SdkPreference.getUniqueId());
        }
        return params;
    }

    /**
     * Xoyo发送邮箱激活码参数组装
     *
     * @param view
     * @return
     */
    public static KSRequestParams getXoYoSendVirfyEmailParams(BaseView view) {
        KSRequestParams params = new KSRequestParams();
        params.put(PASSPORT_ID, view.getPassport());
        return params;
    }

    /**
     * 忘记密码
     *
     * @param view
     * @return
     */
    public static KSRequestParams getForgetPasswordParams(BaseView view) {

        KSRequestParams params = new KSRequestParams();
        params.put(PASSPORT_ID, view.getPassport());
        return params;
    }

    /**
     * 发送短信参数
     *
     * @param view
     * @return
     */
    public static KSRequestParams getSendMsgParams(BaseView view) {
        KSRequestParams params = new KSRequestParams();
        // Action types 1002 and 2004 send the phone number, and 1004 sends the passport id. Any
        // other type sends only the country code that follows.
        if (ViewType.getActionType() == 1002
                || ViewType.getActionType() == 2004) {

            String phoneNumber = view.getPhoneNumber();
            params.put(PHONE, phoneNumber);
        }

        if (ViewType.getActionType() == 1004) {

            String passportId = view.getPassport();
            params.put(PASSPORT_ID, passportId);
        }

        params.put(PHONE_COUNTRY_CODE, view.getCountryCode());

        return params;
    }

    /** 发送邮箱参数
     * @param view
     * @return
     */
    public static KSRequestParams getSendEmailParams(BaseView view) {
        KSRequestParams params = new KSRequestParams();
        String passportId = view.getPassport();
        String email = view.getEmail();

        params.put(PASSPORT_ID, passportId);
        params.put(EMAIL, email);

        return params;
    }

    /**
     * XOYO组装获取手机验证码参数
     *
     * @param phone
     * @param phoneCode
     * @return
     */
    public static KSRequestParams getSendMsgParamsForXoYo(String phone, String phoneCode) {
        KSRequestParams params = new KSRequestParams();
        params.put(PHONE, phone);
        params.put(PHONE_COUNTRY_CODE, phoneCode);
        // The passport id key is sent with an empty string instead of being left out.
        params.put(PASSPORT_ID, "");
        return params;
    }

    /**
     * 绑定手机时params
     *
     * @param view
     * @return
     */
    public static KSRequestParams getBindPhoneParams(BaseView view) {
        String passport;
        String base64Data = null;
        String token;
        String uid;

        KSRequestParams params = new KSRequestParams();
        // Passport id, token and uid are taken from the stored account data, while password, phone
        // and captcha come from the form in the view.
        passport = KingSoftAccountData.getInstance().getPassportId();
        String pwd = view.getPassword();
        byte[] byteData = DigestUtils.md5(pwd.trim());
        base64Data = new String(Base64.encode(byteData, Base64.NO_WRAP));
        token = KingSoftAccountData.getInstance().getPassportToken();
        uid = KingSoftAccountData.getInstance().getUid();

        params.put(PASSPORT_ID, passport);
        params.put(PASSWORD, base64Data);
        params.put(PHONE, view.getPhoneNumber());
        params.put(CAPTCHA, view.getVerifCode());
        params.put(TOKEN, token);
        params.put(UID, uid);
        return params;
    }

    /**
     * 登录接口的Params
     *
     * @param view
     * @return
     */
    public static KSRequestParams getLoginParams(BaseView view) {
        KSRequestParams params = new KSRequestParams();

        String passport = null;
        String base64Data = null;

        passport = view.getPassport();
        String pwd = view.getPassword();
        String captcha = view.getCaptcha();

        byte[] byteData = DigestUtils.md5(pwd.trim());
        base64Data = new String(Base64.encode(byteData, Base64.NO_WRAP));
        // The captcha key is added only when the view's captcha is non-empty; otherwise it is
        // absent from the request.
        if (!TextUtils.isEmpty(captcha)) {
            params.put(CAPTCHA, captcha);
        }
        params.put(PASSPORT_ID, passport);
        params.put(PASSWORD, base64Data);

        return params;
    }

    /** 设置Token 登录
     * @param view
     * @return
     */
    public static KSRequestParams getTokenLoginParams(BaseView view) {
        KSRequestParams params = new KSRequestParams();
        // The token is taken from SdkPreference; nothing is read from the view.
        params.put(TOKEN, SdkPreference.getAuthToken());
        return params;
    }

    /**
     * 重置密码时params
     *
     * @param view
     * @return
     */
    public static KSRequestParams getResetPasswordParams(BaseView view) {
        String passportId;
        String base64Data = null;
        String code;

        KSRequestParams params = new KSRequestParams();
        passportId = view.getPassport();
        String pwd = view.getPassword();
        byte[] byteData = DigestUtils.md5(pwd.trim());
        base64Data = new String(Base64.encode(byteData, Base64.NO_WRAP));
        code = view.getVerifCode();
        params.put(PASSPORT_ID, passportId);
        // The hashed password goes under NEWPASSWORD rather than PASSWORD. Phone and email are
        // both put whatever the view holds.
        params.put(NEWPASSWORD, base64Data);
        params.put(PHONE, view.getPhoneNumber());
        params.put(EMAIL, view.getEmail());
        params.put(CAPTCHA, code);
        return params;
    }

    /**
     * 绑定通行证params
     *
     * @return
     * @param force
     */
    public static KSRequestParams getBindPassportParams(BaseView view, boolean force) {
        KSRequestParams params = new KSRequestParams();
        String passport;
        String base64Data = null;

        // Passport and password come from the account data's binding fields. Only the captcha is
        // read from the view, and it is added just when non-empty.
        passport = KingSoftAccountData.getInstance().getBindingPassportId();
        String pwd = KingSoftAccountData.getInstance().getBindingPassportpwd();
        byte[] byteData = DigestUtils.md5(pwd.trim());
        base64Data = new String(Base64.encode(byteData, Base64.NO_WRAP));
        String captcha = view.getCaptcha();

        params.put(PASSPORT_ID, passport);
        params.put(PASSWORD, base64Data);
        params.put(TOKEN, KingSoftAccountData.getInstance().getPassportToken());
        params.put(UID, KingSoftAccountData.getInstance().getUid());
        // The device identifier from SdkPreference is sent with the binding request.
        params.put(IDENTIFIER, SdkPreference.getUniqueId());
        // 如果验证码非空，加载验证码
        if (!TextUtils.isEmpty(captcha)) {
            params.put(CAPTCHA, captcha);
        }
        // The force key is added, as Boolean true, only when force is set; with false the key is
        // left out.
        if (force) {
            params.put("force", Boolean.valueOf(force));
        }
        return params;
    }

    /**
     * 获取充值获取订单组装参数
     *
     * @param payRequest
     * @return
     */
    public static KSRequestParams getOrderAddrParams(PayRequest payRequest) {
        KSRequestParams params = new KSRequestParams();

        // Channel, passport, product, amount and price fields are put on every call. The server,
        // role and ext fields after them are added only when non-empty.
        params.put(CHANNEL_ID, payRequest.getChannelId());
        params.put(PASSPORT_ID, payRequest.getPassportId());
        params.put(PRODUCT_ID, payRequest.getProductId());
        params.put(PRODUCT_NAME, payRequest.getProductName());
        params.put(PRODUCT_DEC, payRequest.getProductDec());
        params.put(AMOUNT, payRequest.getAmount());
        Log.d("tests","request mount is -->" +payRequest.getAmount());
        params.put(PRICE, payRequest.getPrice());
        Log.d("tests","request price is -->" +payRequest.getPrice());
        params.put(PRICE_TITLE, payRequest.getPriceTitle());
        if (!TextUtils.isEmpty(payRequest.getServerId())) {
            params.put(SERVER_ID, payRequest.getServerId());
        }

        if (!TextUtils.isEmpty(payRequest.getServerName())) {
            params.put(SERVER_NAME, payRequest.getServerName());
        }

        if (!TextUtils.isEmpty(payRequest.getRoleId())) {
            params.put(ROLE_ID, payRequest.getRoleId());
        }

        if (!TextUtils.isEmpty(payRequest.getRoleName())) {
            params.put(ROLE_NAME, payRequest.getRoleName());
        }

        if (!TextUtils.isEmpty(payRequest.getExt())) {
            params.put(EXT, payRequest.getExt());
        }
        return params;
    }

    /**
     * 充值通知params
     *
     * @return
     */
    public static KSRequestParams getNoticAddr(PayRequest payRequest, String data) {
        KSRequestParams params = new KSRequestParams();
        String datainbase64 = null;
        try {
            // The data's UTF-8 bytes are Base64-encoded on one line. Every Java platform must
            // support UTF-8, so the catch branch, which would leave datainbase64 null, is not
            // reached in practice.
            datainbase64 = Base64.encodeToString(data.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        KLog.debug(CLASS_NAME, "sendRechargeResult", data + ":" + datainbase64);
        params.put(CHANNEL_ID, payRequest.getChannelId());
        // The passport id key carries the account uid here, not the passport id of the PayRequest.
        params.put(PASSPORT_ID, KingSoftAccountData.getInstance().getUid());
        params.put(TRADE_NO, payRequest.getTradeNo());
        params.put(ORDER_ID, payRequest.getOrderId());
        params.put(DATA, datainbase64);

        return params;
    }

    /**
     * 充值通知params(数据经RSA公钥加密)
     *
     * @return
     */
    public static KSRequestParams getMobileNoticAddr(PayRequest payRequest, String data) {
        KSRequestParams params = new KSRequestParams();
        String datainbase64 = null;
        try {
            // The UTF-8 bytes are RSA-encrypted with the public key held by RSAUtil and then
            // Base64-encoded. If any step fails, the trace is printed and datainbase64 stays null
            // when it is put under DATA.
            datainbase64 = Base64.encodeToString(RSAUtil.encryptByPublicKey(data.getBytes("UTF-8"),RSAUtil.SZF_MY_PUBLIC_KEY), Base64.NO_WRAP);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        KLog.debug(CLASS_NAME, "sendRechargeResult", data + ":" + datainbase64);
        // The remaining fields match getNoticAddr above: channel, account uid, trade number and
        // order id.
        params.put(CHANNEL_ID, payRequest.getChannelId());
        params.put(PASSPORT_ID, KingSoftAccountData.getInstance().getUid());
        params.put(TRADE_NO, payRequest.getTradeNo());
        params.put(ORDER_ID, payRequest.getOrderId());
        params.put(DATA, datainbase64);

        return params;
    }

    /**
     * 获取通行证config接口
     *
     * @return
     */
    public static KSRequestParams getConfig() {
        // The config request carries no parameters.
        return new KSRequestParams();
    }


	/**
	 * 游戏SDK的Log上报(需要登录)
	 */
	public  static void setLogReport(String str) {

		// Each call overwrites the same keys in the shared static object, so getLogReport returns
		// only the latest entry. On a JSONException the trace is printed, and the keys put before
		// the failure keep their new values.
		try {
			params.put("category","1");//	日志种类
			params.put("subcategory","unknown");//	日志小类
			params.put("gameAccount",KingSoftAccountData.getInstance().getPassportId());//
			params.put("os","Android");//	操作系统类型
			params.put("osver",Build.VERSION.RELEASE);//	操作系统版本
			params.put("phoneModel",Build.MODEL);//	设备型号
			// IMEI, MAC and network name are read through the current session context.
			params.put("imei",PhoneUtil.getIMEI(Session.getCurrentContext()));//	设备识别码
			params.put("cip",PhoneUtil.getIPAddress(true));//	客户端IP
			params.put("MACAddress",PhoneUtil.getMAC(Session.getCurrentContext()));//	MAC地址
			params.put("netstat",APNUtil.getApnName(Session.getCurrentContext()));//	网络状态
			params.put("sdkver","3.0.7");//	SDK版本号
			params.put("loginfo",str);//	日志具体内容
			// Time is epoch milliseconds written as a decimal string.
			params.put("ctime",System.currentTimeMillis()+"");//	日志发生时间
		}  catch (JSONException e) {
			e.printStackTrace();
		}


	}


    /**
     * 游戏SDK的Log上报(需要登录)
     */
    public  static JSONObject getLogReport() {
        // Returns the shared object itself, not a copy, so a later setLogReport call changes what
        // an earlier caller holds.
        return params;
    }




    /**
     * 游戏发生错误上报
     */
    public static KSRequestParams gameErrorReport(String melos) {
        KSRequestParams params = new KSRequestParams();

        // Every value is URL-encoded, and the same message fills the info, error type and error
        // message fields.
        params.put(ACTION, AndroidUtil.urlEncode("g_error"));
        params.put(D_INFO, AndroidUtil.urlEncode(melos));
        params.put(G_ERROR_TYPE, AndroidUtil.urlEncode(melos));
        params.put(G_ERROR_MSG, AndroidUtil.urlEncode(melos));

        // baseReport then appends the common user, device, app and time fields.
        return baseReport(params);
    }

    /**
     * 游戏初装(安装)上报
     */
    public static KSRequestParams gameInstallReport() {
        KSRequestParams params = new KSRequestParams();

        params.put(ACTION, AndroidUtil.urlEncode("g_install"));
        params.put(D_MOD, AndroidUtil.urlEncode(Build.MODEL));
        // Resolution, memory and storage are sent as fixed placeholder text. Only the model, phone
        // number and operator are read from the device.
        params.put(D_RESOLUTION, AndroidUtil.urlEncode("UNKNOWN"));

        params.put(D_TOTAL_MEMORY, AndroidUtil.urlEncode("UNKNOWN"));
        params.put(D_USABLE_MEMORY, AndroidUtil.urlEncode("UNKNOWN"));
        params.put(D_INTERNAL_STORAGE, AndroidUtil.urlEncode("UNKNOWN"));
        params.put(D_EXTERNAL_STORAGE, AndroidUtil.urlEncode("UNKNOWN"));
        params.put(D_TEL, AndroidUtil.urlEncode(PhoneUtil.getMobileNum(Session.getCurrentContext())));
        params.put(D_OPERATOR, AndroidUtil.urlEncode(PhoneUtil.getOperator(Session.getCurrentContext())));

        return baseReport(params);
    }

    /**
     * 游戏启动上报
     */
    public static KSRequestParams gameStartReport() {
        KSRequestParams params = new KSRequestParams();

        // The start, login, logout and exit reports differ only in the URL-encoded action name;
        // baseReport supplies everything else.
        params.put(ACTION, AndroidUtil.urlEncode("g_start"));

        return baseReport(params);
    }

    /**
     * 用户登录上报
     */
    public static KSRequestParams userLoginReport() {
        KSRequestParams params = new KSRequestParams();

        params.put(ACTION, AndroidUtil.urlEncode("u_login"));

        return baseReport(params);
    }

    /**
     * 用户登出上报
     */
    public static KSRequestParams userExitReport() {
        KSRequestParams params = new KSRequestParams();

        params.put(ACTION, AndroidUtil.urlEncode("u_logout"));

        return baseReport(params);
    }

    /**
     * 游戏退出/后退上报
     */
    public static KSRequestParams gameExitReport() {
        KSRequestParams params = new KSRequestParams();

        params.put(ACTION, AndroidUtil.urlEncode("g_exit"));

        return baseReport(params);
    }

    /**
     * 心跳上报
     */
    public static KSRequestParams heartbeatReport() {
        KSRequestParams params = new KSRequestParams();

        // Unlike the other reports, this action name is put without URL encoding. HeartbeatCtrl
        // sends the result on each timer tick.
        params.put(ACTION, "u_heartbeat");

        return baseReport(params);
    }

    /**
     * 游戏基础统计信息上报
     */
    public static KSRequestParams baseReport(KSRequestParams params) {
        // A null argument is returned as null with nothing added, so callers get back the same
        // object they passed in.
        if (null != params) {
            // passport
            if(KingSoftAccount.getInstance().isPassportLogin()){
                params.put(PASSPORT, SdkPreference.getOnSuccessPassport());
            } else {
                if (StringUtil.isNullOrEmpty(KingSoftAccountData.getInstance().getUid())) {
                    params.put(PASSPORT, "UNKNOWN");
                } else {
                    params.put(PASSPORT, KingSoftAccountData.getInstance().getUid());
                }
            }

            // d_uuid
            params.put(D_UUID, PhoneUtil.getIMEI(Session.getCurrentContext()));

            // d_os
            params.put(D_OS, "Android");

            // d_os_ver
            params.put(D_OS_VER, Build.VERSION.RELEASE);

            // d_net_mod
            params.put(D_NET_MOD, APNUtil.getApnName(Session.getCurrentContext()));

            // d_net_operator
            params.put(D_NET_OPERATOR, PhoneUtil.getOperator(Session.getCurrentContext()));

            // g_appid
            params.put(G_APPID, KingSoftConfig.getAppId());

            // g_ver
            params.put(G_VER, AndroidUtil.getVerName(Session.getCurrentContext()));

            // g_cid
            params.put(G_CID, "1");

            // sdk_ver
            params.put(SDK_VER, "3.0.7");

            // a_time
            params.put(A_TIME, System.currentTimeMillis() + "");
        }

        return params;
    }

    /**
     * 资源更新检查参数
     *
     * @param clientResVer
     * @return
     */
    public static KSRequestParams resLastUpdate(String clientResVer) {
        // The client's resource version goes in as given, and the system is a fixed integer code
        // 1.
        KSRequestParams params = new KSRequestParams();

        // 当前资源版本号
        params.put("pver", clientResVer);
        // 系统
        params.put("system", 1);
        return params;
    }

    /**
     * 请求三方登录的接口
     *
     * @param thirdParty
     * @param tpToken
     * @return
     */
    public static KSRequestParams thirdLoginParams(String thirdParty, String tpToken, String tpTokenSecret,
            String custom) {
        KSRequestParams params = new KSRequestParams();
        // The identifier, third-party name and token are put on every call. The token secret and
        // custom fields are added only when non-empty.
        params.put(IDENTIFIER, SdkPreference.getUniqueId());
        params.put(THIRD_PARTY, thirdParty);
        params.put(TP_TOKEN, tpToken);

        if (!TextUtils.isEmpty(tpTokenSecret)) {
            params.put(TP_TOKEN_SECRET, tpTokenSecret);
        }

        if (!TextUtils.isEmpty(custom)) {
            params.put(CUSTOM, custom);
        }
        return params;
    }

    /**
     * 用于快速接入跳转各种页面，type为"0"时附带tag
     */

    public static KSRequestParams setAdParams(String type, String tag) {
        KSRequestParams param = new KSRequestParams();
        param.put(PASSPORT_ID, SdkPreference.getOnSuccessPassport());
        param.put(TOKEN, SdkPreference.getAuthToken());
        param.put(TYPE, type);
        // type.equals throws if type is null. With type "0" the tag is sent, with null replaced by
        // an empty string; any other type sends no tag.
        if (type.equals("0")) {
            param.put(TAG, tag == null ? "" : tag);
        }

        return param;
    }

    public static KSRequestParams setUploadGameInfoParams(String gameData) {
        KSRequestParams param = new KSRequestParams();
        // The game data string is sent together with the passport saved at the last successful
        // login.
        param.put(PASSPORT_ID, SdkPreference.getOnSuccessPassport());
        param.put("gameData", gameData);
        return param;
    }

}
