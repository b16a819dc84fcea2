package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.jdpaysdk.author.JDPayAuthor;
import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.config.KSGameSdk;
import com.obdetix.sdk.module.dataresult.KingSoftAccount;
import com.obdetix.sdk.module.pay.JingdongPayCallActivity;
import com.obdetix.sdk.module.pay.WXPayCall;
import com.obdetix.sdk.module.view.PassportLoginActivity;
import com.obdetix.sdk.module.view.PayActivity;
import com.obdetix.sdk.module.view.QuickLoginConfirmActivity;
import com.obdetix.sdk.module.view.QuickPayConfirmActivity;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.stub.passport.Orders.Order;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One test per pay job: KSGameSdk.pay after a login, through the pay screens, against the stand-in server. */
public class PayJobsTest extends PassportTestBase {

	@Before
	public void setUpPay() {
		GameAccount.getInstance().bindEventListener(new Recorder(events) {
			public void onPaySuccess(int t, String o, String g, String e) { events.add("paySuccess:" + o); }
			public void onPayFail(int t, String o, String g, String e) { events.add("payFail:" + t); }
		});
	}

	@Test
	public void alipayUnpaidFailsPaidSucceedsAndNotifies() throws Exception {
		login();
		install("com.eg.android.AlipayGphone");
		String product = "ali" + newPhone();
		click(payScreen(request(product)), "ks_image_alipay");
		await(() -> events.contains("payFail:6001")); // cancelled, so the stand-in read the order's payInfo
		Order unpaid = server.orders.forProduct(product);
		assertEquals("376", unpaid.channelId);
		assertEquals(6, unpaid.price);
		assertEquals(60, unpaid.amount);
		assertEquals(GameAccount.getInstance().getUid(), unpaid.passportId);
		assertNull(unpaid.notice);

		PayTask.setPaid(true);
		click(payScreen(request(product)), "ks_image_alipay");
		await(() -> server.orders.forProduct(product) != unpaid);
		Order paid = server.orders.forProduct(product);
		await(() -> events.contains("paySuccess:" + paid.orderId) && paid.notice != null);
		assertTrue(paid.notice.contains("out_trade_no=\"" + paid.tradeNo + "\""));
	}

	@Test
	public void jdPayUnpaidFailsPaidSucceedsAndNotifies() throws Exception {
		login();
		String product = "jd" + newPhone();
		jdPay(product);
		await(() -> events.contains("payFail:6001"));
		assertNull(server.orders.forProduct(product).notice);

		JDPayAuthor.setPaid(true);
		jdPay(product);
		Order paid = server.orders.forProduct(product);
		assertEquals("391", paid.channelId);
		await(() -> events.contains("paySuccess:" + paid.orderId) && paid.notice != null);
		assertTrue(paid.notice.contains("\"orderId\":\"" + paid.tradeNo + "\"")); // JD was handed the order's number
	}

	@Test
	public void qqPayWithoutQQFailsWithQQHandedTheOrder() throws Exception {
		login();
		String product = "qq" + newPhone();
		click(payScreen(request(product)), "ks_image_qqpay");
		await(() -> events.contains("payFail:4000"));
		assertEquals(string("COM_KINGSOFT_QQ_IS_NOT_INSTALL"), ShadowToast.getTextOfLatestToast());
		assertEquals("405", server.orders.forProduct(product).channelId);

		OpenApiFactory.setQQInstalled(true);
		Order first = server.orders.forProduct(product);
		click(payScreen(request(product)), "ks_image_qqpay");
		await(() -> server.orders.forProduct(product) != first && OpenApiFactory.lastExecuted() != null
				&& server.orders.forProduct(product).tradeNo.equals(OpenApiFactory.lastExecuted().serialNumber));
		PayApi api = OpenApiFactory.lastExecuted();
		assertEquals("qq" + api.serialNumber, api.tokenId);
		assertEquals(1, events.size()); // no result yet: mobile QQ has not paid
	}

