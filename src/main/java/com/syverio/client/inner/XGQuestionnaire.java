/*
 * Declares questionnaire support: a plain init, an Activity-bound setup with a
 * QuestionnaireCallBack, opening by scene, status and address, and three ways to refresh the role
 * context.
 */
package com.syverio.client.inner;

import android.app.Activity;

import com.syverio.client.api.callback.QuestionnaireCallBack;
import com.syverio.client.api.entity.QuestInfo;
import com.syverio.client.api.entity.RoleInfo;

public interface XGQuestionnaire {
    public void init();

    public void initQuestionnaire(Activity activity, QuestionnaireCallBack callBack);

    public void openXgQuestionnaire(Activity activity, int scene, int status, String address);

    public void refreshQuestionnaireRoleInfo(RoleInfo roleInfo);

    /**
     * Besides the role it takes ip, site and lang strings; the variant below takes a QuestInfo
     * object instead.
     */
    public void refreshQuestionnaire(RoleInfo roleInfo, String ip, String site, String lang);

    public void refreshQuestionnaireByQuestInfo(RoleInfo roleInfo, QuestInfo questInfo);
}
