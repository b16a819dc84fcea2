package com.syverio.client.api.callback;

/**
 * 问卷回调
 */
public interface QuestionnaireCallBack {
    void doFreshQuestionnaire(String questionnaireName);

    void doFinishQuestionnaire(String giftInfo);
}
