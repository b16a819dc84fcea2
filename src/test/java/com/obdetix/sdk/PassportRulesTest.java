package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.obdetix.sdk.config.KingSoftConfig;
import com.obdetix.sdk.module.view.PhoneRegisterActivity;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.SdkPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the jobs rest on: name check, captcha check, cached config. */
public class PassportRulesTest extends PassportTestBase {

	@Test
	public void takenPhoneIsRefusedBeforeAnyCaptcha() throws Exception {
		String phone = newPhone();
		server.accounts.create(phone, sent("secret12"), phone, null);
		PhoneRegisterActivity reg = open(PhoneRegisterActivity.class, new Intent());
		type(reg, "phone_register_edit", phone);
		click(reg, "ks_register_phone_get_captcha_button");
		await(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(server.captchas.last(phone));
	}

	@Test
	public void wrongCaptchaMakesNoAccount() throws Exception {
		String phone = newPhone();
		PhoneRegisterActivity reg = open(PhoneRegisterActivity.class, new Intent());
		type(reg, "phone_register_edit", phone);
		click(reg, "ks_register_phone_get_captcha_button");
		await(() -> server.captchas.last(phone) != null);
		String code = server.captchas.last(phone);
		type(reg, "ks_input_phone_register_edit", code.equals("000000") ? "111111" : "000000");
		type(reg, "ks_input_register_phone_edit", "newpass1");
		((CheckBox) reg.findViewById(RUtil.getId(reg, "ks_register_phone_check"))).setChecked(true);
		click(reg, "ks_register_phone_button");
		await(() -> events.contains("registFail:602"));
		assertNull(server.accounts.find(phone));
	}

	@Test
	public void emptyConfigAnswerFallsBackToSavedConfig() throws Exception {
		try {
			KingSoftConfig.setConfig("{\"code\":1,\"config\":{\"isHideQuickLogin\":true}}");
			KingSoftConfig.setHideQuickLogin(false);
			KingSoftConfig.setConfig("");
			assertTrue(KingSoftConfig.isHideQuickLogin());
			assertEquals("{\"isHideQuickLogin\":true}", SdkPreference.getSystemConfig());
		} finally {
			SdkPreference.setSystemConfig("");
			KingSoftConfig.setHideQuickLogin(false);
		}
		assertFalse(KingSoftConfig.isHideQuickLogin());
	}
}
