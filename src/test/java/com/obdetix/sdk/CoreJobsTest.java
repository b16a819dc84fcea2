package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The core's jobs from KSGameSdk, pages driven through their WebViewClient as the page would. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApplication.class)
public class CoreJobsTest {
	final List<String> events = new ArrayList<String>();

	@BeforeClass
	public static void startServer() throws Exception {
		for (int i = 0; ; i++) { // the port may be held a while by another run on this machine
			try {
				PassportTestBase.startServer();
				return;
			} catch (java.net.BindException e) {
				if (i > 120) {
					throw e;
				}
				Thread.sleep(1000);
			}
		}
	}

	static void await(BooleanSupplier cond) {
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

	/** The window the core asked to open, hosted by ProxyActivity. */
	static ProxyActivity openWindow(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("no window opened", i);
		assertEquals(ProxyActivity.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(ProxyActivity.class, i).setup().get();
	}

	/** The page calls Java through a kingsoft:// link. */
	static void click(WebView web, String url) {
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
	}

	Activity initGame() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		GameAccount.getInstance().bindEventListener(new Recorder(events));
		final AtomicInteger answer = new AtomicInteger(0);
		com.obdetix.sdk.utils.SdkPreference.setAutoLogin(false); // a static an earlier test may have left on
		com.obdetix.KingSoftAccount.getInstance().setLockLogin(false); // its unlock is posted on a looper the last test dropped
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		try {
			KSGameSdk.getInstance().initSDK(game, false, "1001", "testkey", (code, msg) -> answer.set(code));
			await(() -> shadowOf(game).peekNextStartedActivity() != null || answer.get() != 0);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before); // the core's handler would call System.exit
		}
		return game;
	}

	@Test
	public void initOpensLoginWindow() throws Exception {
		Activity game = initGame();
		ProxyActivity window = openWindow(game);
		WebView web = findWebView(window.getWindow().getDecorView());
		assertNotNull(web);
		assertEquals("file:///android_asset/html/login.html", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/html/login.html");
		click(web, "kingsoft://closesPage");
		assertTrue(events.toString(), events.contains("close:2001"));
		assertTrue(window.isFinishing());
	}

	/** The game's listener: records each call as "name:arg". */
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
