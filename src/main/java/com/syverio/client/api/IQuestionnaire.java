package com.syverio.client.api;

import android.app.Activity;

import com.syverio.client.api.callback.QuestionnaireCallBack;
import com.syverio.client.api.entity.QuestInfo;
import com.syverio.client.api.entity.RoleInfo;

/**
 * initQuestionnaire is the only method that takes the callback. refreshQuestionnaire accepts loose
 * strings, while refreshQuestionnaireByQuestInfo takes them bundled in a QuestInfo.
 */
public interface IQuestionnaire {
	
	/**
	 * 通过此方法来初始化xgquestionnaire
	 * @param activity 
	 * @param callback 
	 */
	void initQuestionnaire(Activity activity, QuestionnaireCallBack callback);
	
	/**
	 * 打开问卷调查问卷
	 * @param context 
	 * @param width 
	 * @param height 
	 * @param extra 额外参数
	 */
	void openXgQuestionnaire(Activity context, int width, int height, String extra);

	void refreshQuestionnaire(RoleInfo roleInfo, String questionCampaignId, String extraAppId, String extra);

	public void refreshQuestionnaireByQuestInfo(RoleInfo roleInfo, QuestInfo questInfo);

}
