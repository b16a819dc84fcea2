package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.obdetix.KingSoftAccountData;
import com.obdetix.stub.passport.Accounts.Account;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The core's binding windows: phone binding (ModifyPhone) with its SMS captcha, passport binding (PassportBinding) of a guest. */
public class CoreBindingJobsTest extends CoreTestBase {

	@Test
	public void bindPhoneWithSmsCaptchaFromUserInfo() throws Exception {
		String name = loginPassport();
		KSGameSdk.getInstance().showUserInfo();
		click(web(window(game, 2002)), "kingsoft://connentPhonePage");
		ProxyActivity bind = window(game, 2004);
		WebView web = web(bind);
		assertEquals("file:///android_asset/html/connentPhone.html", shadowOf(web).getLastLoadedUrl());
		String phone = newPhone();
		click(web, "kingsoft://sendMsg?phoneNumber=" + phone);
		await(() -> phone.equals(com.obdetix.utils.DelayTimer.getExtra("phone"))); // the window has the reply (the server keeps the code before answering)

		click(web, "kingsoft://connentPhone?captcha=000000&pwd=secret12");
		await(() -> com.obdetix.ReturnCode.getCodeMsg(705).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(server().accounts.find(name).phone);
		click(web, "kingsoft://connentPhone?captcha=" + server().captchas.last(phone) + "&pwd=secret12");
		await(() -> events.contains("modify"));
		Account a = server().accounts.find(name);
		assertEquals(phone, a.phone);
		assertTrue(KingSoftAccountData.getInstance().isBindPhone());
		window(game, 2002); // back to the user info
		assertTrue(bind.isFinishing());
	}

	@Test
	public void guestBindsPassportFromQuickPayConfirm() throws Exception {
		loginGuest();
		String uid = KingSoftAccountData.getInstance().getUid();
		HashMap<String, Object> r = new HashMap<String, Object>();
		r.put("productId", "bind");
		r.put("productName", "60元宝");
		r.put("productDec", "60 gold");
		r.put("Price", "6");
		r.put("amount", "60");
		r.put("priceTitle", "元");
		KSGameSdk.getInstance().pay(r);
		click(web(window(game, 10004)), "kingsoft://onCancelPay");
		WebView web = web(window(game, 2003));
		assertEquals("file:///android_asset/html/binding.html", shadowOf(web).getLastLoadedUrl());
		String name = "bind" + newPhone() + "@example.com";
		click(web, "kingsoft://login?account=" + name + "&pwd=secret12");
		window(game, 2002);
		Account a = server().accounts.find(name);
		assertEquals(uid, a.uid);
		assertEquals(a.token, com.obdetix.sdk.utils.SdkPreference.getAuthToken());
	}
}
