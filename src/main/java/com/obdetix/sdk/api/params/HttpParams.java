/*
 * Builds the parameter sets that the SDK sends to its server. Most builders create a fresh
 * KSRequestParams, fill it from a bean, the account singletons or stored preferences, and return
 * it for the caller to send. The report builders put an action name and an elapsed time, then pass
 * the same object to baseReport, which adds the account identifier, device, network and game
 * fields. Builders that take a password hash the trimmed text with MD5 and send it as unwrapped
 * Base64. setLogReport is the exception: it returns nothing and writes into one shared static
 * JSONObject instead.
 */
package com.obdetix.sdk.api.params;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.api.loopj.KSRequestParams;
import com.obdetix.sdk.config.KingSoftConfig;
import com.obdetix.sdk.module.bean.AuthBean;
import com.obdetix.sdk.module.bean.ForgetpwdBean;
import com.obdetix.sdk.module.bean.PassportBindingBean;
import com.obdetix.sdk.module.bean.PassportLoginBean;
import com.obdetix.sdk.module.bean.PhoneBindingBean;
import com.obdetix.sdk.module.bean.RegisterBean;
import com.obdetix.sdk.module.dataresult.KingSoftAccount;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.model.IRegisterModel;
import com.obdetix.sdk.module.pay.PayRequest;
import com.obdetix.sdk.utils.APNUtil;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.FileUtil;
import com.obdetix.sdk.utils.PhoneUtil;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.sdk.utils.StringUtil;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 将各种请求的参数SET封装进来
 */
public class HttpParams {


	private static final String CLASS_NAME = HttpParams.class.getSimpleName();
	/**
	 * A single instance shared by every caller and written only by setLogReport. Each call
	 * overwrites the same keys, so it only ever holds the values from the most recent log entry.
	 */
	private static JSONObject params = new JSONObject();
	/**
	 * Key for the event name. The report builders URL-encode the value before putting it, for
	 * example "u_login" or "g_start".
	 */
	public static final String ACTION = "action";
	/**
	 * baseReport fills this key with the current epoch milliseconds as a string, so it marks when
	 * the parameters were assembled rather than when the event happened.
	 */
	public static final String A_TIME = "a_time";

	//上传设备信息使用的字段
	public static final String SDK_VER = "sdk_ver";                       //SDK版本号
	public static final String D_UUID = "d_uuid";                         //IMEI
	public static final String D_INFO = "d_info";                         //手机型号
	public static final String D_RESOLUTION = "d_resolution";             //分辨率
	public static final String D_MOD = "d_mod";                           //机型
	public static final String D_OS = "d_os";                             //OS
	public static final String D_OS_VER = "d_os_ver";                     //OS版本
	public static final String D_TOTAL_MEMORY = "d_total_memory";         //内存总量
	public static final String D_USABLE_MEMORY = "d_usable_memory";       //内存可用
	public static final String D_NET_MOD = "d_net_mod";                   //网络类型，如GPRS/Wifi
	public static final String D_NET_OPERATOR = "d_net_operator";         //运营商信息
	public static final String D_OPERATOR = "d_operator";                 //运营商属于联通还是移动
	public static final String D_INTERNAL_STORAGE = "d_internal_storage"; //手机内部存储总量
	public static final String D_EXTERNAL_STORAGE = "d_external_storage"; //手机外部存储总量
	public static final String D_TEL = "d_tel";                           //手机号
	public static final String G_APPID = "g_appid";                       //游戏APPID
	public static final String G_CID = "g_cid";                           //渠道ID
	public static final String G_VER = "g_ver";                           //游戏版本号
	public static final String G_ERROR_TYPE = "g_error_type";             //错误类型
	public static final String G_ERROR_MSG = "g_error_msg";               //错误信息

	//渠道信息
	public static final String CHANNEL_ID = "channelId";
	public static final String TP_TOKEN = "tpToken";
	public static final String TP_TOKEN_SECRET = "tpTokenSecret";
	public static final String PASSPORT_ID = "passportId";
	public static final String CUSTOM = "custom";

	//上传账号信息使用的字段
	public static final String PASSPORT = "passport";  //游戏使用的账号
	public static final String TOKEN = "token";

	public static final String NAME = "name";
	public static final String DATA = "data";
	public static final String TAG = "tag";
	public static final String TYPE = "type";

