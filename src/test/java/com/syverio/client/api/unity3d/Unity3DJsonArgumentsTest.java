package com.syverio.client.api.unity3d;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syverio.client.api.AnsweringChannel;
import com.syverio.client.api.SDKFactory;
import com.syverio.client.api.callback.QuestionnaireCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.QuestInfo;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.inner.XGQuestionnaire;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Job: the JSON arguments (pay info, role info, quest info) are parsed and reach SYVERIO with their fields. */
@RunWith(RobolectricTestRunner.class)
public class Unity3DJsonArgumentsTest {
    static class RecordingQuestionnaire implements XGQuestionnaire {
        RoleInfo roleInfo;
        QuestInfo questInfo;

        @Override public void init() { }
        @Override public void initQuestionnaire(Activity activity, QuestionnaireCallBack callBack) { }
        @Override public void openXgQuestionnaire(Activity activity, int scene, int status, String address) { }
        @Override public void refreshQuestionnaireRoleInfo(RoleInfo roleInfo) { }
        @Override public void refreshQuestionnaire(RoleInfo roleInfo, String ip, String site, String lang) { }

        @Override
        public void refreshQuestionnaireByQuestInfo(RoleInfo roleInfo, QuestInfo questInfo) {
            this.roleInfo = roleInfo;
            this.questInfo = questInfo;
        }
    }

    @Test
    public void jsonArgumentsReachSyverioWithTheirFields() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        RecordingQuestionnaire questionnaire = new RecordingQuestionnaire();
        Field field = SDKFactory.class.getDeclaredField("sXGQuestionnaire");
        field.setAccessible(true);
        Object savedQuestionnaire = field.get(null);
        field.set(null, questionnaire);
        AnsweringChannel channel = AnsweringChannel.install();
        String role = "{\"uid\":\"u1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
                + "\"serverId\":\"s1\",\"roleCreateTime\":\"1700000000\"}";
        try {
            SYVERIOUnity3DWrapper wrapper = SYVERIOUnity3DWrapper.getInstance();
            wrapper.pay("{\"productId\":\"p1\",\"productName\":\"Gems\",\"payAmount\":600,\"productQuantity\":3,"
                    + "\"roleId\":\"r1\",\"serverId\":\"s1\",\"gameTradeNo\":\"t-9\",\"customInfo\":\"ci\"}");
            wrapper.onEnterGame(role);
            wrapper.refreshQuestionnaireByQuestInfo(role,
                    "{\"missionId\":\"m1\",\"missionName\":\"Cave\",\"questId\":\"q1\",\"questName\":\"Find\"}");
        } finally {
            channel.uninstall();
            field.set(null, savedQuestionnaire);
            UnityPlayer.currentActivity = null;
        }
        PayInfo pay = channel.payInfo;
        assertEquals("p1|Gems|600|3|r1|s1|t-9|ci", pay.getProductId() + "|" + pay.getProductName() + "|"
                + pay.getPayAmount() + "|" + pay.getProductQuantity() + "|" + pay.getRoleId() + "|"
                + pay.getServerId() + "|" + pay.getGameTradeNo() + "|" + pay.getCustomInfo());
        for (RoleInfo r : new RoleInfo[] {channel.roleInfo, questionnaire.roleInfo}) {
            assertEquals("u1|r1|Hero|12|s1|1700000000000", r.getUid() + "|" + r.getRoleId() + "|" + r.getRoleName()
                    + "|" + r.getRoleLevel() + "|" + r.getServerId() + "|" + r.getRoleCreateTime().getTime());
        }
        QuestInfo q = questionnaire.questInfo;
        assertEquals("m1|Cave|q1|Find", q.getMissionId() + "|" + q.getMissionName() + "|" + q.getQuestId() + "|"
                + q.getQuestName());
    }
}
