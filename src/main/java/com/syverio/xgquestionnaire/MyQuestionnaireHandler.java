/*
 * Adapts the questionnaire library's handler to the SDK's QuestionnaireCallBack: each refresh or
 * finish notification is passed straight to that callback with its custom parameters.
 */
package com.syverio.xgquestionnaire;

import android.app.Activity;

import com.fenredor.questionnaire.client.QSFactory;
import com.fenredor.questionnaire.client.XGtQuestionnaireHandler;
import com.syverio.client.api.callback.QuestionnaireCallBack;

public class MyQuestionnaireHandler extends XGtQuestionnaireHandler {

    private QuestionnaireCallBack questionnaireCallBack;

    public MyQuestionnaireHandler(QuestionnaireCallBack questionnaireCallBack, Activity activity) {
        // Binds this handler to the shared questionnaire service instance.
        super(QSFactory.instance());
        this.questionnaireCallBack = questionnaireCallBack;
    }

    @Override
    protected void doFreshQuestionnaire(String customParams) {
        questionnaireCallBack.doFreshQuestionnaire(customParams);
    }

    @Override
    protected void doFinishQuestionnaire(String customParams) {
        questionnaireCallBack.doFinishQuestionnaire(customParams);
    }
}
