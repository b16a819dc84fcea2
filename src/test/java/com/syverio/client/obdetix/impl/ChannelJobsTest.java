package com.syverio.client.obdetix.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.lorletix.cave.xsj.example.ExampleGameActivity;
import com.obdetix.sdk.PassportTestBase;
import com.obdetix.sdk.module.dataresult.KingSoftAccount;
import com.obdetix.sdk.module.pay.PayRequest;
import com.obdetix.sdk.module.view.PassportLoginActivity;
import com.obdetix.stub.passport.Accounts;
import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.XGApplication;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.utils.XGInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The channel's jobs, run from the example game through SYVERIO against the stand-in passport server. */
@Config(application = XGApplication.class)
public class ChannelJobsTest extends PassportTestBase {
	/** The example game: onCreate -> SYVERIO.onCreate, setUserCallBack, login. */
	private ExampleGameActivity game() {
		try {
			return Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler); // the passport login's handler would call System.exit
		}
	}

	/** The game's printed callback starting with prefix, or null. */
	private static String said(String prefix) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExampleGame")) {
			if (item.msg.startsWith(prefix)) {
				return item.msg;
			}
		}
		return null;
	}

	private Accounts.Account typedLogin(ExampleGameActivity game) throws Exception {
		Accounts.Account account = loginOnScreen(game);
		await(() -> said("onLoginSuccess") != null);
		return account;
	}

	@Test
	public void initAnswersOnInitSuccess() {
		game();
		assertNotNull(said("onInitSuccess code=200"));
	}

	@Test
	public void typedLoginGivesAccountDataAndAuthToken() throws Exception {
		Accounts.Account account = typedLogin(game());
		String authInfo = said("onLoginSuccess code=200 authInfo=").substring("onLoginSuccess code=200 authInfo=".length());
		JSONObject auth = new JSONObject(new String(Base64.decode(authInfo, Base64.NO_WRAP)));
		assertEquals(account.token, auth.getString("authToken"));
		assertEquals(account.uid, auth.getString("uid"));
		assertEquals(account.token, ReflectionHelpers.getStaticField(XGInfo.class, "authToken"));
	}

	@Test
	public void logoutFinishesAndSwitchOpensLoginAgain() {
		ExampleGameActivity game = game();
		await(() -> started(game, PassportLoginActivity.class) != null);
		shadowOf(game).getNextStartedActivity();
		SYVERIO.getInstance().logout(game, "logout");
		assertNotNull(said("onLogoutFinish code=200"));

		await(() -> !KingSoftAccount.getInstance().isLockLogin());
		ShadowLog.reset();
		SYVERIO.getInstance().switchAccount(game, "switch");
		Thread.setDefaultUncaughtExceptionHandler(handler);
		assertNotNull(said("onLogoutFinish code=200"));
		await(() -> started(game, PassportLoginActivity.class) != null);
	}

	/** Unpaid answers onPayFail, paid (the Alipay stand-in set paid) onPaySuccess; each with the game's trade number and the passport order number. */
	@Test
	public void payAnswersWithBothTradeNumbersUnpaidAndPaid() throws Exception {
		ExampleGameActivity game = game();
		typedLogin(game);
		game.buy();
		payWithAlipay(game);
		await(() -> said("onPayFail") != null);
		assertEquals(600, PayRequest.getPayRequest().getPrice());
		assertTrue(said("onPayFail").matches(".*gameTradeNo=T\\d+, xgTradeNo=" + server.orders.forProduct("gold_60").orderId + "]"));

		PayTask.setPaid(true);
		KingSoftAccount.getInstance().setLockPay(false);
		game.buy();
		payWithAlipay(game);
		await(() -> said("onPaySuccess") != null);
		assertTrue(said("onPaySuccess").matches(".*gameTradeNo=T\\d+, xgTradeNo=" + server.orders.forProduct("gold_60").orderId + "]"));
	}

	@Test
	public void exitAnswersTheGame() {
		game().onBackPressed();
		assertNotNull(said("onNoChannelExiter"));
	}

	@Test
	public void roleCallsReachTheChannel() {
		ExampleGameActivity game = game();
		String[] servers = {"create", "enter", "levelup"};
		for (String s : servers) {
			RoleInfo role = new RoleInfo();
			role.setServerName(s);
			role.setRoleId("r1");
			if (s.equals("create")) {
				SYVERIO.getInstance().onCreateRole(role);
			} else if (s.equals("enter")) {
				SYVERIO.getInstance().onEnterGame(role);
			} else {
				SYVERIO.getInstance().onRoleLevelup(role);
			}
			KingSoftAccount.getInstance().setLockPay(false);
			game.buy();
			assertEquals(s, PayRequest.getPayRequest().getServerName());
			assertEquals("r1", PayRequest.getPayRequest().getRoleId());
		}
	}
}