	//游戏信息数据
	public static final String VERSION = "version";
	public static final String THIRD_PARTY = "thirdParty";


	//注册信息字段
	public static final String PASSWORD = "password";
	public static final String CAPTCHA = "captcha";  //验证码
	public static final String VERIF_CODE = "code";

	public static final String TRADE_NO = "tradeNo"; //渠道订单编号

	//忘记密码使用的字段
	public static final String NEWPASSWORD = "newpassword";
	public static final String EMAIL = "email";
	public static final String PHONE = "phone";

	//登录使用的字段
	public static final String IDENTIFIER = "identifier";
	public static final String UID = "uid";
	public static final String PHONE_COUNTRY_CODE = "phoneCountryCode"; //手机国家代码

	//订单号
	public static final String ORDER_ID = "orderId";

	//下单使用的字段
	public static final String PRODUCT_ID = "productId";
	public static final String PRODUCT_NAME = "productName";
	public static final String PRODUCT_DEC = "productDec";
	public static final String AMOUNT = "amount";
	public static final String PRICE = "price";
	public static final String PRICE_TITLE = "priceTitle";
	public static final String SERVER_ID = "serverId";
	public static final String SERVER_NAME = "serverName";
	public static final String ROLE_ID = "roleId";
	public static final String ROLE_NAME = "roleName";
	public static final String EXT = "ext";

	//实名认证使用的字段
	public static final String CARD_ID = "cardId";



	/**
	 * 上报"u_login"，附带耗时与基础设备信息
	 */
	public static KSRequestParams userLoginReport(long cost_time) {
		KSRequestParams params = new KSRequestParams();
		// The action value goes through AndroidUtil.urlEncode first, which matches the other
		// report builders, so the server receives every action the same way.
		params.put(ACTION, AndroidUtil.urlEncode("u_login"));
		params.put(COST_TIME, cost_time);
		// baseReport mutates this same object and returns it, so its return value can be ignored
		// here. It runs after the action and cost are set, so those entries are already in place
		// when the shared fields are added.
		baseReport(params);
		return params;
	}

	/**
	 * Declared after userLoginReport but still usable there, because methods may refer to static
	 * fields in any order. Every report that measures a duration sends its cost_time argument
	 * under this key.
	 */
	public static final String COST_TIME = "cost_time";


	/**
	 * <br>判断是否使用了Passport登录，获取相应的用户的标识，再附加设备与游戏信息
	 */
	public static KSRequestParams baseReport(KSRequestParams params) {
		// A null argument adds nothing and returns null, so callers that chain on the result must
		// pass a real object.
		if (params != null) {
			// The passport value depends on the login kind. A passport login sends the passport
			// saved on the last successful login. Otherwise the uid is sent, or the literal
			// "UNKNOWN" when the uid is null or empty, for example before any login has completed.
			if (KingSoftAccount.getInstance().isPassportLogin()) {
				params.put(PASSPORT, SdkPreference.getOnSuccessPassport());
			} else {
				if (StringUtil.isNullOrEmpty(KingSoftAccountData.getInstance().getUid())) {
					params.put(PASSPORT, "UNKNOWN");
				} else {
					params.put(PASSPORT, KingSoftAccountData.getInstance().getUid());
				}
			}
			params.put(D_UUID, PhoneUtil.getIMEI(SdkApplication.getContext()));
			params.put(D_OS, "Android");
			params.put(D_OS_VER, Build.VERSION.RELEASE);
			params.put(D_NET_MOD, APNUtil.getApnName(SdkApplication.getContext()));
			params.put(D_NET_OPERATOR, PhoneUtil.getOperator(SdkApplication.getContext()));
			params.put(G_APPID, KingSoftConfig.getAppId());
			params.put(G_VER, AndroidUtil.getVerName(SdkApplication.getContext()));
			// Channel id and SDK version are fixed literals rather than read from config.
			// setLogReport repeats "4.0.0" under its own key, so both places must change together.
			params.put(G_CID, "1");
			params.put(SDK_VER, "4.0.0");
			params.put(A_TIME, ""+System.currentTimeMillis());
		}
		return params;
	}

