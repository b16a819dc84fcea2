/*
 * Keeps one shared questionnaire state and moves it between the server, the screen and an optional
 * handler. freshQuestionnaire builds a request from the role, game id and channel, encrypts it
 * with a key derived from the game id, posts it, and decrypts the reply into a QuestionnaireInfo
 * that replaces the cached one. The show methods open that questionnaire full screen or in a sized
 * dialog only while it is unfinished. doQuestionnaireFinish marks it done and refreshes at once,
 * so the next request reports the finished id. The refresh and show methods are synchronized on
 * the single instance.
 */
package com.fenredor.questionnaire.client.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.fenredor.data.client.utils.EncryptUtil;
import com.fenredor.data.client.utils.HttpUtil;
import com.fenredor.data.client.utils.MD5Util;
import com.fenredor.questionnaire.client.QRoleInfo;
import com.fenredor.questionnaire.client.QuestionnaireHandler;
import com.fenredor.questionnaire.client.QuestionnaireInfo;
import com.fenredor.questionnaire.client.QuestionnaireService;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireServiceImpl implements QuestionnaireService {
	public static final String 				VERSION  					= "1.0.2";
	private static String 					ENCODING 					= "UTF-8";
    /**
     * The constructor is private, so this eagerly built object is the only instance that can
     * exist.
     */
    public static QuestionnaireService instance = new QuestionnaireServiceImpl();
	private QRoleInfo role 							= null;
	/**
	 * Null until a refresh returns a reply with both an id and a url. Any refresh whose post
	 * fails, or whose reply is empty or incomplete, sets it back to null.
	 */
	private QuestionnaireInfo questionnaireInfo 	= null;
	private QuestionnaireHandler handler			= null;
	
	private QuestionnaireServiceImpl() {
		this.role = QRoleInfo.instance;
	}
	
	/**
	 * The blocking refresh runs on a new named thread so the caller returns at once, and handler
	 * callbacks from that refresh arrive on that background thread.
	 */
	public void freshQuestionnaireAsync() {
		try {
			Thread freshThread = new Thread(new Runnable() {
				public void run() {
					freshQuestionnaire();
				}
			}, "QUESTIONNAIRE_THREAD");
			freshThread.start();
		} catch(Exception e) {
			Log.w(QuestionnaireServiceImpl.class.getName(), "Exception when freshQuestionnaire()", e);
		}
	}
	
	public synchronized void freshQuestionnaire() {
		try {
			String data = buildFreshRequestData();
			Log.i(QuestionnaireServiceImpl.class.getName(), "freshQuestionnaire request data:" + data);
			String url = QuestionnaireConfig.getUrl();
			String responseString = null;
			// A failed post is only logged and leaves responseString null. The cached
			// questionnaire is then cleared, and the handler is still told of the refresh.
			try {
				responseString = HttpUtil.httpPost(data.getBytes(), url, 5000);
			} catch(Throwable t) {
				Log.e(QuestionnaireServiceImpl.class.getName(), "error", t);
			}
			QuestionnaireInfo newQInfo = null;
			if(!TextUtils.isEmpty(responseString)) {
				// If parsing throws, the outer catch skips both the assignment and the handler
				// call, so the previous questionnaire stays cached.
				newQInfo = jsonStr2QuestionnaireInfo(responseString);
			}				
			this.questionnaireInfo = newQInfo;
			if(this.questionnaireInfo != null) {
				Log.i(QuestionnaireServiceImpl.class.getName(), "freshQuestionnaire response data:" + this.questionnaireInfo.toJsonString());
			}
			doQuestionnaireFreshed();
		} catch(Throwable e) {
			Log.w(QuestionnaireServiceImpl.class.getName(), "Exception when freshQuestionnaire()", e);
		}
	}
	
	private synchronized void showByActivity(Activity fromActivity) {
		if (fromActivity != null && this.questionnaireInfo != null && !this.questionnaireInfo.isQuestionnaireFinished()) {
			Intent intent = new Intent(fromActivity, QuestionnaireActivity.class);
			fromActivity.startActivity(intent);
			if(this.handler != null) {
				this.handler.doQuestionnaireOpened();		
			}
		}
	}
	
	public void setHandler(QuestionnaireHandler handler) {
		this.handler = handler;
	}
	
	public QuestionnaireInfo getQuestionnaireInfo() {
		return this.questionnaireInfo;
	}
	
	public QRoleInfo getRole() {
		return this.role;
	}
	
	/**
	 * The finished flag is set before freshQuestionnaire runs, so buildFreshRequestData adds
	 * finishedQnId to that request. A second call finds the flag already set and does nothing. The
	 * refresh runs on the caller's thread.
	 */
	public void doQuestionnaireFinish() {
		if(!this.questionnaireInfo.isQuestionnaireFinished()) {
			this.questionnaireInfo.setQuestionnaireFinished(true);
			if(this.handler != null) {
				this.handler.doQuestionnaireFinished();
			}
			freshQuestionnaire();
		}
	}
	
	private void doQuestionnaireFreshed() {
		if(this.handler != null) {
			this.handler.doQuestionnaireFreshed();
		}
	}
	
	/**
	 * Copies whichever of the five keys are present. It returns null unless both qnId and url came
	 * back non-empty, so a reply with only a name or gift counts as no questionnaire.
	 */
	private QuestionnaireInfo jsonStr2QuestionnaireInfo(String responseString) throws JSONException {
		QuestionnaireInfo result = null;
		String decodeResponseString = decode(responseString);
		JSONObject responseJson = new JSONObject(decodeResponseString);
		QuestionnaireInfo qInfo = new QuestionnaireInfo();
		if(responseJson.has("giftInfo")) {
			qInfo.setGiftInfo(responseJson.getString("giftInfo")); 
		}
		if(responseJson.has("url")) {
			qInfo.setUrl(responseJson.getString("url")); 
		}
		if(responseJson.has("qnId")) {
			qInfo.setId(responseJson.getString("qnId"));
		}
		if(responseJson.has("name")) {
			qInfo.setName(responseJson.getString("name"));
		}
		if(responseJson.has("callbackUrl")) {
			qInfo.setCallbackUrl(responseJson.getString("callbackUrl"));
		}
		if(!TextUtils.isEmpty(qInfo.getId()) && !TextUtils.isEmpty(qInfo.getUrl())) {
			result = qInfo;	
		}
		return result;
	}
	
	private String buildFreshRequestData() {
		JSONObject jsonData = buildRoleInfoJsonData();
		if(this.questionnaireInfo != null && this.questionnaireInfo.isQuestionnaireFinished()) {
			JSONUtil.buildJSONObject(jsonData, new Object[]{"finishedQnId", questionnaireInfo.getId()});
		}			
		String jsonString = jsonData.toString();
		// Only the role data is encrypted; appId and cryptType sit in clear beside it in the outer
		// object.
		String scryptString = encode(jsonString);
		JSONObject requestJson = new JSONObject();
		JSONUtil.buildJSONObject(requestJson, new Object[]{
				"userInfo", scryptString,
				"appId", QuestionnaireConfig.getGameId(),
				"cryptType", "1"});
		return requestJson.toString();
	}
	
	public String buildQuestionnaireUrl() {
		String questionnaireUrl = null;
		QuestionnaireInfo qInfo = getQuestionnaireInfo();
		if(qInfo != null) {
			String url = qInfo.getUrl();
			if(url != null) {
				// Any earlier ext part is cut off before a fresh one is appended, so repeated
				// calls do not stack ext parameters.
				int extPos = url.indexOf("?ext");
				if(extPos > 0) {
					url = url.substring(0, extPos);
				}
				questionnaireUrl = new StringBuilder(url)
				.append("?ext=")
				.append(encode(buildRoleInfoString()))
				.toString();
			}
		}
		return questionnaireUrl;
	}
	
    private JSONObject buildRoleInfoJsonData() {
    	return JSONUtil.buildJSONObject("gameId", QuestionnaireConfig.getGameId(), 
    			"channel", QuestionnaireConfig.getChannel(),
    			"roleInfo", this.role);
    }
    
    private String buildRoleInfoString() {
    	String result = null;
    	JSONObject jsonData = buildRoleInfoJsonData();
    	if(jsonData != null) {
    		result = jsonData.toString();
    	}
    	return result;
    }	
    
    /**
     * Returns null on any failure. URL_SAFE with NO_WRAP yields a single line using '-' and '_' in
     * place of '+' and '/', so the text can go into the query string built by
     * buildQuestionnaireUrl.
     */
    private String encode(String data) {
    	String key = getKey();
    	byte[] encrypted = null;
    	try {
    		encrypted = data.getBytes(ENCODING);
    		encrypted = EncryptUtil.encrypt(encrypted, key);
    	} catch(Exception e) {
    		Log.w(QuestionnaireServiceImpl.class.getName(), "Exception when encode()", e);
    		return null;
    	}
    	return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
    }
    /**
     * Reverses encode with the same game-id key. Any Base64, decryption or charset failure is
     * logged and yields null.
     */
    private String decode(String data) {
    	String result= null;
    	byte[] bytes = null;
    	try {
        	String key = getKey();
    		bytes = Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP);
			bytes = EncryptUtil.decrypt(bytes, key);
			result = new String(bytes, ENCODING);
    	} catch(Exception e) {
    		Log.w(QuestionnaireServiceImpl.class.getName(), "Exception when encode()", e);
    	}
    	return result;
    }
    
    // Key is the lower-case MD5 of the game id followed by a fixed secret
    private String getKey() {
    	String appId = QuestionnaireConfig.getGameId();
    	return MD5Util.md5(new StringBuilder(String.valueOf(appId))
    	.append("CRYPT_KEY_PLACEHOLDER")
    	.toString()).toLowerCase(); 
    }
    
	@Override
	public void showQuestionnaireDialog(final Activity fromActivity,
			final int widthPercent, final int heightPercent) {	
		// Only an exact 100 by 100 request uses the full activity. Every other pair, including one
		// above 100, goes to the dialog path.
		if(widthPercent==100 && heightPercent==100) {
			showByActivity(fromActivity);
		} else {
			showByDialog(fromActivity, widthPercent, heightPercent);
		}
	}
	
	private synchronized void showByDialog(final Activity fromActivity,
			final int widthPercent, final int heightPercent) {
		QuestionnaireDialog qDialog = null;
		if (fromActivity != null && this.questionnaireInfo != null  && !this.questionnaireInfo.isQuestionnaireFinished()) {
			try {
				// The throw lands in the catch below, so an oversized request only logs and shows
				// nothing. Zero or negative percentages are not checked.
				if(widthPercent > 100 || heightPercent > 100) {
					throw new RuntimeException("widthPercent or heightPercent larger than 100.");
				}
					qDialog = new QuestionnaireDialog(fromActivity);
					qDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// show() comes before the size is set. createLayoutParams then copies the
					// window's current attributes and overrides only width and height.
					qDialog.show();
					WindowManager.LayoutParams lp = createLayoutParams(qDialog, 
							fromActivity, widthPercent, heightPercent);		
					Window window = qDialog.getWindow();
					window.setAttributes(lp);
					if(this.handler != null) {
						this.handler.doQuestionnaireOpened();
					}	
			} catch (Throwable e) {
				Log.e(QuestionnaireServiceImpl.class.getName(), "Exception when showQuestionnaireDialog()", e);				
				// qDialog is non-null only if construction succeeded, so a failure after that
				// point dismisses the partly set-up dialog.
				if (qDialog != null) {
					qDialog.dismiss();
				}
			}
		}
	}
	
	private WindowManager.LayoutParams createLayoutParams(Dialog dialog, Context context,
			int widthPercent, int heightPercent) {
		// The multiplication happens before the division, so integer division cannot truncate the
		// percentage to zero. With a 1080-pixel-wide display and widthPercent 80, 1080 * 80 / 100
		// = 864.
		int width = (context.getResources().getDisplayMetrics().widthPixels * widthPercent / 100);
		int height = (context.getResources().getDisplayMetrics().heightPixels * heightPercent / 100);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = width;
		lp.height = height;
		return lp;
	}		
	
	public String getVersion() {
		return VERSION;
	}
	
}
