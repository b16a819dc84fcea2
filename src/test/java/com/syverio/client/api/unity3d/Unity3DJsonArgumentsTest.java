package com.syverio.client.api.unity3d;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obdetix.sdk.PassportTestBase;
import com.syverio.client.api.SDKFactory;
import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.XGApplication;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.data.XGDataAgent;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import questionnaire.QuestionnaireServer;

/** Job: the JSON arguments (pay info, role info, quest info) are parsed and reach SYVERIO with their fields: the loaded data plug-in gets the pay and the role, the questionnaire stand-in the role and the quest. */
@Config(application = XGApplication.class)
public class Unity3DJsonArgumentsTest extends PassportTestBase {
    /** The last call named name the loaded data plug-in got. */
    private static Object[] last(String name) {
        Object[] found = null;
        for (Object[] call : new ArrayList<Object[]>(((XGDataAgent) SDKFactory.getDataMonitor()).calls)) { // the questionnaire's thread adds too
            found = call[0].equals(name) ? call : found;
        }
        return found;
    }

    @Test
    public void jsonArgumentsReachSyverioWithTheirFields() throws Exception {
        QuestionnaireServer questionnaires = new QuestionnaireServer(QuestionnaireServer.DEFAULT_PORT,
                Collections.<QuestionnaireServer.Questionnaire>emptyList()).start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        String role = "{\"uid\":\"u1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
                + "\"serverId\":\"s1\",\"roleCreateTime\":\"1700000000\"}";
        try {
            SYVERIO.getInstance().onCreate(activity);
            SYVERIOUnity3DWrapper wrapper = SYVERIOUnity3DWrapper.getInstance();
            wrapper.pay("{\"productId\":\"p1\",\"productName\":\"Gems\",\"payAmount\":600,\"productQuantity\":3,"
                    + "\"roleId\":\"r1\",\"serverId\":\"s1\",\"gameTradeNo\":\"t-9\",\"customInfo\":\"ci\"}");
            wrapper.onEnterGame(role);
            wrapper.refreshQuestionnaireByQuestInfo(role,
                    "{\"missionId\":\"m1\",\"missionName\":\"Cave\",\"questId\":\"q1\",\"questName\":\"Find\"}");
            await(() -> questionnaires.lastUserInfo() != null && questionnaires.lastUserInfo().has("questId"));
        } finally {
            questionnaires.stop();
            UnityPlayer.currentActivity = null;
        }
        PayInfo pay = (PayInfo) last("onPay")[2];
        assertEquals("p1|Gems|600|3|r1|s1|t-9|ci", pay.getProductId() + "|" + pay.getProductName() + "|"
                + pay.getPayAmount() + "|" + pay.getProductQuantity() + "|" + pay.getRoleId() + "|"
                + pay.getServerId() + "|" + pay.getGameTradeNo() + "|" + pay.getCustomInfo());
        RoleInfo r = (RoleInfo) last("onEnterGame")[1];
        assertEquals("u1|r1|Hero|12|s1|1700000000000", r.getUid() + "|" + r.getRoleId() + "|" + r.getRoleName()
                + "|" + r.getRoleLevel() + "|" + r.getServerId() + "|" + r.getRoleCreateTime().getTime());
        JSONObject q = questionnaires.lastUserInfo();
        assertEquals("u1|r1|Hero|12|s1|m1|Cave|q1|Find", q.getString("account") + "|" + q.getString("roleId") + "|"
                + q.getString("roleName") + "|" + q.getInt("roleLevel") + "|" + q.getString("serverId") + "|"
                + q.getString("missionId") + "|" + q.getString("missionName") + "|" + q.getString("questId") + "|"
                + q.getString("questName"));
    }
}
