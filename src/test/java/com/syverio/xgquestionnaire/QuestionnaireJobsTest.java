package com.syverio.xgquestionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenredor.questionnaire.client.impl.QuestionnaireActivity;
import com.fenredor.questionnaire.client.impl.QuestionnaireDialog;
import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.callback.QuestionnaireCallBack;
import com.syverio.client.api.entity.RoleInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import questionnaire.QuestionnaireServer;

/** Jobs of the questionnaire, as a game runs them through SYVERIO, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireJobsTest {
    private static final String GIFT = "{\"item\":\"gold\",\"count\":100}";
    private QuestionnaireServer server;
    private Activity game;
    private final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<String>();

    @Before
    public void setUp() throws Exception {
        server = new QuestionnaireServer(QuestionnaireServer.DEFAULT_PORT, Arrays.asList(
                new QuestionnaireServer.Questionnaire("qn1", "Player survey", 10, GIFT))).start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SYVERIO.getInstance().onCreate(game);
        SYVERIO.getInstance().initQuestionnaire(game, new QuestionnaireCallBack() {
            @Override
            public void doFreshQuestionnaire(String questionnaireName) {
                calls.add("fresh:" + questionnaireName);
            }

            @Override
            public void doFinishQuestionnaire(String giftInfo) {
                calls.add("finish:" + giftInfo);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String refresh(String roleLevel) throws Exception {
        RoleInfo role = new RoleInfo();
        role.setUid("u1");
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel(roleLevel);
        role.setServerId("s1");
        SYVERIO.getInstance().refreshQuestionnaire(role, "m1", "First mission", "{\"k\":\"v\"}");
        return next();
    }

    private String next() throws InterruptedException {
        return calls.poll(10, TimeUnit.SECONDS);
    }

    private static WebView webView(View root, String name) {
        return (WebView) root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
    }

    /** The page the screen loads, as the stand-in serves it (it decrypts the role in ext). */
    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    private QuestionnaireActivity openFullSize() {
        SYVERIO.getInstance().openXgQuestionnaire(game, 100, 100, "");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(QuestionnaireActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(QuestionnaireActivity.class, started).setup().get();
    }

    @Test
    public void refreshSendsRoleAndGivesQuestionnaireName() throws Exception {
        assertEquals("fresh:Player survey", refresh("12"));
        JSONObject sent = server.lastUserInfo();
        assertEquals("10001", sent.getString("gameId"));
        assertEquals("obdetix", sent.getString("channel"));
        assertEquals("r1", sent.getString("roleId"));
        assertEquals(12, sent.getInt("roleLevel"));
        assertEquals("m1", sent.getString("missionId"));
        assertEquals("First mission", sent.getString("missionName"));
        assertEquals("v", sent.getJSONObject("ext").getString("k"));
    }

    @Test
    public void openFullSizeShowsActivityLoadingPageWithRole() throws Exception {
        assertEquals("fresh:Player survey", refresh("12"));
        QuestionnaireActivity screen = openFullSize();
        String loaded = shadowOf(webView(screen.getWindow().getDecorView(), "questionnaireActivityWebView")).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "qn/10001/qn1?ext="));
        assertTrue(fetch(loaded).contains("Hero, how do you like the game?"));
    }

    @Test
    public void openSmallerShowsDialogLoadingPageWithRole() throws Exception {
        assertEquals("fresh:Player survey", refresh("12"));
        SYVERIO.getInstance().openXgQuestionnaire(game, 80, 60, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuestionnaireDialog);
        assertTrue(dialog.isShowing());
        assertEquals(game.getResources().getDisplayMetrics().widthPixels * 80 / 100, dialog.getWindow().getAttributes().width);
        String loaded = shadowOf(webView(dialog.getWindow().getDecorView(), "questionnaireDialogWebView")).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "qn/10001/qn1?ext="));
        assertTrue(fetch(loaded).contains("Hero, how do you like the game?"));
    }

    @Test
    public void reachingCallbackPageFinishesWithGiftRefreshesAndCloses() throws Exception {
        assertEquals("fresh:Player survey", refresh("12"));
        QuestionnaireActivity screen = openFullSize();
        WebView page = webView(screen.getWindow().getDecorView(), "questionnaireActivityWebView");
        String url = shadowOf(page).getLastLoadedUrl();
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        client.onPageFinished(page, url);
        client.onPageStarted(page, server.baseUrl() + "autoclose.html?a=good", null);
        assertTrue(screen.isFinishing());
        assertEquals("finish:" + GIFT, next());
        // the new refresh tells the server it was finished; nothing is left for this role
        assertEquals("fresh:null", next());
        assertEquals("qn1", server.lastUserInfo().getString("finishedQnId"));
    }

    @Test
    public void replyWithoutQuestionnaireLeavesNothingToOpen() throws Exception {
        assertEquals("fresh:null", refresh("3"));
        SYVERIO.getInstance().openXgQuestionnaire(game, 100, 100, "");
        assertNull(shadowOf(game).getNextStartedActivity());
        SYVERIO.getInstance().openXgQuestionnaire(game, 80, 60, "");
        assertFalse(ShadowDialog.getLatestDialog() instanceof QuestionnaireDialog);
    }
}
