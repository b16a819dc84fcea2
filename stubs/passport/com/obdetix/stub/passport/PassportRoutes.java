/*
 * Stand-in passport server: the paths of the SDK's BaseApiRequestUrl (/v3/...), plus the
 * real-name check (/v3/verifyIdCard) and the statistics report. Every path works on the same Accounts.
 * Answer codes are the client's (com.obdetix.ReturnCode, com.obdetix.sdk.module.dataresult.ReturnCode).
 */
package com.obdetix.stub.passport;

import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.stub.passport.Accounts.Account;

import java.util.Map;

import static com.obdetix.stub.passport.PassportServer.json;

public class PassportRoutes {

	static final int OK = ReturnCode.SUCCESS;
	static final int NAME_FREE = ReturnCode.PASSPORT_NOT_EXIST;
	static final int NAME_TAKEN = ReturnCode.PASSPORT_ALREADY_REGISTER;
	static final int WRONG_CAPTCHA = ReturnCode.CODE_WRONG;
	static final int WRONG_PASSWORD = ReturnCode.PASSPORT_PASSWORD_WRONG;
	static final int NO_ACCOUNT = ReturnCode.PASSPORT_NOT_EXIST;
	static final int BAD_TOKEN = ReturnCode.PASSPORT_TOKEN_EXPIRE;
	static final int BAD_REQUEST = ReturnCode.PARAM_ERROR;
	static final int NEED_CAPTCHA = ReturnCode.CAPTCHA_ERROR;
	/** The app's config (/v3/config), keys as KingSoftConfig.setConfig reads them: the pay methods it offers. */
	static final String APP_CONFIG = json("isEnableAlipayPayment", true, "isEnableJDPayment", true, "isEnableWXPayment", true,
			"isEnableQQPayment", true, "isEnableRCARDPayment", true, "isEnableAlibankPayment", true, "isEnableMobilePayment", false);
	/** After this many wrong passwords in a row, a login needs the picture captcha (CoreRoutes' /v3/captcha). */
	static final int CAPTCHA_AFTER_FAILS = 3;

