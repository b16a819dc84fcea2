package com.syverio.client.api.entity;

import com.syverio.client.api.utils.JSONUtils;

import org.json.JSONObject;

/**
 * 任务信息(问卷按任务刷新时使用)
 */
public class QuestInfo {
    private String missionId;
    private String missionName;
    private String questId;
    private String questName;
    private String customParams;

    /**
     * 解析 json，字段: missionId, missionName, questId, questName, customParams
     */
    public static QuestInfo parseJson(JSONObject json) {
        QuestInfo qi = new QuestInfo();
        qi.missionId = JSONUtils.getString(json, "missionId");
        qi.missionName = JSONUtils.getString(json, "missionName");
        qi.questId = JSONUtils.getString(json, "questId");
        qi.questName = JSONUtils.getString(json, "questName");
        qi.customParams = JSONUtils.getString(json, "customParams");
        return qi;
    }

    public String getMissionId() {
        return missionId;
    }

    public String getMissionName() {
        return missionName;
    }

    public String getQuestId() {
        return questId;
    }

    public String getQuestName() {
        return questName;
    }

    public String getCustomParams() {
        return customParams;
    }

    @Override
    public String toString() {
        return "QuestInfo [missionId=" + missionId + ", missionName=" + missionName + ", questId=" + questId
                + ", questName=" + questName + ", customParams=" + customParams + "]";
    }
}