	/**
	 * Performs the same steps as getRegisterExpPlayerParams and additionally writes the loaded
	 * identifier to the debug log.
	 */
	public static KSRequestParams getRegisterExpPlayerParamsTest(Activity mActivity) {

		KSRequestParams params = new KSRequestParams();
		// The identifier stored in the file takes priority over the preference: a non-empty file
		// value overwrites the preference first.
		String uuid = FileUtil.load(IDENTIFIER);
		Log.d("test", "the uuid is----------->"+uuid);
		if(!TextUtils.isEmpty(uuid)){
			SdkPreference.setUniquerId(uuid);
		}

		// A new identifier is generated only when neither the file nor the preference supplied
		// one. For example, if the file is empty and the preference is empty, setNewUniquerId
		// runs; if the file holds an id, it is reused.
		if (TextUtils.isEmpty(SdkPreference.getUniqueId())) {
			SdkPreference.setNewUniquerId();
		}
		

		params.put(IDENTIFIER, SdkPreference.getUniqueId());
		return params;
	}
	public static KSRequestParams getRegisterExpPlayerParams() {

		KSRequestParams params = new KSRequestParams();
		// The file value takes priority over the stored preference, and a new id is created only
		// when both are empty, so the same device keeps sending the same identifier.
		String uuid = FileUtil.load(IDENTIFIER);
		if(!TextUtils.isEmpty(uuid)){
			SdkPreference.setUniquerId(uuid);
		}

		if (TextUtils.isEmpty(SdkPreference.getUniqueId())) {
			SdkPreference.setNewUniquerId();
		}
		params.put(IDENTIFIER, SdkPreference.getUniqueId());
		return params;
	}


	public static KSRequestParams getForgetPasswordParams(ForgetpwdBean forgetpwdBean) {
		KSRequestParams params = new KSRequestParams();

		params.put(PASSPORT_ID, forgetpwdBean.getPassportId());
		return params;
	}

	public static KSRequestParams getResetPasswordParams(ForgetpwdBean forgetpwdBean) {
		KSRequestParams params = new KSRequestParams();
		String passportId = forgetpwdBean.getPassportId();
		String password = forgetpwdBean.getPwd();
		// The trimmed password is hashed to a 16-byte MD5 digest, and NO_WRAP Base64 turns that
		// into 24 characters ending in "==". trim() is called directly on the value, so a null
		// password throws before any parameter is put.
		final String encodePassword = new String(Base64.encode(DigestUtils.md5(password.trim()), Base64.NO_WRAP));
		String code = forgetpwdBean.getVerifCode();
		params.put(PASSPORT_ID, passportId);
		params.put(NEWPASSWORD, encodePassword);
		// Both phone and email are put on every call, whichever one the user actually supplied.
		params.put(PHONE, forgetpwdBean.getPhoneNumber());
		params.put(EMAIL, forgetpwdBean.getEmail());
		params.put(CAPTCHA, code);
		return params;
	}


	public static KSRequestParams getExistParams(RegisterBean registerBean, int type) {

		KSRequestParams params = new KSRequestParams();
		// Only IRegisterModel.PHONE selects the phone number. Any other type value falls through
		// to the email.
		if (type == IRegisterModel.PHONE) {
			params.put(PASSPORT_ID, registerBean.getPhone());
		} else {
			params.put(PASSPORT_ID, registerBean.getEmail());
		}
		return params;
	}

	public static KSRequestParams userExitReport(long cost_time) {
		KSRequestParams params = new KSRequestParams();
		params.put(ACTION, AndroidUtil.urlEncode("u_logout"));
		params.put(COST_TIME, cost_time);
		baseReport(params);
		return params;
	}


	/**
	 * 上报"g_start"
	 */
	public static KSRequestParams gameStartReport() {
		KSRequestParams params = new KSRequestParams();
		params.put(ACTION, AndroidUtil.urlEncode("g_start"));
		baseReport(params);
		return params;
	}

	public static KSRequestParams initReport(long cost_time) {
		KSRequestParams params = new KSRequestParams();
		params.put(ACTION, AndroidUtil.urlEncode("u_init"));
		params.put(COST_TIME, cost_time);
		baseReport(params);
		return params;
	}

	public static KSRequestParams payReport(long cost_time) {
		KSRequestParams params = new KSRequestParams();
		params.put(ACTION, AndroidUtil.urlEncode("u_pay"));
		params.put(COST_TIME, cost_time);
		baseReport(params);
		return params;
	}


