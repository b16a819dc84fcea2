package com.obdetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.obdetix.controller.HeartbeatCtrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The core's other commands from KSGameSdk: advert, game info upload, heartbeat. */
public class CoreServiceJobsTest extends CoreTestBase {

	@Test
	public void advertOpensItsPageInADialog() throws Exception {
		loginPassport();
		HashMap<String, Object> ad = new HashMap<String, Object>();
		ad.put("type", "0");
		ad.put("tag", "newyear");
		KSGameSdk.getInstance().advertContent(ad);
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView web = findWebView(dialog.getWindow().getDecorView());
		assertEquals("http://127.0.0.1:" + server().port + "/v3/adPage?type=0&tag=newyear", shadowOf(web).getLastLoadedUrl());
		click(web, "kingsoft://closesPage");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void uploadGameInfoReachesServerWithGameFields() throws Exception {
		String name = loginPassport();
		HashMap<String, Object> info = new HashMap<String, Object>();
		info.put("roleId", "r42");
		info.put("roleName", "hero");
		info.put("serverId", "s7");
		info.put("level", "30");
		int before = server().core.gameInfos.size();
		KSGameSdk.getInstance().uploadGameInfo(info);
		await(() -> server().core.gameInfos.size() > before);
		Map<String, String> sent = server().core.gameInfos.get(before);
		assertEquals(name, sent.get("passportId"));
		JSONObject game = new JSONObject(sent.get("gameData"));
		assertEquals("r42", game.getString("roleId"));
		assertEquals("hero", game.getString("roleName"));
		assertEquals("s7", game.getString("serverId"));
		assertEquals("30", game.getString("level"));
	}

	/** The heartbeat runs on a java.util.Timer (real time, not the looper's clock): a 1 s interval here. */
	@Test
	public void heartbeatStartedAtInitPostsAtItsInterval() throws Exception {
		HeartbeatCtrl.stop(); // the beat the setup's init started
		Thread.sleep(300);
		HeartbeatCtrl.setHeartbeatInterval(1);
		try {
			long start = System.currentTimeMillis();
			int before = beats();
			initGame(); // init starts the heartbeat
			await(() -> beats() >= before + 3);
			assertTrue(System.currentTimeMillis() - start >= 2000); // three beats: at once, 1 s, 2 s
		} finally {
			HeartbeatCtrl.setHeartbeatInterval(HeartbeatCtrl.HEART_BEAT_INTERVAL);
			HeartbeatCtrl.stop();
		}
	}

	private static int beats() {
		int n = 0;
		synchronized (server().core.reports) {
			for (Map<String, String> r : server().core.reports) {
				if ("u_heartbeat".equals(r.get("action"))) {
					n++;
				}
			}
		}
		return n;
	}
}
