package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.obdetix.KingSoftAccountData;
import com.obdetix.stub.passport.Accounts.Account;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.DialogUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The core's binding windows: phone binding (ModifyPhone) with its SMS captcha, passport binding (PassportBinding) of a guest with its picture captcha. */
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
		await(() -> com.obdetix.ReturnCode.getCodeMsg(602).equals(ShadowToast.getTextOfLatestToast())); // 验证码错误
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
		String taken = newPhone();
		server().accounts.create(taken, "x", null, null);
		Account guest = server().accounts.byToken(KingSoftAccountData.getInstance().getPassportToken());
		for (int i = 1; i <= 3; i++) { // refused tries: then the server asks for the picture captcha (715)
			final int fails = i;
			click(web, "kingsoft://login?account=" + taken + "&pwd=secret12");
			await(() -> guest.failedBinds == fails && !ShadowDialog.getLatestDialog().isShowing()); // and the window has the answer (its loading dialog closed)
		}
		String name = "bind" + newPhone() + "@example.com";
		click(web, "kingsoft://login?account=" + name + "&pwd=secret12");
		await(() -> DialogUtil.captchaDialog != null && DialogUtil.captchaDialog.isShowing());
		WebView captcha = findWebView(DialogUtil.captchaDialog.getWindow().getDecorView());
		assertEquals("file:///android_asset/html/captcha.html", shadowOf(captcha).getLastLoadedUrl());
		shadowOf(captcha).getWebViewClient().onPageFinished(captcha, "file:///android_asset/html/captcha.html");
		shadowOf(Looper.getMainLooper()).idle();
		Matcher img = Pattern.compile("setCaptchaImg\\('([^']+)'\\)").matcher(shadowOf(captcha).getLastLoadedUrl());
		assertTrue(img.find());
		assertTrue(img.group(1), img.group(1).contains("passportId=" + name + "&"));
		String code;
		try (InputStream in = new URL(img.group(1)).openStream()) { // the picture the page shows
			Matcher m = Pattern.compile(">(\\d+)<").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			assertTrue(m.find());
			code = m.group(1);
		}
		click(captcha, "kingsoft://onConfirm?captcha=" + (code.equals("000000") ? "111111" : "000000"));
		await(() -> CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_715").equals(ShadowToast.getTextOfLatestToast())); // asked again
		assertNull(server().accounts.find(name));
		click(captcha, "kingsoft://onConfirm?captcha=" + code);
		window(game, 2002);
		assertFalse(DialogUtil.captchaDialog.isShowing());
		Account a = server().accounts.find(name);
		assertEquals(uid, a.uid);
		assertEquals(a.token, com.obdetix.sdk.utils.SdkPreference.getAuthToken());
	}
}
