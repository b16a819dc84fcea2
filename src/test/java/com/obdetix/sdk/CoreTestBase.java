package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obdetix.api.model.LoginResult;
import com.obdetix.stub.passport.PassportServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The core after init with a logged-in session, against the stand-in passport server; windows driven as their pages would. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApplication.class)
public abstract class CoreTestBase {
	static int seq = (int) (System.nanoTime() % 100000);
	protected final List<String> events = new ArrayList<String>();
	protected Activity game;

	@BeforeClass
	public static void startServer() throws Exception {
		PassportTestBase.startServer();
	}

	protected static PassportServer server() {
		return PassportTestBase.server;
	}

	/** initSDK from the game (the core opens its login window, left unanswered here). */
	@Before
	public void initGame() throws Exception {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		GameAccount.getInstance().bindEventListener(new Recorder(events));
		com.obdetix.sdk.utils.SdkPreference.setAutoLogin(false);
		com.obdetix.KingSoftAccount.getInstance().setLockLogin(false);
		com.obdetix.KingSoftAccount.getInstance().setLockPay(false);
		final AtomicInteger answer = new AtomicInteger(0);
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		try {
			KSGameSdk.getInstance().initSDK(game, false, "1001", "testkey", (code, msg) -> answer.set(code));
			await(() -> shadowOf(game).peekNextStartedActivity() != null || answer.get() != 0);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before); // the core's handler would call System.exit
		}
		shadowOf(game).getNextStartedActivity();
	}

	/** Lets delayed work (toast muting, pay unlock) run out before the next test; stops the heartbeat Timer (a real thread) init started. */
	@After
	public void letDelayedWorkRun() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		com.obdetix.controller.HeartbeatCtrl.stop();
		PassportTestBase.resetPayStandIns();
	}

	protected static String newPhone() {
		return String.format("138%08d", ++seq);
	}

	/** A passport account logged in the way the core's login does it: the server's login reply into LoginResult. */
	protected static String loginPassport() throws Exception {
		String name = newPhone();
		String pwd = Base64.encodeToString(MessageDigest.getInstance("MD5").digest("secret12".getBytes()), Base64.NO_WRAP);
		server().accounts.create(name, pwd, null, null);
		login("passportId=" + name + "&password=" + URLEncoder.encode(pwd, "UTF-8"));
		return name;
	}

	/** A guest (accountType 3) logged in as the core's quick login does. */
	protected static void loginGuest() throws Exception {
		login("identifier=dev" + newPhone());
	}

	private static void login(String query) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server().port + "/v3/login?" + query).openConnection();
		try (InputStream in = c.getInputStream()) {
			LoginResult r = new LoginResult();
			r.fromJSON(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			assertEquals(1, r.getReturnCode());
		}
	}

	/** Idles the main looper (loopj posts its answers there) until cond holds. */
	protected static void await(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** The core window `from` opened (PopupActivity.show), hosted by ProxyActivity. */
	protected static ProxyActivity window(Activity from, int action) {
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(ProxyActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(action, i.getIntExtra("action", 0));
		return Robolectric.buildActivity(ProxyActivity.class, i).setup().get();
	}

	protected static WebView web(Activity a) {
		WebView w = findWebView(a.getWindow().getDecorView());
		assertNotNull(w);
		return w;
	}

	static WebView findWebView(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView w = findWebView(((ViewGroup) v).getChildAt(i));
				if (w != null) {
					return w;
				}
			}
		}
		return null;
	}

	/** The page calls Java through a kingsoft:// link. */
	protected static void click(WebView web, String url) {
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
	}

	/** The game's listener: records each call as "name:arg". */
	static class Recorder extends GameAccount.EventListener {
		final List<String> events;

		Recorder(List<String> events) {
			this.events = events;
		}

		public void onCloseWindow(int type) { events.add("close:" + type); }
		public void onAutoLoginSuccess() { }
		public void onAutoLoginFail() { }
		public void onLoginToPassportFail(String message, String object) { }
		public void onLoginToPassportSuccess(String result) { }
		public void onLogoutSuccess() { }
		public void onPaySuccess(int money, String orderNo, String cpOrderNo, String passportId) { events.add("paySuccess:" + orderNo); }
		public void onPayFail(int code, String type, String message, String ext) { events.add("payFail:" + code + ":" + type); }
		public void onQuickLoginSuccess(String userInfo) { }
		public void onQuickLoginFail(String exception) { }
		public void onRegistToPassportSuccess(String result) { }
		public void onRegistToPassportFail(String message, String object) { }
		public void onModifyPassportInformationSuccess() { events.add("modify"); }
		public void onShareSuccess(String message) { events.add("shareSuccess"); }
		public void onShareFail(String message, String exception) { events.add("shareFail"); }
	}
}