	public static KSRequestParams getRegisterParams(RegisterBean registerBean) {
		KSRequestParams params = new KSRequestParams();
		final String password = registerBean.getPassword();
		// The password is hashed the same way as in the login and reset builders, so the server
		// compares identical encodings across all of them.
		final String encodePassword =  new String(Base64.encode(DigestUtils.md5(password.trim()), Base64.NO_WRAP));
		params.put(PASSWORD,encodePassword);
		params.put(EMAIL, registerBean.getEmail());
		params.put(PHONE, registerBean.getPhone());
		params.put(CAPTCHA, registerBean.getVerifCode());
		// The uid comes from the current account data rather than from the bean, so this call must
		// happen after that data has been populated.
		params.put(UID,KingSoftAccountData.getInstance().getUid());
		params.put(PHONE_COUNTRY_CODE,registerBean.getCountryCode());
		// Unlike getRegisterExpPlayerParams, this only reads the stored identifier and never
		// generates one, so it depends on that method having run earlier.
		params.put(IDENTIFIER, SdkPreference.getUniqueId()); 
		return params;
	}


	public static KSRequestParams getSendMsgRegisterParams(RegisterBean bean,int type) {

		KSRequestParams params = new KSRequestParams();
		// Only one of phone or email is sent, chosen by type. The passport id and country code are
		// added in both cases.
		if(type ==IRegisterModel.PHONE )
		{
			params.put(PHONE,bean.getPhone());
		}else{

			params.put(EMAIL,bean.getEmail());
		}
		params.put(PASSPORT_ID,bean.getPassportId());
		params.put(PHONE_COUNTRY_CODE,bean.getCountryCode());
		return params;
	}

	public static KSRequestParams getAccountConfirmParams(AuthBean authBean) {
		KSRequestParams params = new KSRequestParams();
		final String name = authBean.getName();
		String cardId = authBean.getIDNumber();
		// The passport id is taken from the logged-in account data, not from the AuthBean. The
		// bean only supplies the name and the card number.
		String passportId = KingSoftAccountData.getInstance().getPassportId();
		params.put(NAME, name);
		params.put(PASSPORT_ID,passportId);
		params.put(CARD_ID, cardId);
		return params;
	}

	public static KSRequestParams getBindPassportParams(PassportBindingBean passportBindingBean) {
		KSRequestParams params = new KSRequestParams();
		String passportId = passportBindingBean.getAccount();
		String password = passportBindingBean.getPwd();
		final String encodePassword = new String(Base64.encode(DigestUtils.md5(password.trim()), Base64.NO_WRAP));
		String captcha = passportBindingBean.getCaptcha();
		params.put(PASSPORT_ID, passportId);
		params.put(PASSWORD, encodePassword);
		// The token and uid describe the account that is currently signed in, while the passport
		// id and password describe the account being bound to it.
		params.put(TOKEN, KingSoftAccountData.getInstance().getPassportToken());
		params.put(UID, KingSoftAccountData.getInstance().getUid());
		params.put(IDENTIFIER, SdkPreference.getUniqueId());
		// The captcha key is omitted entirely when the value is null or empty, instead of being
		// sent blank.
		if (!TextUtils.isEmpty(captcha)) {
			params.put(CAPTCHA, captcha);
		}
		return params;
	}

	public static KSRequestParams getBindPhoneParams(PhoneBindingBean phoneBindingBean) {
		KSRequestParams params = new KSRequestParams();
		String passport = phoneBindingBean.getPassportId();
		String phone = phoneBindingBean.getPhone();
		String captcha = phoneBindingBean.getCaptcha();
		String token = phoneBindingBean.getToken();

		params.put(PASSPORT_ID, passport);
		params.put(PHONE, phone);
		// Unlike getBindPassportParams, every field here comes from the bean, and the captcha is
		// put even when it is empty.
		params.put(CAPTCHA, captcha);
		params.put(TOKEN,token);
		return params;
	}

	public static KSRequestParams getphoneBindingSendMsgParams(PhoneBindingBean phoneBindingBean) {
		KSRequestParams params = new KSRequestParams();
		params.put(PHONE,phoneBindingBean.getPhone());
		params.put(PASSPORT_ID,phoneBindingBean.getPassportId());
		params.put(PHONE_COUNTRY_CODE,phoneBindingBean.getCountryCode());
		return params;
	}

