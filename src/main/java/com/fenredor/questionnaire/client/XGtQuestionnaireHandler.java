/*
 * Stays abstract and leaves the refresh and finish hooks to subclasses. It overrides only onEvent,
 * building a body from the service's current questionnaire and role with buildEventBody and
 * sending each event through the imported client SDK's onEvent.
 */
package com.fenredor.questionnaire.client;

import com.syverio.client.api.SYVERIO;

import org.json.JSONObject;

/**
 * 信鸽问卷回调的类。
 * 使用XGSDK的onEvent进行日志记录。
 */
public abstract class XGtQuestionnaireHandler extends BaseQuestionnaireHandler {

	public XGtQuestionnaireHandler(QuestionnaireService service) {
		super(service);
	}

	@Override
	protected  void onEvent(String eventId, String eventDesc){
		QRoleInfo qRoleInfo = service.getRole();
		
		JSONObject eventBody = buildEventBody(service.getQuestionnaireInfo(), qRoleInfo);
		SYVERIO.getInstance().onEvent(null, eventId, eventDesc, 0, eventBody);
	}
	
}
