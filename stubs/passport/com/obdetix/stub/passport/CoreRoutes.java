/*
 * Stand-in passport server: the path only the passport SDK's core calls beside PassportRoutes' ones.
 * /v3/captcha draws the picture captcha a login needs after too many wrong passwords (PassportRoutes'
 * /v3/login answers 715 then): a new code for the passportId, as an SVG picture (also printed on stdout).
 */
package com.obdetix.stub.passport;

import static com.obdetix.stub.passport.PassportServer.json;

public class CoreRoutes {

	static String captchaKey(String passportId) {
		return "login:" + passportId;
	}

	public static void addTo(final PassportServer s) {
		s.route("/v3/captcha", p -> {
			String passportId = p.get("passportId");
			if (passportId == null || passportId.isEmpty()) {
				return json("code", PassportRoutes.BAD_REQUEST, "msg", "账号不能为空");
			}
			String code = s.captchas.issue(captchaKey(passportId.toLowerCase()));
			return "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"40\">"
					+ "<text x=\"10\" y=\"28\" font-size=\"24\">" + code + "</text></svg>";
		});
	}
}
