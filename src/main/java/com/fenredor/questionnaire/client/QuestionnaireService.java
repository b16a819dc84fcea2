/*
 * Contract of the questionnaire service. It loads questionnaire data asynchronously, exposes the
 * loaded info, the version and the player's role, registers a handler for load and finish actions,
 * and shows the questionnaire in a dialog.
 */
package com.fenredor.questionnaire.client;

import android.app.Activity;

/**
 * 问卷服务接口。
 */
public interface QuestionnaireService {
	/**
	 * 异步加载问卷调查数据。
	 */
	void freshQuestionnaireAsync();
	/**
	 * 获取问卷调查数据。
	 */
	QuestionnaireInfo getQuestionnaireInfo();
	/**
	 * 获取QuestionnaireService的版本信息。
	 */
	String getVersion();
	/**
	 * 设置问卷Handler，完成问卷加载、完成问卷调查等动作由Handler实现。
	 */
	void setHandler(QuestionnaireHandler handler);
	/**
	 * 获取角色信息。
	 */
	QRoleInfo getRole();
	/**
	 * Shows the questionnaire over the given activity, taking a theme style id and a background
	 * colour index.
	 */
	public void showQuestionnaireDialog(Activity activity,int themeStyleId,int backgroudColorIndex);
}