	@Test
	public void wechatH5LoadsOrderPage() throws Exception {
		login();
		install("com.tencent.mm");
		String product = "wx" + newPhone();
		PayActivity pay = payScreen(request(product));
		tapShown(pay, "ks_image_wxpay");
		await(() -> started(pay, WXPayCall.class) != null);
		Order o = server.orders.forProduct(product);
		assertEquals("401", o.channelId);
		WXPayCall wx = Robolectric.buildActivity(WXPayCall.class, started(pay, WXPayCall.class)).create().get();
		assertFalse(wx.isFinishing()); // the order page stays open until WeChat returns
		WebView web = (WebView) ((ViewGroup) wx.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("prepay_id=wx" + o.tradeNo));
		assertEquals("http://127.0.0.1", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
	}

	@Test
	public void guestPayGoesThroughQuickPayConfirm() {
		PassportLoginActivity login = open(PassportLoginActivity.class, new Intent());
		click(login, "ks_passport_quick_login");
		await(() -> started(login, QuickLoginConfirmActivity.class) != null);
		String guestUid = GameAccount.getInstance().getUid();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		String product = "guest" + newPhone();
		KingSoftAccount.getInstance().setLockPay(false);
		KSGameSdk.getInstance().pay(game, request(product));
		Intent confirmIntent = started(game, QuickPayConfirmActivity.class);
		assertNotNull(confirmIntent);

		QuickPayConfirmActivity confirm = open(QuickPayConfirmActivity.class, confirmIntent);
		assertEquals(View.VISIBLE, confirm.findViewById(RUtil.getId(confirm, "ks_quick_pay_button")).getVisibility());
		click(confirm, "ks_quick_pay_button");
		PayActivity pay = open(PayActivity.class, started(confirm, PayActivity.class));
		click(pay, "ks_image_alipay");
		await(() -> server.orders.forProduct(product) != null);
		assertEquals(guestUid, server.orders.forProduct(product).passportId);
	}

	@Test
	public void requestWithoutProductEndsWithCheckMessageAndNoOrder() throws Exception {
		login();
		HashMap<String, Object> request = request("none");
		request.remove("productId");
		int orders = server.orders.count();
		PayActivity pay = payScreen(request);
		assertEquals(string("ks_pay_paramenter_illegal"), ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		assertEquals(orders, server.orders.count());
	}

	private void jdPay(String product) {
		PayActivity pay = payScreen(request(product));
		tapShown(pay, "ks_image_jdpay");
		await(() -> started(pay, JingdongPayCallActivity.class) != null);
		open(JingdongPayCallActivity.class, started(pay, JingdongPayCallActivity.class));
	}

	/** The game's initSDK (the SDK reads the app's config from the server the first time) opens the login screen; the player logs in. */
	private void login() throws Exception {
		String name = newPhone();
		server.accounts.create(name, sent("secret12"), name, null);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		KingSoftAccount.getInstance().setLockLogin(false);
		try {
			KSGameSdk.getInstance().initSDK(game, false, "1001", "testkey", (code, msg) -> { });
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before); // its handler would call System.exit
		}
		await(() -> started(game, PassportLoginActivity.class) != null);
		typeLogin(open(PassportLoginActivity.class, started(game, PassportLoginActivity.class)), name, "secret12");
		await(() -> events.contains("loginSuccess:1"));
		events.clear();
	}

	/** The player taps a pay method's icon, which the pay screen shows. */
	private static void tapShown(PayActivity pay, String id) {
		assertEquals(View.VISIBLE, pay.findViewById(RUtil.getId(pay, id)).getVisibility());
		click(pay, id);
	}

	/** KSGameSdk.pay from the game, then the pay screen it opens. */
	private static PayActivity payScreen(HashMap<String, Object> request) {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		KingSoftAccount.getInstance().setLockPay(false); // the SDK unlocks 3 s after each pay
		KSGameSdk.getInstance().pay(game, request);
		Intent intent = started(game, PayActivity.class);
		assertNotNull(intent);
		return open(PayActivity.class, intent);
	}

	private static HashMap<String, Object> request(String productId) {
		HashMap<String, Object> r = new HashMap<String, Object>();
		r.put("productId", productId);
		r.put("productName", "60元宝");
		r.put("productDec", "60 gold");
		r.put("Price", 6);
		r.put("amount", 60);
		r.put("priceTitle", "6元");
		r.put("serverId", "s1");
		r.put("roleId", "r1");
		return r;
	}

	private static String string(String name) {
		return RuntimeEnvironment.getApplication().getString(RUtil.getString(RuntimeEnvironment.getApplication(), name));
	}
}
