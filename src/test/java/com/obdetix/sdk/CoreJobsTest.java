package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obdetix.KingSoftAccount;
import com.obdetix.stub.passport.Accounts.Account;
import com.obdetix.utils.DialogUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The core's jobs from KSGameSdk, pages driven through their WebViewClient as the page would. */
@Config(shadows = CoreJobsTest.RecordingWebView.class)
public class CoreJobsTest extends PassportTestBase {
	static final String PAGES = "file:///android_asset/html/";
	final List<String> calls = new ArrayList<String>();

	/** Records every URL (pages and javascript: calls) a WebView loads. */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {
		static final List<String> LOADED = new ArrayList<String>();

		@Implementation
		protected void loadUrl(String url) {
			LOADED.add(url);
			super.loadUrl(url);
		}
	}

	@Before
	public void setUpCore() {
		RecordingWebView.LOADED.clear();
		com.obdetix.ActionCallback.clearCallBack(); // a callback an earlier test left pending
		KingSoftAccount.getInstance().setLockLogin(false); // its unlock is posted on a looper the last test dropped
		com.obdetix.ui.ViewType.setAutoLogin(false); // a guest login leaves it on until logout
	}

	/** The window the core asked to open, hosted by ProxyActivity, with its page loaded. */
	WebView openWindow(String page) throws Exception {
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ProxyActivity.class.getName(), i.getComponent().getClassName());
		ProxyActivity window = Robolectric.buildActivity(ProxyActivity.class, i).setup().get();
		WebView web = CoreTestBase.findWebView(window.getWindow().getDecorView());
		return loaded(web, page);
	}

	/** The page finished loading in web. */
	static WebView loaded(WebView web, String page) throws Exception {
		assertEquals(PAGES + page, shadowOf(web).getLastLoadedUrl());
		RuntimeEnvironment.getApplication().getAssets().open("html/" + page).close(); // the page is in the assets
		shadowOf(web).getWebViewClient().onPageFinished(web, PAGES + page);
		return web;
	}

	/** The page calls Java through a kingsoft:// link. */
	static void click(WebView web, String link) {
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "kingsoft://" + link));
	}

	WebView initGame() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		GameAccount.getInstance().bindEventListener(new Recorder(calls));
		final AtomicInteger answer = new AtomicInteger(0);
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		try {
			KSGameSdk.getInstance().initSDK(game, false, "1001", "testkey", (code, msg) -> answer.set(code));
			await(() -> shadowOf(game).peekNextStartedActivity() != null || answer.get() != 0);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before); // the core's handler would call System.exit
		}
		return openWindow("login.html");
	}

	Account account(String password) throws Exception {
		return server.accounts.create("core" + (++seq), sent(password), newPhone(), null);
	}

	/** Logs in on the login page; the user info window follows. */
	WebView login(WebView web, String name, String pwd) throws Exception {
		click(web, "login?account=" + name + "&pwd=" + pwd);
		return openWindow("userInfo.html");
	}

	@Test
	public void initOpensLoginWindow() throws Exception {
		WebView web = initGame();
		click(web, "closesPage");
		assertTrue(calls.toString(), calls.contains("close:2001"));
	}

	@Test
	public void wrongPasswordShowsItsCodeMessage() throws Exception {
		Account a = account("right123");
		WebView web = initGame();
		click(web, "login?account=" + a.passportId + "&pwd=wrong123");
		await(() -> com.obdetix.ReturnCode.getCodeMsg(702).equals(ShadowToast.getTextOfLatestToast())); // 密码错误
		click(web, "closesPage");
		assertTrue(calls.toString(), calls.contains("loginFail:702"));
	}

	@Test
	public void loginAsksForCaptchaAfterWrongPasswords() throws Exception {
		Account a = account("right123");
		WebView web = initGame();
		for (int i = 1; i <= 3; i++) {
			final int fails = i;
			click(web, "login?account=" + a.passportId + "&pwd=wrong123");
			await(() -> a.failedLogins == fails);
		}
		click(web, "login?account=" + a.passportId + "&pwd=right123");
		await(() -> DialogUtil.captchaDialog != null && DialogUtil.captchaDialog.isShowing());
		WebView captcha = loaded(CoreTestBase.findWebView(DialogUtil.captchaDialog.getWindow().getDecorView()), "captcha.html");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Matcher img = Pattern.compile("setCaptchaImg\\('([^']+)'\\)").matcher(shadowOf(captcha).getLastLoadedUrl());
		assertTrue(img.find());
		String code;
		try (InputStream in = new URL(img.group(1)).openStream()) { // the picture the page shows
			Matcher m = Pattern.compile(">(\\d+)<").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			assertTrue(m.find());
			code = m.group(1);
		}
		click(captcha, "onConfirm?captcha=" + code);
		click(openWindow("userInfo.html"), "closesPage");
		assertTrue(calls.toString(), calls.contains("loginSuccess:1"));
		assertFalse(DialogUtil.captchaDialog.isShowing());
	}

	@Test
	public void guestLoginConfirmsQuickLogin() throws Exception {
		WebView web = initGame();
		click(web, "quickLogin");
		click(openWindow("confirmBindPassport.html"), "onConfirm");
		click(openWindow("userInfo.html"), "closesPage");
		assertTrue(calls.toString(), calls.contains("quickLoginSuccess"));
		assertEquals(3, com.obdetix.KingSoftAccountData.getInstance().getAccountType());
	}

	@Test
	public void registerByPhone() throws Exception {
		String phone = newPhone();
		click(initGame(), "registerPhonePage");
		WebView web = openWindow("registerPhone.html");
		click(web, "sendMsg?phoneNumber=" + phone);
		await(() -> server.captchas.last(phone) != null && (PAGES + "registerPhone2.html").equals(shadowOf(web).getLastLoadedUrl()));
		String code = server.captchas.last(phone);
		click(loaded(web, "registerPhone2.html"), "registerPhone?captcha=" + (code.equals("000000") ? "111111" : "000000") + "&pwd=abc123&protocol=true");
		await(() -> com.obdetix.ReturnCode.getCodeMsg(602).equals(ShadowToast.getTextOfLatestToast())); // 验证码错误, no account made
		click(web, "registerPhone?captcha=" + code + "&pwd=abc123&protocol=true");
		await(() -> calls.contains("registSuccess:1"));
		assertEquals(sent("abc123"), server.accounts.find(phone).password);
	}

	@Test
	public void registerByEmail() throws Exception {
		String email = "core" + (++seq) + "@example.com";
		click(initGame(), "registerPhonePage");
		click(openWindow("registerPhone.html"), "registerPassportPage");
		WebView web = openWindow("registerEmail.html");
		click(web, "sendMsg?emailNumber=" + email);
		await(() -> server.captchas.last(email) != null && (PAGES + "registerEmail2.html").equals(shadowOf(web).getLastLoadedUrl()));
		click(loaded(web, "registerEmail2.html"), "registerPhone?captcha=" + server.captchas.last(email) + "&pwd=abc123&protocol=true");
		await(() -> calls.contains("registSuccess:1"));
		assertEquals(email, server.accounts.find(email).email);
	}

	@Test
	public void registerByPassportName() throws Exception {
		String name = "core" + (++seq);
		click(initGame(), "registerPhonePage");
		click(openWindow("registerPhone.html"), "registerPassportPage");
		click(openWindow("registerEmail.html"), "registerPassportPage");
		click(openWindow("registerPassport.html"), "registerPassport?account=" + name + "&pwd=abc123&protocol=true");
		await(() -> calls.contains("registSuccess:1"));
		assertEquals(sent("abc123"), server.accounts.find(name).password);
	}

	@Test
	public void forgetPasswordSetsNewOne() throws Exception {
		Account a = account("old123");
		click(initGame(), "forgetPwdPage?account=" + a.passportId);
		WebView web = openWindow("forgetPassword.html");
		click(web, "forgetPwd?account=" + a.passportId);
		await(() -> (PAGES + "forgetPassword2.html").equals(shadowOf(web).getLastLoadedUrl()));
		click(loaded(web, "forgetPassword2.html"), "resetPwd?captcha=" + server.captchas.last(a.passportId) + "&pwd=new456");
		openWindow("userInfo.html");
		assertEquals(sent("new456"), a.password);
	}

	@Test
	public void customerServiceAsksThenDials() throws Exception {
		click(initGame(), "forgetPwdPage?account=");
		WebView web = openWindow("forgetPassword.html");
		click(web, "callPhone");
		WebView dialog = confirmPage();
		for (String js : new String[] {"setMsgTitle('提示')", "setMsgContext('是否拨打客服电话400-000-0000？')", "setCancelBtnText('否')", "setConfirmBtnText('是')"}) {
			assertTrue(js, RecordingWebView.LOADED.contains("javascript:" + js));
		}
		click(dialog, "onCancel");
		assertFalse(DialogUtil.confirmDialog.isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		click(web, "callPhone");
		click(confirmPage(), "onConfirm");
		assertFalse(DialogUtil.confirmDialog.isShowing());
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());
	}

	/** The confirm dialog DialogUtil shows, its page loaded and its texts set. */
	static WebView confirmPage() throws Exception {
		await(() -> DialogUtil.confirmDialog != null && DialogUtil.confirmDialog.isShowing());
		WebView page = loaded(CoreTestBase.findWebView(DialogUtil.confirmDialog.getWindow().getDecorView()), "confirm.html");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return page;
	}

	@Test
	public void showUserInfoShowsTheAccount() throws Exception {
		Account a = account("right123");
		click(login(initGame(), a.passportId, "right123"), "closesPage");
		RecordingWebView.LOADED.clear();
		KSGameSdk.getInstance().showUserInfo();
		openWindow("userInfo.html");
		await(() -> RecordingWebView.LOADED.contains("javascript:setAccount('" + a.passportId + "')"));
	}

	@Test
	public void logoutClearsTheSession() throws Exception {
		Account a = account("right123");
		click(login(initGame(), a.passportId, "right123"), "closesPage");
		assertTrue(KingSoftAccount.getInstance().isLogin());
		KSGameSdk.getInstance().logout();
		assertTrue(calls.toString(), calls.contains("logout"));
		assertFalse(KingSoftAccount.getInstance().isLogin());
		assertEquals(null, KingSoftAccount.getInstance().getUid());
	}

	/** The game's listener on the core's GameAccount: records each call as "name:arg". */
	static class Recorder extends GameAccount.EventListener {
		final List<String> events;

		Recorder(List<String> events) {
			this.events = events;
		}

		public void onCloseWindow(int type) { events.add("close:" + type); }
		public void onAutoLoginSuccess() { events.add("autoLoginSuccess"); }
		public void onAutoLoginFail() { events.add("autoLoginFail"); }
		public void onLoginToPassportFail(String message, String object) { events.add("loginFail:" + message); }
		public void onLoginToPassportSuccess(String result) { events.add("loginSuccess:" + result); }
		public void onLogoutSuccess() { events.add("logout"); }
		public void onPaySuccess(int money, String orderNo, String cpOrderNo, String passportId) { }
		public void onPayFail(int code, String type, String message, String ext) { }
		public void onQuickLoginSuccess(String userInfo) { events.add("quickLoginSuccess"); }
		public void onQuickLoginFail(String exception) { events.add("quickLoginFail"); }
		public void onRegistToPassportSuccess(String result) { events.add("registSuccess:" + result); }
		public void onRegistToPassportFail(String message, String object) { events.add("registFail:" + message); }
		public void onModifyPassportInformationSuccess() { events.add("modify"); }
		public void onShareSuccess(String message) { }
		public void onShareFail(String message, String exception) { }
	}
}
