package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdetix.sdk.config.KSGameSdk;
import com.obdetix.sdk.module.bean.AccountInfo;
import com.obdetix.sdk.module.database.DBManager;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.view.PassportLoginActivity;
import com.obdetix.sdk.module.view.PhoneBindingActivity;
import com.obdetix.sdk.module.view.SecurityInfoActivity;
import com.obdetix.sdk.module.view.UserInfoActivity;
import com.obdetix.sdk.utils.RUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rules the binding jobs rest on: ID number and name form, phone binding refusals, security info's bound state, the user centre's list. */
public class BindingRulesTest extends PassportTestBase {

	@Test
	public void phoneBindingRefusesBadNumberAndWrongCaptcha() throws Exception {
		String email = "r" + newPhone() + "@example.com";
		server.accounts.create(email, sent("secret12"), null, null);
		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		typeLogin(login, email, "secret12");
		await(() -> events.contains("loginSuccess:1"));

		PhoneBindingActivity bind = open(PhoneBindingActivity.class, new Intent().putExtra("account", email));
		type(bind, "ks_input_phone_edit", "2391234567");
		click(bind, "ks_text_resend");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(bind.getString(RUtil.getString(bind, "ks_phone_error")), ShadowToast.getTextOfLatestToast());
		assertNull(server.captchas.last("2391234567"));

		String phone = newPhone();
		type(bind, "ks_input_phone_edit", phone);
		click(bind, "ks_text_resend");
		await(() -> server.captchas.last(phone) != null);
		type(bind, "ks_input_captcha_edit", server.captchas.last(phone).equals("000000") ? "111111" : "000000");
		click(bind, "ks_positive_button");
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(server.accounts.find(email).phone);
		assertFalse(KingSoftAccountData.getInstance().isBindPhone());
		assertFalse(events.contains("loginSuccess:绑定成功"));
	}

	@Test
	public void securityInfoShowsTheMaskedPhoneOfABoundAccount() throws Exception {
		String phone = newPhone();
		server.accounts.create(phone, sent("secret12"), phone, null);
		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		typeLogin(login, phone, "secret12");
		await(() -> events.contains("loginSuccess:1"));
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		KSGameSdk.getInstance().userInfoCenter(game);
		UserInfoActivity centre = open(UserInfoActivity.class, started(game, UserInfoActivity.class));
		click(centre, "ks_passport_manage_textview");
		SecurityInfoActivity info = open(SecurityInfoActivity.class, started(centre, SecurityInfoActivity.class));
		assertEquals(View.VISIBLE, info.findViewById(RUtil.getId(info, "security_relative4")).getVisibility());
		assertEquals(View.GONE, info.findViewById(RUtil.getId(info, "security_relative2")).getVisibility());
		TextView bound = (TextView) info.findViewById(RUtil.getId(info, "ks_passport_binding_text2"));
		assertEquals("已绑定手机：139****" + phone.substring(9), bound.getText().toString());
	}

	@Test
	public void userCentreListsTheLastSixSavedAccounts() {
		UserInfoActivity centre = open(UserInfoActivity.class, new Intent().putExtra("account", "someone"));
		String base = "six" + newPhone() + "_";
		for (int i = 0; i < 8; i++) {
			AccountInfo info = new AccountInfo();
			info.setAccountName(base + i);
			info.setAccountType(1);
			info.setToken("t" + i);
			DBManager.getInstance(centre).insert(info);
		}
		click(centre, "ks_passport_text");
		ListAdapter list = ((ListView) centre.findViewById(RUtil.getId(centre, "wheelView"))).getAdapter();
		assertEquals(6, list.getCount());
		for (int i = 0; i < 6; i++) {
			assertEquals(base + (i + 2), list.getItem(i));
		}
	}
}
