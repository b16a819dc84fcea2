/*
 * Implements the callback behaviour shared by all platforms. Each callback first records an event
 * through onEvent, which does nothing here unless a subclass overrides it. The refresh and finish
 * callbacks then read the service's current QuestionnaireInfo and pass its name or gift info to an
 * abstract platform hook. buildEventBody assembles the JSON payload an onEvent override can send,
 * combining questionnaire fields, the service version, role data and the configured channel.
 */
package com.fenredor.questionnaire.client;

import android.text.TextUtils;
import android.util.Log;

import com.fenredor.questionnaire.client.impl.QuestionnaireConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本的QuestionnaireHandler实现和封装各平台Handler的差异。
 */
public abstract class BaseQuestionnaireHandler implements QuestionnaireHandler {
	
	/**
	 * Source of questionnaire info, version and role. It is set by the constructor and read by
	 * every callback and by buildEventBody.
	 */
	protected QuestionnaireService service = null;
	
	public BaseQuestionnaireHandler(QuestionnaireService service){
		this.service = service;
	}
	@Override
	public void doQuestionnaireFreshed() {
		// 日志记录
		onEvent("questionnaire.fresh", "fresh questionnaire info.");
		QuestionnaireInfo qInfo = service.getQuestionnaireInfo();
		
		String questionnaireName = null;
		if (null != qInfo){
			questionnaireName = qInfo.getName();
		}
		// When the service has no info, the hook receives a null name.
		doFreshQuestionnaire(questionnaireName);
	}

	@Override
	public void doQuestionnaireFinished() {
		// 日志记录
		onEvent("questionnaire.finish", "finish a questionnaire.");
		String giftInfo = null;
		// getQuestionnaireInfo is called twice here; if it returns null, the hook receives a null
		// giftInfo.
		if (null != service.getQuestionnaireInfo()) {
			giftInfo = service.getQuestionnaireInfo().getGiftInfo();
		}
		doFinishQuestionnaire(giftInfo);
	}
	@Override
	public void doQuestionnaireOpened() {
		// 日志记录
		onEvent("questionnaire.open", "open a questionnaire.");
	}

	
	/**
	 * 实现向平台返回礼包信息。
	 * @param giftInfo
	 */
	protected  abstract void doFinishQuestionnaire(String giftInfo);
	/**
	 * 实现向平台报告问卷加载完毕的操作。
	 * @param questionnaireName
	 */
	protected  abstract void doFreshQuestionnaire(String questionnaireName);
	/**
	 * 记录一个事件。不同平台情况不同，默认不做处理。
	 * @param eventId
	 * @param eventDesc
	 */
	protected  void onEvent(String eventId, String eventDesc){
	};
	/**
	 * Either argument may be null, and its keys are then omitted, so two nulls give an empty
	 * object. Text fields are added only when non-empty. A JSONException in either group is logged
	 * and skips the rest of that group, but keys already added stay in the result.
	 */
	protected JSONObject buildEventBody(QuestionnaireInfo qInfo, QRoleInfo roleInfo){
		JSONObject result = new JSONObject();
		if (null != qInfo){
			try{
				if (!TextUtils.isEmpty(qInfo.getId())){
					result.put("questionnaireId", qInfo.getId());
				}
				if (!TextUtils.isEmpty(qInfo.getName())){
					result.put("questionnaireName", qInfo.getName());
				}
				if (!TextUtils.isEmpty(service.getVersion())){
					result.put("questionnaireSdkVersion", service.getVersion());
				}
			}catch(JSONException e){
				Log.w(QuestionnaireHandler.class.getName(), "buildEventBody() error",e);
			}
		}
		
		if (null != roleInfo){
			try{
				// The level conversion sits outside any Throwable catch. Any exception it raises,
				// other than JSONException, therefore leaves buildEventBody.
				result.put("roleLevel", Integer.valueOf(roleInfo.getRoleLevel()).intValue());
				result.put("roleVipLevel", roleInfo.getRoleVipLevel());
				if (!TextUtils.isEmpty(roleInfo.getAccount())){
					result.put("accountId", roleInfo.getAccount());
				}
				// The channel comes from the static QuestionnaireConfig that QSFactory.init fills,
				// yet it is added only when role info is present.
				if (!TextUtils.isEmpty(QuestionnaireConfig.getChannel())){
					result.put("channel", QuestionnaireConfig.getChannel());
				}
				if (!TextUtils.isEmpty(roleInfo.getRoleId())){
					result.put("roleId", roleInfo.getRoleId());
				}
				if (!TextUtils.isEmpty(roleInfo.getRoleName())){
					result.put("roleName", roleInfo.getRoleName());
				}
				if (!TextUtils.isEmpty(roleInfo.getRoleType())){
					result.put("roleType", roleInfo.getRoleType());
				}
				if (!TextUtils.isEmpty(roleInfo.getZoneId())){
					result.put("zone", roleInfo.getZoneId());
				}
				if (!TextUtils.isEmpty(roleInfo.getZoneName())){
					result.put("zoneName", roleInfo.getZoneName());
				}
				if (!TextUtils.isEmpty(roleInfo.getServerId())){
					result.put("server", roleInfo.getServerId());
				}
				if (!TextUtils.isEmpty(roleInfo.getServerName())){
					result.put("serverName", roleInfo.getServerName());
				}
				if (!TextUtils.isEmpty(roleInfo.getGender())){
					result.put("gender", roleInfo.getGender());
				}
				if (!TextUtils.isEmpty(roleInfo.getPartyName())){
					result.put("partyName", roleInfo.getPartyName());
				}
				// Each of these three fields has its own Throwable catch. A failed conversion only
				// logs a warning, and the remaining fields are still added.
				try {
					result.put("ageInGame",Integer.valueOf(roleInfo.getAgeInGame()).intValue());
				} catch (Throwable t) {
					Log.w(QuestionnaireHandler.class.getName(), "warn when set AgeInGame.msg:" + t.getMessage());
				}
				try {
					result.put("accountAgeInGame",Integer.valueOf(roleInfo.getAccountAgeInGame()).intValue());
				} catch (Throwable t) {
					Log.w(QuestionnaireHandler.class.getName(), "warn when set AccountAgeInGame.msg:" + t.getMessage());
				}
				try {
					if (!TextUtils.isEmpty(roleInfo.getRoleFigure())){
						result.put("roleFigure", roleInfo.getRoleFigure());
					}
				} catch (Throwable t) {
					Log.w(QuestionnaireHandler.class.getName(), "warn when set RoleFigure.msg:" + t.getMessage());
				}
			}catch(JSONException e){
				Log.w(QuestionnaireHandler.class.getName(), "warn when buildEventBody. msg:" + e.getMessage());
			}
		}
		return result;
	}

}
