package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.config.KSGameSdk;
import com.obdetix.sdk.module.database.DBManager;
import com.obdetix.sdk.module.dataresult.KingSoftAccount;
import com.obdetix.sdk.module.view.EmailRegisterActivity;
import com.obdetix.sdk.module.view.ForgetPasswordActivity;
import com.obdetix.sdk.module.view.PassportLoginActivity;
import com.obdetix.sdk.module.view.PhoneRegisterActivity;
import com.obdetix.sdk.module.view.QuickLoginConfirmActivity;
import com.obdetix.sdk.module.view.SwitchAccountActivity;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.stub.passport.Accounts;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** One test per login, register and password job, each through the SDK's own screens against the stand-in server. */
public class PassportJobsTest extends PassportTestBase {

	@Test
	public void initOpensLoginScreenAndAnswersListener() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		final AtomicInteger answer = new AtomicInteger(-1);
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		KingSoftAccount.getInstance().setLockLogin(false);
		try {
			KSGameSdk.getInstance().initSDK(game, false, "1001", "testkey", (code, msg) -> answer.set(code));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before); // its handler would call System.exit
		}
		assertEquals(1, answer.get());
		await(() -> started(game, PassportLoginActivity.class) != null);
		await(() -> {
			synchronized (server.core.reports) { // the init's log call reached the log server
				return server.core.reports.stream().anyMatch(r -> "u_init".equals(r.get("action")));
			}
		});
	}

	@Test
	public void passportLoginSavesAccountAndTellsGame() throws Exception {
		String name = newPhone();
		server.accounts.create(name, sent("secret12"), name, null);
		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		typeLogin(login, name, "secret12");
		await(() -> events.contains("loginSuccess:1"));
		assertEquals(server.accounts.find(name).token, SdkPreference.getAuthToken());
		assertEquals(server.accounts.find(name).uid, GameAccount.getInstance().getUid());
		assertTrue(DBManager.getInstance(login).queryCount(name));
		assertNotNull(started(login, SwitchAccountActivity.class));
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		String name = newPhone();
		server.accounts.create(name, sent("secret12"), name, null);
		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		typeLogin(login, name, "wrong123");
		await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(events.isEmpty());
	}

	@Test
	public void emptyPasswordShowsScreenMessage() {
		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		type(login, "ks_passport_edit", newPhone());
		click(login, "ks_passport_login_button");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(login.getString(RUtil.getString(login, "ks_name_or_pwd_not_empty")), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tokenLoginWithSavedAccount() throws Exception {
		String name = newPhone();
		Accounts.Account a = server.accounts.create(name, sent("secret12"), name, null);
		SdkPreference.setAuthToken(server.accounts.newToken(a));
		SdkPreference.setAutoLogin(true);
		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		await(() -> events.contains("autoLoginSuccess"));
		assertEquals(a.uid, GameAccount.getInstance().getUid());
		assertNotNull(started(login, SwitchAccountActivity.class));
	}

	@Test
	public void guestLoginGoesThroughConfirmScreen() {
		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		click(login, "ks_passport_quick_login");
		await(() -> started(login, QuickLoginConfirmActivity.class) != null);
		String guestUid = GameAccount.getInstance().getUid();
		assertEquals(3, GameAccount.getInstance().getAccoutType());
		assertTrue(events.isEmpty());

		QuickLoginConfirmActivity confirm = open(QuickLoginConfirmActivity.class, started(login, QuickLoginConfirmActivity.class));
		click(confirm, "ks_quick_login_text");
		await(() -> events.contains("quickLoginSuccess:1"));
		assertEquals(guestUid, GameAccount.getInstance().getUid()); // the same device keeps its guest account
		assertNotNull(started(confirm, SwitchAccountActivity.class));
	}

	@Test
	public void phoneRegister() throws Exception {
		String phone = newPhone();
		PhoneRegisterActivity reg = open(PhoneRegisterActivity.class, new Intent());
		type(reg, "phone_register_edit", phone);
		click(reg, "ks_register_phone_get_captcha_button");
		await(() -> server.captchas.last(phone) != null);
		type(reg, "ks_input_phone_register_edit", server.captchas.last(phone));
		type(reg, "ks_input_register_phone_edit", "newpass1");
		((CheckBox) reg.findViewById(RUtil.getId(reg, "ks_register_phone_check"))).setChecked(true);
		click(reg, "ks_register_phone_button");
		await(() -> events.contains("registSuccess:1"));
		assertEquals(sent("newpass1"), server.accounts.find(phone).password);
		assertEquals(server.accounts.find(phone).token, SdkPreference.getAuthToken());
	}

	@Test
	public void emailRegister() throws Exception {
		String email = "u" + newPhone() + "@example.com";
		EmailRegisterActivity reg = open(EmailRegisterActivity.class, new Intent());
		type(reg, "email_register_edit", email);
		click(reg, "ks_register_email_get_captcha_button");
		await(() -> server.captchas.last(email) != null);
		type(reg, "ks_input_email_register_edit", server.captchas.last(email));
		type(reg, "ks_input_register_email_edit", "newpass1");
		((CheckBox) reg.findViewById(RUtil.getId(reg, "ks_register_email_check"))).setChecked(true);
		click(reg, "ks_register_email_button");
		await(() -> events.contains("registSuccess:1"));
		assertEquals(email, server.accounts.find(email).email);
	}

	@Test
	public void forgetPasswordThenLoginWithNewOne() throws Exception {
		String name = newPhone();
		server.accounts.create(name, sent("oldpass1"), name, null);
		Intent in = new Intent().putExtra("passport_id", name);
		ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, in);
		click(forget, "ks_passport_forget_pwd_button");
		await(() -> server.captchas.last(name) != null);
		type(forget, "ks_input_fogetpwd_edit", server.captchas.last(name));
		type(forget, "ks_input_refogetpwd_edit", "newpass2");
		click(forget, "ks_passport_forget_pwd_button_positive");
		await(() -> events.contains("loginSuccess:1"));
		events.clear();
		SdkPreference.setAutoLogin(false); // the typed new password, not the saved token, must log in

		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		typeLogin(login, name, "newpass2");
		await(() -> events.contains("loginSuccess:1"));
	}

	@Test
	public void logoutClearsSessionAndToken() throws Exception {
		String name = newPhone();
		server.accounts.create(name, sent("secret12"), name, null);
		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		typeLogin(login, name, "secret12");
		await(() -> events.contains("loginSuccess:1"));

		KSGameSdk.getInstance().logout(login);
		assertTrue(events.contains("logout"));
		assertEquals("", SdkPreference.getAuthToken());
		assertNull(KingSoftAccount.getInstance().getPassportToken());
		assertTrue(KingSoftAccount.getInstance().getUserInfo().isEmpty());
	}
}