	public static void addTo(final PassportServer s) {
		final Accounts accounts = s.accounts;
		final Captchas captchas = s.captchas;

		// 密码登录，或带identifier的游客登录
		s.route("/v3/login", p -> {
			if (p.containsKey("identifier") && !p.containsKey("password")) {
				Account guest = accounts.guest(p.get("identifier"));
				accounts.newToken(guest);
				return loginReply(s, guest, "游客登录成功");
			}
			Account a = accounts.find(p.get("passportId"));
			if (a == null) {
				return json("code", NO_ACCOUNT, "msg", "账号不存在");
			}
			if (a.failedLogins >= CAPTCHA_AFTER_FAILS && !captchas.check(CoreRoutes.captchaKey(a.passportId), p.get("captcha"))) {
				return json("code", NEED_CAPTCHA, "msg", "请输入图片验证码");
			}
			if (p.get("password") == null || !p.get("password").equals(a.password)) {
				a.failedLogins++;
				return json("code", WRONG_PASSWORD, "msg", "账号或密码错误");
			}
			a.failedLogins = 0;
			accounts.newToken(a);
			return loginReply(s, a, "登录成功");
		});

		s.route("/v3/loginByToken", p -> {
			Account a = accounts.byToken(p.get("token"));
			if (a == null) {
				return json("code", BAD_TOKEN, "msg", "登录已过期，请重新登录");
			}
			return loginReply(s, a, "登录成功");
		});

		// 账号名检查：701未注册，705已占用
		s.route("/v3/passport", p -> {
			if (isEmpty(p.get("passportId"))) {
				return json("code", BAD_REQUEST, "msg", "账号不能为空");
			}
			return accounts.find(p.get("passportId")) == null
					? json("code", NAME_FREE, "msg", "账号可以注册")
					: json("code", NAME_TAKEN, "msg", "该账号已被注册");
		});

		s.route("/v3/sendSmsCaptcha", p -> sendCaptcha(captchas, p.get("phone")));
		s.route("/v3/sendEmailCaptcha", p -> sendCaptcha(captchas, p.get("email")));

		s.route("/v3/register", p -> {
			String phone = emptyToNull(p.get("phone"));
			String email = emptyToNull(p.get("email"));
			String name = phone != null ? phone : email != null ? email : emptyToNull(p.get("passportId"));
			if (name == null || isEmpty(p.get("password"))) {
				return json("code", BAD_REQUEST, "msg", "参数不完整");
			}
			if (accounts.find(name) != null) {
				return json("code", NAME_TAKEN, "msg", "该账号已被注册");
			}
			if ((phone != null || email != null) && !captchas.check(name, p.get("captcha"))) { // a passport name needs no captcha
				return json("code", WRONG_CAPTCHA, "msg", "验证码错误");
			}
			Account a = accounts.create(name, p.get("password"), phone, email);
			accounts.newToken(a);
			return loginReply(s, a, "注册成功");
		});

		// 忘记密码第一步：向账号的手机或邮箱发验证码
		s.route("/v3/forgotPassword", p -> {
			Account a = accounts.find(p.get("passportId"));
			if (a == null) {
				return json("code", NO_ACCOUNT, "msg", "账号不存在");
			}
			captchas.issue(a.passportId);
			return json("code", OK, "msg", "验证码已发送", "phone", a.phone, "email", a.email,
					"phoneDisplay", mask(a.phone), "emailDisplay", mask(a.email));
		});

		// 忘记密码第二步：验证码对了就换密码，并登录
		s.route("/v3/changePassword", p -> {
			Account a = accounts.find(p.get("passportId"));
			if (a == null) {
				return json("code", NO_ACCOUNT, "msg", "账号不存在");
			}
			if (isEmpty(p.get("newpassword"))) {
				return json("code", BAD_REQUEST, "msg", "新密码不能为空");
			}
			if (!captchas.check(a.passportId, p.get("captcha"))) {
				return json("code", WRONG_CAPTCHA, "msg", "验证码错误");
			}
			accounts.setPassword(a, p.get("newpassword"));
			accounts.newToken(a);
			return loginReply(s, a, "密码已修改");
		});

		s.route("/v3/verifyIdCard", p -> {
			Account a = accounts.find(p.get("passportId"));
			if (a == null) {
				return json("code", NO_ACCOUNT, "msg", "账号不存在");
			}
			if (isEmpty(p.get("name")) || isEmpty(p.get("cardId"))) {
				return json("code", ReturnCode.PASSPORT_ID_NUM_NULL, "msg", "身份信息不能为空");
			}
			if (!p.get("cardId").matches("\\d{17}[\\dXx]")) {
				return json("code", ReturnCode.PASSPORT_ID_NUM_CHECK_WRONG, "msg", "身份信息有误");
			}
			a.idCardVerified = true;
			return json("code", OK, "msg", "认证成功");
		});

		s.route("/v3/config", p -> json("code", OK, "msg", "ok", "config", APP_CONFIG));
		s.route("/sdk/statistics/report", p -> json("code", OK, "msg", "ok"));
	}

	static String loginReply(PassportServer s, Account a, String msg) {
		return json("code", OK, "msg", msg, "token", a.token, "passportId", a.passportId, "uid", a.uid,
				"accountType", String.valueOf(a.accountType), "expId", a.expId,
				"hasBindedPhone", a.phone != null,
				"fuzzyMobile", mask(a.phone),
				"needVerifyIdCard", s.requireRealName && !a.idCardVerified,
				"forcedVerifyIdCard", false, "canTouristPay", true);
	}

	private static String sendCaptcha(Captchas captchas, String target) {
		if (isEmpty(target)) {
			return json("code", BAD_REQUEST, "msg", "手机号或邮箱不能为空");
		}
		captchas.issue(target);
		return json("code", OK, "msg", "验证码已发送");
	}

	private static String mask(String s) {
		if (s == null || s.length() < 5) {
			return s;
		}
		return s.substring(0, 3) + "****" + s.substring(s.length() - 2);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static String emptyToNull(String s) {
		return isEmpty(s) ? null : s;
	}
}
