package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.jdpaysdk.author.JDPayAuthor;
import com.obdetix.KingSoftAccountData;
import com.obdetix.pay.rechargecard.RechargeCardCtr;
import com.obdetix.stub.passport.Orders.Order;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The core's pay (com.obdetix.sdk.KSGameSdk.pay → PayCommander → payment window → order → chosen method). */
@Config(shadows = CoreJobsTest.RecordingWebView.class)
public class CorePayJobsTest extends CoreTestBase {

	@Test
	public void alipayUnpaidFailsPaidSucceedsAndNotifies() throws Exception {
		loginPassport();
		String product = "cali" + newPhone();
		click(payWindow(product), "kingsoft://alipay");
		await(() -> server().orders.forProduct(product) != null && events.size() > 0);
		Order unpaid = server().orders.forProduct(product);
		assertEquals("payFail:6001:" + unpaid.orderId, events.get(0));
		assertEquals("376", unpaid.channelId);
		assertEquals(KingSoftAccountData.getInstance().getUid(), unpaid.passportId);
		assertEquals(6, unpaid.price);
		assertNull(unpaid.notice);

		PayTask.setPaid(true);
		click(payWindow(product), "kingsoft://alipay");
		await(() -> server().orders.forProduct(product) != unpaid);
		Order paid = server().orders.forProduct(product);
		await(() -> events.contains("paySuccess:" + paid.orderId) && paid.notice != null);
		assertTrue(paid.notice.contains("out_trade_no=\"" + paid.tradeNo + "\""));
	}

	@Test
	public void jdPayUnpaidFailsPaidSucceedsAndNotifies() throws Exception {
		loginPassport();
		String product = "cjd" + newPhone();
		jdPay(product);
		Order unpaid = server().orders.forProduct(product);
		await(() -> events.contains("payFail:6001:" + unpaid.orderId));
		assertNull(unpaid.notice);

		JDPayAuthor.setPaid(true);
		jdPay(product);
		Order paid = server().orders.forProduct(product);
		assertEquals("391", paid.channelId);
		await(() -> events.contains("paySuccess:" + paid.orderId) && paid.notice != null);
		assertTrue(paid.notice.contains("\"orderId\":\"" + paid.tradeNo + "\""));
	}

	@Test
	public void qqPayWithoutQQFailsWithQQHandedTheOrder() throws Exception {
		loginPassport();
		String product = "cqq" + newPhone();
		click(payWindow(product), "kingsoft://qqpay");
		window(game, 7002);
		Order first = server().orders.forProduct(product);
		await(() -> events.contains("payFail:4000:" + first.orderId));
		assertEquals("405", first.channelId);

		OpenApiFactory.setQQInstalled(true);
		click(payWindow(product), "kingsoft://qqpay");
		await(() -> server().orders.forProduct(product) != first);
		window(game, 7002);
		Order second = server().orders.forProduct(product);
		assertEquals(second.tradeNo, OpenApiFactory.lastExecuted().serialNumber);
		assertEquals(1, events.size()); // mobile QQ took the order; no result yet
	}

	@Test
	public void rechargeCardOpensOrderPageAndClosingReportsResultUnknown() throws Exception {
		loginPassport();
		String product = "ccard" + newPhone();
		click(payWindow(product), "kingsoft://rCardPay");
		ProxyActivity card = window(game, 7003);
		Order o = server().orders.forProduct(product);
		assertEquals("406", o.channelId);
		WebView web = web(card);
		assertEquals("http://127.0.0.1:" + server().port + "/v3/rechargeCard?orderId=" + o.orderId, shadowOf(web).getLastLoadedUrl());
		// the card page's close button: window.androidFunction.closeResultWindow()
		((RechargeCardCtr) shadowOf(web).getJavascriptInterface("androidFunction")).closeResultWindow();
		await(() -> events.contains("payFail:8000:" + o.orderId));
	}

	@Test
	public void wechatH5LoadsOrderPageWithReferer() throws Exception {
		loginPassport();
		PackageInfo pi = new PackageInfo();
		pi.packageName = "com.tencent.mm";
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pi.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
		String product = "cwx" + newPhone();
		ProxyActivity pay = window(payGame(product), 3001);
		tapShown(web(pay), "wxpay", "setDisplayWxpay");
		await(() -> pay.isFinishing());
		Order o = server().orders.forProduct(product);
		assertEquals("401", o.channelId);
		WebView h5 = web(pay);
		assertTrue(shadowOf(h5).getLastLoadedUrl().contains("prepay_id=wx" + o.tradeNo));
		assertEquals("http://127.0.0.1", shadowOf(h5).getLastAdditionalHttpHeaders().get("Referer"));
	}

	@Test
	public void guestPaysThroughQuickPayConfirm() throws Exception {
		loginGuest();
		String product = "cguest" + newPhone();
		ProxyActivity confirm = window(payGame(product), 10004);
		assertEquals("file:///android_asset/html/confirmPayPassport.html", shadowOf(web(confirm)).getLastLoadedUrl());
		click(web(confirm), "kingsoft://onConfirmPay");
		assertTrue(confirm.isFinishing());
		click(web(window(game, 3001)), "kingsoft://alipay");
		await(() -> server().orders.forProduct(product) != null && events.size() > 0); // the pay's answer comes in this test, not the next
		assertEquals(KingSoftAccountData.getInstance().getUid(), server().orders.forProduct(product).passportId);
	}

	private void jdPay(String product) {
		int orders = server().orders.count();
		tapShown(payWindow(product), "jdpay", "setDisplayJdpay");
		await(() -> server().orders.count() > orders);
		window(game, 7001); // JD answers at once into the window's onActivityResult
	}

	/** The player taps a pay method the page shows: the window told it to (PaymentView's setDisplay... from the app's config). */
	private static void tapShown(WebView page, String method, String display) {
		await(() -> CoreJobsTest.RecordingWebView.LOADED.contains("javascript:" + display + "(true)"));
		click(page, "kingsoft://" + method);
	}

	/** KSGameSdk.pay from the game, then the payment window's page. */
	private WebView payWindow(String product) {
		ProxyActivity pay = window(payGame(product), 3001);
		WebView web = web(pay);
		assertEquals("file:///android_asset/html/payment.html", shadowOf(web).getLastLoadedUrl());
		return web;
	}

	private android.app.Activity payGame(String product) {
		HashMap<String, Object> r = new HashMap<String, Object>();
		r.put("productId", product);
		r.put("productName", "60元宝");
		r.put("productDec", "60 gold");
		r.put("Price", "6");
		r.put("amount", "60");
		r.put("priceTitle", "元");
		r.put("serverId", "s1");
		r.put("roleId", "r1");
		com.obdetix.KingSoftAccount.getInstance().setLockPay(false); // the core unlocks 2 s after each pay
		CoreJobsTest.RecordingWebView.LOADED.clear();
		KSGameSdk.getInstance().pay(r);
		return game;
	}
}
