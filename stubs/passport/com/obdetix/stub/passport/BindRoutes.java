/*
 * Stand-in passport server: the binding paths of the SDK's BaseApiRequestUrl
 * (/v3/bindPassport: a guest account becomes a passport account, with the picture captcha after
 * CAPTCHA_AFTER_FAILS refused tries as the login; /v3/bindPhone: a phone is bound
 * to a logged-in account after its captcha). They work on the same Accounts and Captchas as PassportRoutes.
 */
package com.obdetix.stub.passport;

import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.stub.passport.Accounts.Account;

import static com.obdetix.stub.passport.PassportRoutes.BAD_REQUEST;
import static com.obdetix.stub.passport.PassportRoutes.BAD_TOKEN;
import static com.obdetix.stub.passport.PassportRoutes.CAPTCHA_AFTER_FAILS;
import static com.obdetix.stub.passport.PassportRoutes.NAME_TAKEN;
import static com.obdetix.stub.passport.PassportRoutes.NEED_CAPTCHA;
import static com.obdetix.stub.passport.PassportRoutes.OK;
import static com.obdetix.stub.passport.PassportRoutes.WRONG_CAPTCHA;
import static com.obdetix.stub.passport.PassportServer.json;

public class BindRoutes {

	public static void addTo(final PassportServer s) {
		final Accounts accounts = s.accounts;
		final Captchas captchas = s.captchas;

		// 游客绑定通行证：游客账号(token)变成带密码的通行证账号，uid不变
		s.route("/v3/bindPassport", p -> {
			Account guest = accounts.byToken(p.get("token"));
			if (guest == null) {
				return json("code", BAD_TOKEN, "msg", "登录已过期，请重新登录");
			}
			if (guest.accountType != 3) {
				return json("code", ReturnCode.PASSPORT_ALREADY_BIND, "msg", "已是通行证账号");
			}
			String name = p.get("passportId");
			if (isEmpty(name) || isEmpty(p.get("password"))) {
				return json("code", BAD_REQUEST, "msg", "参数不完整");
			}
			// 如登录：连续失败CAPTCHA_AFTER_FAILS次后要图片验证码(/v3/captcha给该账号名画的)，缺或错都答715
			if (guest.failedBinds >= CAPTCHA_AFTER_FAILS && !captchas.check(CoreRoutes.captchaKey(name.toLowerCase()), p.get("captcha"))) {
				return json("code", NEED_CAPTCHA, "msg", "请输入图片验证码");
			}
			if (accounts.find(name) != null) {
				guest.failedBinds++;
				return json("code", NAME_TAKEN, "msg", "该账号已被注册");
			}
			guest.failedBinds = 0;
			Account a = accounts.create(name, p.get("password"), null, null);
			a.uid = guest.uid;
			accounts.newToken(a);
			accounts.newToken(guest); // 游客的旧token作废
			return PassportRoutes.loginReply(s, a, "绑定成功");
		});

		// 绑定手机：验证码发到该手机(/v3/sendSmsCaptcha)，核对后记到账号上
		s.route("/v3/bindPhone", p -> {
			Account a = accounts.byToken(p.get("token"));
			if (a == null) {
				return json("code", BAD_TOKEN, "msg", "登录已过期，请重新登录");
			}
			if (a.accountType == 3) {
				return json("code", ReturnCode.UUID_NOT_BIND_PASSPORT, "msg", "游客须先绑定通行证");
			}
			String phone = p.get("phone");
			if (isEmpty(phone)) {
				return json("code", BAD_REQUEST, "msg", "手机号不能为空");
			}
			Account owner = accounts.find(phone);
			if (owner != null && owner != a) {
				return json("code", ReturnCode.MOBILE_BINDED, "msg", "该手机号已被绑定");
			}
			if (!captchas.check(phone, p.get("captcha"))) {
				return json("code", WRONG_CAPTCHA, "msg", "验证码错误");
			}
			a.phone = phone;
			return json("code", OK, "msg", "绑定成功");
		});
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
