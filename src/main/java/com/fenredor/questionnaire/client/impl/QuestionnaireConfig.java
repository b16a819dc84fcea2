/*
 * Process-wide static settings held in unsynchronised static fields. They hold the game id and
 * channel set by QSFactory.init, an account, and the refresh server address. That address defaults
 * to a fixed endpoint and can be replaced through setUrl.
 */
package com.fenredor.questionnaire.client.impl;

/**
 * 配置对象，包含服务端地址相关信息。
 */
public class QuestionnaireConfig {

	private static String QUERSTIONNAIRE_SERVER_URL = "https://survey.example/questionnaireservice/fresh2.do";
	/**
	 * Public and non-final, so any code can read or reassign the auto-close address directly.
	 */
	public static String QUERSTIONNAIRE_AUTO_CLOSE_URL = "https://survey.example/questionnaireservice/autoclose.html";

	private static String gameId = null;
	private static String channel = null;
	private static String account = null;
	private static String url = QUERSTIONNAIRE_SERVER_URL;
	
	
	
	public static String getGameId() {
		return gameId;
	}
	public static void setGameId(String gameId) {
		QuestionnaireConfig.gameId = gameId;
	}
	public static String getChannel() {
		return channel;
	}
	public static void setChannel(String channel) {
		QuestionnaireConfig.channel = channel;
	}
	public static String getAccount() {
		return account;
	}
	public static void setAccount(String account) {
		QuestionnaireConfig.account = account;
	}
	public static String getUrl() {
		return url;
	}
	public static void setUrl(String url) {
		QuestionnaireConfig.url = url;
	}

}
