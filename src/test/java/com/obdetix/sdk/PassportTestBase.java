package com.obdetix.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.jdpaysdk.author.JDPayAuthor;
import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.config.KingSoftConfig;
import com.obdetix.sdk.module.dataresult.KingSoftAccount;
import com.obdetix.sdk.module.view.PassportLoginActivity;
import com.obdetix.sdk.module.view.PayActivity;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.SdkPreference;
import com.obdetix.stub.passport.Accounts;
import com.obdetix.stub.passport.PassportServer;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Runs the passport screens against the stand-in server on 127.0.0.1:18080 (the manifest's sdkserver). */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApplication.class)
public abstract class PassportTestBase {
	protected static PassportServer server;
	static int seq = (int) (System.nanoTime() % 100000);
	protected final List<String> events = new ArrayList<String>();
	protected Thread.UncaughtExceptionHandler handler;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = new PassportServer();
			for (int tries = 0; ; tries++) { // another test JVM on this machine may hold the port a while
				try {
					server.start(PassportServer.DEFAULT_PORT);
					break;
				} catch (java.net.BindException e) {
					if (tries == 300) {
						throw e;
					}
					Thread.sleep(1000);
				}
			}
		}
	}

	@Before
	public void setUpSdk() {
		handler = Thread.getDefaultUncaughtExceptionHandler();
		KingSoftAccount.getInstance().setLockLogin(false);
		KingSoftAccount.getInstance().setLockPay(false);
		KingSoftConfig.setAppId("1001");
		KingSoftConfig.setAppKey("testkey");
		SdkPreference.setAutoLogin(false);
		SdkPreference.clearToken();
		GameAccount.getInstance().bindEventListener(new Recorder(events));
	}

	/** Lets the screens' delayed work run out, e.g. CommonMethod forgetting a toast after 2s (else that text stays muted for later tests). */
	@After
	public void letDelayedWorkRun() {
		Thread.setDefaultUncaughtExceptionHandler(handler);
		resetPayStandIns();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** The pay stand-ins back to unpaid, QQ not installed. */
	static void resetPayStandIns() {
		PayTask.setPaid(false);
		JDPayAuthor.setPaid(false);
		OpenApiFactory.setQQInstalled(false);
	}

	protected static String newPhone() {
		return String.format("139%08d", ++seq);
	}

	/** What the client sends as password: Base64(md5(password)). */
	protected static String sent(String password) throws Exception {
		return Base64.encodeToString(MessageDigest.getInstance("MD5").digest(password.getBytes()), Base64.NO_WRAP);
	}

	/** Idles the main looper (loopj posts its answers there) until cond holds. */
	protected static void await(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static void type(Activity a, String id, String text) {
		((EditText) a.findViewById(RUtil.getId(a, id))).setText(text);
	}

	/** The player types an account and password on the passport login screen and taps login. */
	protected static void typeLogin(Activity login, String name, String password) {
		type(login, "ks_passport_edit", name);
		type(login, "passport_pwd_edit", password);
		click(login, "ks_passport_login_button");
	}

	/** The channel opened the passport login screen from game: the player types a new account of the stand-in server. */
	protected Accounts.Account loginOnScreen(Activity game) throws Exception {
		String name = newPhone();
		Accounts.Account account = server.accounts.create(name, sent("secret12"), name, null);
		await(() -> started(game, PassportLoginActivity.class) != null);
		Thread.setDefaultUncaughtExceptionHandler(handler); // the passport login's handler would call System.exit
		typeLogin(open(PassportLoginActivity.class, shadowOf(game).getNextStartedActivity()), name, "secret12");
		return account;
	}

	/** The channel opened the passport pay screen from game: the player picks Alipay. */
	protected static void payWithAlipay(Activity game) {
		await(() -> started(game, PayActivity.class) != null);
		PayActivity pay = open(PayActivity.class, shadowOf(game).getNextStartedActivity());
		install("com.eg.android.AlipayGphone");
		click(pay, "ks_image_alipay");
	}

	protected static void install(String packageName) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = packageName;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
	}

	protected static void click(Activity a, String id) {
		a.findViewById(RUtil.getId(a, id)).performClick();
	}

	protected static Intent started(Activity a, Class<?> cls) {
		Intent i = shadowOf(a).peekNextStartedActivity();
		return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) ? i : null;
	}

	/** The game's listener: records each call as "name:arg". */
	static class Recorder extends GameAccount.EventListener {
		final List<String> events;

		Recorder(List<String> events) {
			this.events = events;
		}

		public void onLoginToPassportSuccess(String id) { events.add("loginSuccess:" + id); }
		public void onLoginToPassportFail(String code, String info) { events.add("loginFail:" + code); }
		public void onRegistToPassportSuccess(String id) { events.add("registSuccess:" + id); }
		public void onRegistToPassportFail(String code, String info) { events.add("registFail:" + code); }
		public void onModifyPassportInformationSuccess() { events.add("modify"); }
		public void onAutoLoginFail() { events.add("autoLoginFail"); }
		public void onLogoutSuccess() { events.add("logout"); }
		public void onQuickLoginSuccess(String uid) { events.add("quickLoginSuccess:" + uid); }
		public void onQuickLoginFail(String info) { events.add("quickLoginFail"); }
		public void onAutoLoginSuccess() { events.add("autoLoginSuccess"); }
		public void onShareSuccess(String p) { }
		public void onShareFail(String p, String e) { }
		public void onPaySuccess(int t, String o, String g, String e) { events.add("paySuccess"); }
		public void onPayFail(int t, String o, String g, String e) { events.add("payFail"); }
		public void onNetworkNotConnect() { events.add("network"); }
	}
}