	public static KSRequestParams getLoginParams(PassportLoginBean passportLoginBean) {
		KSRequestParams params = new KSRequestParams();
		String passport = passportLoginBean.getAccount();
		String password = passportLoginBean.getPwd();
		final String encodePassword = new String(Base64.encode(DigestUtils.md5(password.trim()), Base64.NO_WRAP));
		// The account text entered by the user is sent as the passport id, and only the hashed
		// form of the password is sent.
		params.put(PASSPORT_ID, passport);
		params.put(PASSWORD, encodePassword);
		return params;
	}


	public static KSRequestParams getTokenLoginParams() {
		KSRequestParams params = new KSRequestParams();
		// Relies on an auth token saved by an earlier login. Nothing from the current session is
		// added.
		params.put(TOKEN,SdkPreference.getAuthToken());
		return params;
	}

	public static KSRequestParams getOrderAddrParams(PayRequest payRequest) {

		KSRequestParams params = new KSRequestParams();

		// These eight fields are put on every order, whatever their values.
		params.put(CHANNEL_ID,payRequest.getChannelId());
		params.put(PASSPORT_ID,payRequest.getPassportId());
		params.put(PRODUCT_ID,payRequest.getProductId());
		params.put(PRODUCT_NAME,payRequest.getProductName());
		params.put(PRODUCT_DEC,payRequest.getProductDec());
		params.put(AMOUNT,payRequest.getAmount());
		params.put(PRICE,payRequest.getPrice());
		params.put(PRICE_TITLE, payRequest.getPriceTitle());
		// Each optional field below is added only when it is non-empty; TextUtils.isEmpty treats
		// null as empty. For example, an order without a role has no roleId or roleName key at
		// all.
		if( !TextUtils.isEmpty(payRequest.getServerId()))
		{
			params.put(SERVER_ID,payRequest.getServerId());
		}

		if( !TextUtils.isEmpty(payRequest.getServerName()))
		{
			params.put(SERVER_NAME, payRequest.getServerName());
		}
		if( !TextUtils.isEmpty(payRequest.getRoleId()))
		{
			params.put(ROLE_ID,payRequest.getRoleId());
		}
		if( !TextUtils.isEmpty(payRequest.getRoleName()))
		{
			params.put(ROLE_NAME,payRequest.getRoleName());
		}
		if( !TextUtils.isEmpty(payRequest.getExt()))
		{
			params.put(EXT,payRequest.getExt());
		}

		return params;
	}

	public static KSRequestParams getNoticAddr(PayRequest payRequest,String data) {
		KSRequestParams params = new KSRequestParams();
		String datainbase64 = null;
		try {
			// The data string is turned into UTF-8 bytes and then into Base64 on one line. For
			// example, "ab" becomes bytes 61 62 and is sent as "YWI=".
			datainbase64 = Base64.encodeToString(data.getBytes("UTF-8"),Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put(CHANNEL_ID,payRequest.getChannelId());
		// The passportId key here carries the uid from the account data, not the passport id held
		// by the PayRequest.
		params.put(PASSPORT_ID, KingSoftAccountData.getInstance().getUid());
		params.put(TRADE_NO,payRequest.getTradeNo());
		params.put(ORDER_ID, payRequest.getOrderId());
		params.put(DATA, datainbase64);
		return params;
	}

	/**
	 * Returns a parameter object with no entries, so this request is sent without any fields.
	 */
	public static KSRequestParams getConfig() {
		KSRequestParams params = new KSRequestParams();

		return params;
	}

	public static void setLogReport(String msg) {
		// The keys here use their own names (such as "osver" and "imei") instead of the d_
		// constants, and they add the model, client IP and MAC address, which baseReport does not
		// send.
		try {
			// Because the target object is shared, each call overwrites the previous entry's
			// values under the same keys.
			params.put("category", "1");
			params.put("subcategory","unknown");
			params.put("gameAccount", KingSoftAccountData.getInstance().getPassportId());
			params.put("os", "Android");
			params.put("osver", Build.VERSION.RELEASE);
			params.put("phoneModel", Build.MODEL);
			params.put("imei", PhoneUtil.getIMEI(SdkApplication.getContext()));
			params.put("cip", PhoneUtil.getIPAddress(true));
			params.put("MACAddress", PhoneUtil.getMAC(SdkApplication.getContext()));
			params.put("netstat", APNUtil.getApnName(SdkApplication.getContext()));
			params.put("sdkver", "4.0.0");
			params.put("loginfo",msg);
			params.put("ctime",""+System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
