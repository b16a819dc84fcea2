/*
 * Static entry point to the service. init stores the game id and channel in QuestionnaireConfig
 * and sets a flag, and instance throws until init has run, then returns the shared
 * QuestionnaireServiceImpl instance.
 */
package com.fenredor.questionnaire.client;

import com.fenredor.questionnaire.client.impl.QuestionnaireConfig;
import com.fenredor.questionnaire.client.impl.QuestionnaireServiceImpl;

/**
 * 获取QuestionnaireService的工厂类。
 */
public class QSFactory {
	private static boolean inited = false;
	
	private QSFactory(){
		
	}
	
	public static void init(String gameId,String channel) {
		QuestionnaireConfig.setGameId(gameId);
		QuestionnaireConfig.setChannel(channel);
		// Set after both values are stored. The flag is never cleared, so a later init only
		// overwrites the game id and channel.
		inited = true;
	}
	
	public static QuestionnaireService instance() {
		if (!inited) {
			throw new RuntimeException("QSFactory.init(String gameId,String channel) must be called first.");
		}
		return QuestionnaireServiceImpl.instance;
	}
	
}
