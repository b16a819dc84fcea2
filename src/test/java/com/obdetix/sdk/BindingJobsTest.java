package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.config.KSGameSdk;
import com.obdetix.sdk.module.bean.AccountInfo;
import com.obdetix.sdk.module.database.DBManager;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.view.AccountAuthenticationActivity;
import com.obdetix.sdk.module.view.AccountBindingActivity;
import com.obdetix.sdk.module.view.PassportLoginActivity;
import com.obdetix.sdk.module.view.PhoneBindingActivity;
import com.obdetix.sdk.module.view.QuickLoginConfirmActivity;
import com.obdetix.sdk.module.view.SecurityInfoActivity;
import com.obdetix.sdk.module.view.SwitchAccountActivity;
import com.obdetix.sdk.module.view.UserInfoActivity;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.stub.passport.Accounts;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** One test per binding job (binding, real-name, user centre, security info), against the stand-in server. */
public class BindingJobsTest extends PassportTestBase {

	@Test
	public void guestBindsPassportAccount() throws Exception {
		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		click(login, "ks_passport_quick_login");
		await(() -> started(login, QuickLoginConfirmActivity.class) != null);
		String guestUid = GameAccount.getInstance().getUid();
		QuickLoginConfirmActivity confirm = open(QuickLoginConfirmActivity.class, started(login, QuickLoginConfirmActivity.class));
		click(confirm, "ks_quick_bind_login_button");
		AccountBindingActivity bind = open(AccountBindingActivity.class, started(confirm, AccountBindingActivity.class));

		String taken = newPhone();
		server.accounts.create(taken, sent("secret12"), taken, null);
		type(bind, "ks_input_account_edit", taken);
		type(bind, "ks_input_password_edit", "bindpass1");
		click(bind, "ks_account_binding_button");
		await(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));

