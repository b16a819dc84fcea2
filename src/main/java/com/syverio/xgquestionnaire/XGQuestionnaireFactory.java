/*
 * Connects the SDK's questionnaire interface to the questionnaire library's shared service
 * instance. init configures the service from app settings, and initQuestionnaire installs a
 * handler that relays notifications to the caller's callback. The three refresh methods copy the
 * game's role, mission and quest details into the service's role object, then request an
 * asynchronous refresh. openXgQuestionnaire shows the dialog only for an existing, unfinished
 * questionnaire. Custom parameters are merged as JSON into the role's extra data.
 */
package com.syverio.xgquestionnaire;

import android.app.Activity;

import com.fenredor.questionnaire.client.QRoleInfo;
import com.fenredor.questionnaire.client.QSFactory;
import com.fenredor.questionnaire.client.QuestionnaireInfo;
import com.fenredor.questionnaire.client.QuestionnaireService;
import com.fenredor.questionnaire.client.impl.QuestionnaireConfig;
import com.syverio.client.api.callback.QuestionnaireCallBack;
import com.syverio.client.api.entity.QuestInfo;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.utils.StringUtil;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.XGQuestionnaire;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class XGQuestionnaireFactory implements XGQuestionnaire {
    @Override
    public void init() {
        QSFactory.init(XGInfo.getXGAppId(), XGInfo.getChannelId());
        // 问卷服务地址和自动关闭页来自 sdk_config.properties
        QuestionnaireConfig.setUrl(XGInfo.getValue("XgQuestionnaireUrl", QuestionnaireConfig.getUrl()));
        // As with the URL above, the current value serves as the default, so a missing key leaves
        // the library's setting unchanged.
        QuestionnaireConfig.QUERSTIONNAIRE_AUTO_CLOSE_URL = XGInfo.getValue("XgQuestionnaireAutoCloseUrl", QuestionnaireConfig.QUERSTIONNAIRE_AUTO_CLOSE_URL);
    }

    @Override
    public void initQuestionnaire(Activity activity, QuestionnaireCallBack questionnaireCallBack) {
        QuestionnaireService qs = QSFactory.instance();
        MyQuestionnaireHandler qHandler = new MyQuestionnaireHandler(questionnaireCallBack, activity);
        // From here on, the service's refresh and finish notifications reach questionnaireCallBack
        // through MyQuestionnaireHandler.
        qs.setHandler(qHandler);
    }

    @Override
    public void openXgQuestionnaire(Activity activity, int width, int height, String custom) {
        QuestionnaireService qs = QSFactory.instance();
        QuestionnaireInfo qInfo = qs.getQuestionnaireInfo();
        // The dialog opens only when info exists and is not finished; otherwise the state is just
        // logged.
        if (qInfo != null && !qInfo.isQuestionnaireFinished()) {
            XGLog.i("openXgQuestionnaire: " + qInfo.getUrl() + "/" + qInfo.getCallbackUrl());
            qs.showQuestionnaireDialog(activity, width, height);
        } else
            XGLog.i("openXgQuestionnaire finished: " + qInfo);
    }

    @Override
    public void refreshQuestionnaire(RoleInfo roleInfo, String missionId, String questionnaireName, String customParams) {
        QuestionnaireService qs = QSFactory.instance();
        QRoleInfo qRoleInfo = qs.getRole();
        // Common role fields are copied first; the mission name comes from questionnaireName, and
        // customParams keys override matching keys in the role's ext JSON.
        setRoleInfo(roleInfo, qRoleInfo);
        qRoleInfo.setMissionId(missionId);
        qRoleInfo.setMissionName(questionnaireName);
        String mergedCustomParams = getMergedCustomParamsTo(customParams, roleInfo.getExt());
        qRoleInfo.setExt(mergedCustomParams);

        XGLog.i("refreshQuestionnaire roleInfo: " + roleInfo.toString() + "; missionId: " + qRoleInfo.getMissionId() + "; missionName: " + qRoleInfo.getMissionName() +
                "; customParams: " + customParams + "; qRoleInfo.ext: " + qRoleInfo.getExt());
        // Called last, after every role field has been set, so the refresh request carries the
        // complete role.
        qs.freshQuestionnaireAsync();
    }

    @Override
    public void refreshQuestionnaireByQuestInfo(RoleInfo roleInfo, QuestInfo questInfo) {
        QuestionnaireService qs = QSFactory.instance();
        QRoleInfo qRoleInfo = qs.getRole();
        setRoleInfo(roleInfo, qRoleInfo);

        // This variant also sets the quest id and name, and merges the quest's custom parameters
        // over the role's ext.
        qRoleInfo.setMissionId(questInfo.getMissionId());
        qRoleInfo.setMissionName(questInfo.getMissionName());
        qRoleInfo.setQuestId(questInfo.getQuestId());
        qRoleInfo.setQuestName(questInfo.getQuestName());
        String mergedCustomParams = getMergedCustomParamsTo(questInfo.getCustomParams(), roleInfo.getExt());
        qRoleInfo.setExt(mergedCustomParams);

        XGLog.i("refreshQuestionnaireByQuestInfo roleInfo: " + roleInfo.toString() + "; questInfo: " + questInfo.toString() + "; qRoleInfo.ext: " + qRoleInfo.getExt());
        qs.freshQuestionnaireAsync();
    }

    @Override
    public void refreshQuestionnaireRoleInfo(RoleInfo roleInfo) {
        QuestionnaireService qs = QSFactory.instance();
        QRoleInfo qRoleInfo = qs.getRole();
        setRoleInfo(roleInfo, qRoleInfo);
        // Unlike the other refresh methods, ext is taken from the role as it is, with nothing
        // merged in.
        qRoleInfo.setExt(roleInfo.getExt());

        XGLog.i("refreshQuestionnaireRoleInfo: " + roleInfo.toString());
        qs.freshQuestionnaireAsync();
    }

    /**
     * Copies role fields onto the service's role object; numeric fields arrive as strings and are
     * parsed, and a parse failure is logged and skips only that field, so the remaining fields are
     * still copied.
     */
    private void setRoleInfo(RoleInfo roleInfo, QRoleInfo qRoleInfo) {
        qRoleInfo.setAccount(roleInfo.getUid());
        qRoleInfo.setRoleId(roleInfo.getRoleId());
        qRoleInfo.setGender(roleInfo.getGender());
        qRoleInfo.setPartyName(roleInfo.getPartyName());
        // An empty level is skipped; a non-numeric value such as "12a" makes Integer.valueOf throw
        // NumberFormatException, which is caught and logged.
        if (!StringUtil.isEmpty(roleInfo.getRoleLevel()))
            try {
                qRoleInfo.setRoleLevel(Integer.valueOf(roleInfo.getRoleLevel()));
            } catch (Exception e) {
                XGLog.e("refreshQuestionnaireRoleInfo error in setRoleLevel", e);
            }
        qRoleInfo.setRoleName(roleInfo.getRoleName());
        qRoleInfo.setRoleType(roleInfo.getRoleType());
        if (!StringUtil.isEmpty(roleInfo.getRoleVipLevel()))
            try {
                qRoleInfo.setRoleVipLevel(Integer.valueOf(roleInfo.getRoleVipLevel()));
            } catch (Exception e) {
                XGLog.e("refreshQuestionnaireRoleInfo error in setRoleVipLevel", e);
            }
        qRoleInfo.setServerId(roleInfo.getServerId());
        qRoleInfo.setServerName(roleInfo.getServerName());
        qRoleInfo.setZoneId(roleInfo.getZoneId());
        qRoleInfo.setZoneName(roleInfo.getZoneName());

        // Caught as Throwable rather than Exception, so even an Error raised here is logged and
        // the fields after it are still set.
        try {
            qRoleInfo.setRoleFigure(roleInfo.getRoleFigure());
        } catch (Throwable throwable) {
            XGLog.e("refreshQuestionnaireRoleInfo error in setRoleFigure", throwable);
        }

        try {
            if (!StringUtil.isEmpty(roleInfo.getAgeInGame()))
                qRoleInfo.setAgeInGame(Integer.valueOf(roleInfo.getAgeInGame()));
        }catch (Throwable throwable){
            XGLog.e("refreshQuestionnaireRoleInfo error in setAgeInGame", throwable);
        }

        try {
            if (!StringUtil.isEmpty(roleInfo.getAccountAgeInGame()))
                qRoleInfo.setAccountAgeInGame(Integer.valueOf(roleInfo.getAccountAgeInGame()));
        }catch (Throwable throwable){
            XGLog.e("refreshQuestionnaireRoleInfo error in setAccountAgeInGame", throwable);
        }
    }

    /**
     * 把fromCustomParams中的字段合并到toCustomParams中，返回合并后的JSON字符串
     */
    public String getMergedCustomParamsTo(String fromCustomParams, String toCustomParams) {
        // Both non-empty gives the merged object; empty from returns to; empty to returns from;
        // invalid JSON in either is logged and from is returned as given.
        if (!StringUtil.isEmpty(fromCustomParams) && !StringUtil.isEmpty(toCustomParams))
            try {
                JSONObject toJo = new JSONObject(toCustomParams);
                JSONObject fromJo = new JSONObject(fromCustomParams);
                Iterator<String> keys = fromJo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each value is read with getString and put under the same key, replacing any
                    // value already in toJo, so merging {"a":"1"} onto {"a":"0","b":"2"} gives a =
                    // "1", b = "2".
                    String value = fromJo.getString(key);
                    toJo.put(key, value);
                }
                fromCustomParams = toJo.toString();
            } catch (JSONException e) {
                XGLog.e("getMergedCustomParamsTo", e);
            }
        else if (StringUtil.isEmpty(fromCustomParams))
            fromCustomParams = toCustomParams;
        return fromCustomParams;
    }

}
