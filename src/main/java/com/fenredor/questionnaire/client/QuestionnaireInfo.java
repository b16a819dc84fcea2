/*
 * Mutable holder for one questionnaire's id, name, URL, callback URL, gift info and finished flag.
 * toJsonString renders the five text fields into a fixed template string.
 */
package com.fenredor.questionnaire.client;

public class QuestionnaireInfo {
	private String id; // 问卷ID。
	private String name; // 问卷名称，问卷的标识。
	private String giftInfo; // 礼包信息（礼包码等），可以选择填写，格式自定。
	private String url; // 问卷的URL。
	/**
	 * Defaults to false and is not part of the toJsonString output.
	 */
	private boolean questionnaireFinished = false; // 问卷调查是否结束。
	private String callbackUrl; // 回调地址。
	

	public String getGiftInfo() {
		return giftInfo;
	}

	public void setGiftInfo(String giftInfo) {
		this.giftInfo = giftInfo;
	}

	public boolean isQuestionnaireFinished() {
		return questionnaireFinished;
	}

	public void setQuestionnaireFinished(boolean questionnaireFinished) {
		this.questionnaireFinished = questionnaireFinished;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Each uppercase placeholder is swapped for its field's value by plain text replacement, with
	 * no escaping of the inserted value.
	 */
	private static final String JSON_TEMPLATE ="{id=\"ID_VALUE\",name=\"NAME_VALUE\",url=\"URL_VALUE\",callbackUrl=\"CALLBACKURL_VALUE\",giftInfo=\"GIFTINFO_VALUE\"}";
	public String toJsonString() {
		// Placeholders are replaced in a fixed order, and String.replace substitutes every
		// occurrence. A value inserted earlier that contains a later placeholder, for example a
		// name holding the text URL_VALUE, is also rewritten by the later step.
		String result = JSON_TEMPLATE;
		String id 		= getId();
		String name 	= getName();
		String url 		= getUrl();
		String callbackUrl = getCallbackUrl();
		String giftInfo 	= getGiftInfo();
		
		result = setFieldValue("ID_VALUE",id,result);
		result = setFieldValue("NAME_VALUE",name,result);
		result = setFieldValue("URL_VALUE",url,result);
		result = setFieldValue("CALLBACKURL_VALUE",callbackUrl,result);
		result = setFieldValue("GIFTINFO_VALUE",giftInfo,result);
		return result;
	}
	
	private String setFieldValue(String fieldName, String value, String result) {
		// Null values become empty strings, so an unset id renders as id="".
		return result.replace(fieldName, (value == null) ? "" : value);
	}
	
	
}
