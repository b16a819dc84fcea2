/*
 * Callback contract for a questionnaire being refreshed, finished and opened.
 */
package com.fenredor.questionnaire.client;

/**
 * 问卷回调接口。
 */
public interface QuestionnaireHandler {
	void doQuestionnaireFreshed();
	void doQuestionnaireFinished();
	void doQuestionnaireOpened();
}