		String name = "b" + newPhone() + "@example.com";
		type(bind, "ks_input_account_edit", name);
		click(bind, "ks_account_binding_button");
		await(() -> view(bind, "ks_binding_success_relative").getVisibility() == View.VISIBLE);
		Accounts.Account a = server.accounts.find(name);
		assertEquals(guestUid, a.uid);
		assertEquals(sent("bindpass1"), a.password);
		assertEquals(a.token, SdkPreference.getAuthToken());
		assertEquals(name, text(bind, "ks_binding_account_text"));
		for (AccountInfo saved : DBManager.getInstance(bind).queryQuentityCounts()) {
			assertTrue(saved.accountType != 3); // the guest's saved record is gone
		}
		click(bind, "ks_account_binding_result_button");
		assertTrue(events.contains("autoLoginSuccess"));
	}

	@Test
	public void phoneBindingFromSecurityInfo() throws Exception {
		String email = "p" + newPhone() + "@example.com";
		loginAs(email);
		assertFalse(KingSoftAccountData.getInstance().isBindPhone());
		Intent in = new Intent().putExtra("object", new JSONObject().put("account", email).put("hasBindedPhone", false)
				.put("needVerifyIdCard", false).put("fuzzyMobile", "").toString());
		SecurityInfoActivity info = open(SecurityInfoActivity.class, in);
		click(info, "ks_binding_phone_button2");
		PhoneBindingActivity bind = open(PhoneBindingActivity.class, started(info, PhoneBindingActivity.class));

		String phone = newPhone();
		type(bind, "ks_input_phone_edit", phone);
		click(bind, "ks_text_resend");
		await(() -> server.captchas.last(phone) != null);
		type(bind, "ks_input_captcha_edit", server.captchas.last(phone));
		click(bind, "ks_positive_button");
		await(() -> events.contains("loginSuccess:绑定成功"));
		assertEquals(phone, server.accounts.find(email).phone);
		assertTrue(KingSoftAccountData.getInstance().isBindPhone());
	}

	@Test
	public void realNameCheckAfterLoginThatAsksForIt() throws Exception {
		String name = newPhone();
		Accounts.Account a = server.accounts.create(name, sent("secret12"), name, null);
		server.requireRealName = true;
		PassportLoginActivity login;
		try {
			login = loginAs(name);
		} finally {
			server.requireRealName = false;
		}
		AccountAuthenticationActivity auth = open(AccountAuthenticationActivity.class, started(login, AccountAuthenticationActivity.class));
		type(auth, "ks_input_name_edit", "张三");
		type(auth, "ks_input_id_number_edit", "110105194912310021"); // wrong check digit
		click(auth, "ks_account_confirm_positive_button");
		idle(500);
		assertEquals(auth.getString(RUtil.getString(auth, "ks_ID_number_failure")), ShadowToast.getTextOfLatestToast());
		assertFalse(a.idCardVerified); // the stand-in checks only the form, so a request would have passed

		type(auth, "ks_input_id_number_edit", "11010519491231002X");
		click(auth, "ks_account_confirm_positive_button");
		await(() -> view(auth, "ks_account_confirm_result_relative").getVisibility() == View.VISIBLE);
		assertEquals("认证成功", text(auth, "ks_account_confirm_result_text"));
		assertTrue(a.idCardVerified);
		assertFalse(KingSoftAccountData.getInstance().isNeedVerifyIdCard());
		click(auth, "ks_account_confirm_result_button");
		assertNotNull(started(auth, SwitchAccountActivity.class));
	}

	@Test
	public void userCentreListsSavedAccountsAndLogsInWithChosenToken() throws Exception {
		String first = newPhone();
		String second = newPhone();
		loginAs(first);
		loginAs(second);
		events.clear();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		KSGameSdk.getInstance().userInfoCenter(game);
		UserInfoActivity centre = open(UserInfoActivity.class, started(game, UserInfoActivity.class));
		assertEquals(second, text(centre, "ks_passport_text"));
		click(centre, "ks_passport_text");
		ListView list = (ListView) view(centre, "wheelView");
		int pos = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (first.equals(list.getAdapter().getItem(i))) {
				pos = i;
			}
		}
		assertTrue(pos >= 0);
		list.performItemClick(null, pos, pos);
		idle(200);
		click(centre, "ks_userinfo_positive_button");
		await(() -> events.contains("autoLoginSuccess"));
		assertEquals(server.accounts.find(first).uid, GameAccount.getInstance().getUid());

		SwitchAccountActivity welcome = open(SwitchAccountActivity.class, started(centre, SwitchAccountActivity.class));
		assertTrue(text(welcome, "ks_account_text").contains(first));
		idle(5100);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void switchToAnotherAccountFromWelcomeScreen() throws Exception {
		String first = newPhone();
		PassportLoginActivity login = loginAs(first);
		SwitchAccountActivity welcome = open(SwitchAccountActivity.class, started(login, SwitchAccountActivity.class));
		click(welcome, "ks_switch_account_text");
		UserInfoActivity centre = open(UserInfoActivity.class, started(welcome, UserInfoActivity.class));
		click(centre, "ks_other_passport_manage_text");
		String other = newPhone();
		loginAs(other, started(centre, PassportLoginActivity.class));
		assertEquals(server.accounts.find(other).uid, GameAccount.getInstance().getUid());
	}

	@Test
	public void securityInfoShowsBindingStateAndLeadsToPhoneBinding() throws Exception {
		String email = "s" + newPhone() + "@example.com";
		loginAs(email);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		KSGameSdk.getInstance().userInfoCenter(game);
		UserInfoActivity centre = open(UserInfoActivity.class, started(game, UserInfoActivity.class));
		click(centre, "ks_passport_manage_textview");
		SecurityInfoActivity info = open(SecurityInfoActivity.class, started(centre, SecurityInfoActivity.class));
		assertEquals("账号：" + email, text(info, "ks_passport_name_text"));
		assertEquals(View.VISIBLE, view(info, "security_relative2").getVisibility()); // no phone, no real-name check due
		assertEquals(View.GONE, view(info, "security_relative4").getVisibility());
		click(info, "ks_binding_phone_button2");
		assertEquals(email, started(info, PhoneBindingActivity.class).getStringExtra("account"));
	}

	private PassportLoginActivity loginAs(String name) throws Exception {
		SdkPreference.setAutoLogin(false); // a typed login only: else the screen also token-logs the last account in, and either answer may come last
		return loginAs(name, new Intent());
	}

	/** Logs in through the login screen as a passport account (made on the stand-in if new, password secret12). */
	private PassportLoginActivity loginAs(String name, Intent intent) throws Exception {
		if (server.accounts.find(name) == null) {
			server.accounts.create(name, sent("secret12"), null, null);
		}
		events.clear();
		PassportLoginActivity login = open(PassportLoginActivity.class, intent);
		typeLogin(login, name, "secret12");
		await(() -> events.contains("loginSuccess:1"));
		return login;
	}

	private static View view(Activity a, String id) {
		return a.findViewById(RUtil.getId(a, id));
	}

	private static String text(Activity a, String id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
