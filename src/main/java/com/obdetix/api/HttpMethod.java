/*
 * Wraps the SDK's account, payment, configuration and reporting endpoints in static methods. Each
 * method resolves its URL through BaseApiRequestUrl, often shows a blocking loading dialog, builds
 * parameters with HttpParams and hands them to HttpResponse.Get or Post. Many inline listeners
 * parse the reply into a result model and toast ReturnCode's message when the return code is not
 * 1. Several also tell the game what happened through ActionCallback.setCallback, with a numbered
 * event and a map holding "code", before or instead of forwarding to the caller's RequestListener.
 * Login, bind-phone, bind-passport and resource-update replies go to LoginListener,
 * BindPhoneListener, BindPassportListener and ResUpdateListener instead. Shared state is static:
 * two captcha counters, one dialog reference, and the flags read from ViewType and SdkPreference.
 */
package com.obdetix.api;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.obdetix.ActionCallback;
import com.obdetix.KingSoftConfig;
import com.obdetix.ReturnCode;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.api.http.HttpResponse.RequestListener;
import com.obdetix.api.loopj.KSRequestParams;
import com.obdetix.api.model.BaseApiRequestUrl;
import com.obdetix.api.model.BaseResult;
import com.obdetix.api.model.LoginResult;
import com.obdetix.api.model.RegisterResult;
import com.obdetix.api.model.UserResult;
import com.obdetix.params.HttpParams;
import com.obdetix.pay.PayRequest;
import com.obdetix.sdk.GameAccount;
import com.obdetix.sdk.Session;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ViewType;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.DialogUtil;
import com.obdetix.utils.FileUtil;
import com.obdetix.sdk.utils.SdkPreference;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpMethod {
	public final static String TAG = HttpMethod.class.getSimpleName();
	/**
	 * Two localized strings joined together, shown as the toast when a request fails at the
	 * transport level in registerExpPlayerCall and tokenLoginCall.
	 */
	public static final String RESULT_NULL_MSG = CommonMethod.getString("COM_KINGSOFT_HTTP_RESPONSENAME_DEFAULT") + CommonMethod.getString("COM_KINGSOFT_HTTP_RESPONSENAME_CODE0");
	/**
	 * Package-private so that other classes in this package can read them; no method here
	 * increments them, and the two setters below only reset them to zero.
	 */
	static int capcha_login_num = 0,capcha_bind_num = 0;
	public static void setSourceCapChe_Login() {
		capcha_login_num = 0;
	}
	public static void setSourceCapChe_Bind() {
		capcha_bind_num = 0;
	}
	
	
	/**
	 * The raw reply is handed straight to requestListener without parsing, so the caller must read
	 * the return code itself; the loading dialog is optional here, unlike most calls.
	 */
	public static void isExistPassportCall(final BaseView baseView, final boolean showLoadingView,final RequestListener requestListener) {

		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_IS_EXIST_PASSPORT);

		if (showLoadingView) {
			DialogUtil.showLoading(baseView.getActivity(),
					CommonMethod.getString("WAITING"),false);
		}

		HttpResponse.Get(baseView.getActivity(), url,
				HttpParams.getExistParams(baseView), requestListener);
	}
	
	/**
	 * Uses the same endpoint as isExistPassportCall; only the parameter set differs, built by
	 * getExistEmailParams from the view.
	 */
	public static void isExistEmailPassportCall(final BaseView baseView,final boolean showLoadingView,final RequestListener requestListener) {
		
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_IS_EXIST_PASSPORT);
		
		if (showLoadingView) {
			DialogUtil.showLoading(baseView.getActivity(),
					CommonMethod.getString("WAITING"),false);
		}
		
		HttpResponse.Get(baseView.getActivity(), url,
				HttpParams.getExistEmailParams(baseView), requestListener);
	}
	
	/**
	 * One dialog reference for the whole process, read and replaced through getDialog and
	 * setDialog; setting it drops any earlier reference.
	 */
	public static Dialog mDialog = null;
	
	/**
	 * On return code 1 it reports a login stat, fires callback 0, saves the unique id to file and
	 * then forwards success. Any other code toasts and fires callback 1, and requestListener is
	 * not called.
	 */
	public static void registerExpPlayerCall(final Activity activity, final RequestListener requestListener){
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_REGIST_EREXP_PLAYER);
		DialogUtil.showLoading(activity, CommonMethod.getString("COM_KINGSOFT_LOGGING"), false);
		
		HttpResponse.Get(activity, 
				url, 
				HttpParams.getRegisterExpPlayerParamsTest(activity), 
				new RequestListener() {
					
					@Override
					public void onSuccess(String response) {
						final UserResult result = new UserResult();
						result.fromJSON(response);
						if (result.getReturnCode() == 1) {
							
							// logstat only sends anything when log statistics are enabled in
							// KingSoftConfig.
							logstat(HttpParams.userLoginReport());
							//游戏自定义接口
							HashMap<String, String> loginCallBackMap = new HashMap<String, String>();
							loginCallBackMap.put("code", String.valueOf(result.getReturnCode()));
							ActionCallback.setCallback(0,loginCallBackMap);
							//保存唯一标识文件
							try {
								JSONObject jsonObject = new JSONObject();
								// Saves {"identifier": <unique id>} through FileUtil; a
								// JSONException is only printed, so success is still forwarded.
								jsonObject.put("identifier", SdkPreference.getUniqueId());
								FileUtil.save(jsonObject);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							requestListener.onSuccess(response);
						} else {
							// The message for code 20 is used as a format string, and the passport
							// id from the reply is substituted into it.
							if(result.getReturnCode() == 20){
								CommonMethod.runOnUiToast(activity,String.format(ReturnCode.getCodeMsg(result.getReturnCode(),result.getMsg()),result.getPassportId()),Toast.LENGTH_SHORT);
							}else{
								CommonMethod.runOnUiToast(activity,ReturnCode.getCodeMsg(result.getReturnCode(),result.getMsg()),Toast.LENGTH_SHORT);
							}
							HashMap<String, String> loginCallBackMap = new HashMap<String, String>();
							loginCallBackMap.put("code", String.valueOf(result.getReturnCode()));
							ActionCallback.setCallback(1,loginCallBackMap);
						}
					}
					
					@Override
					public void onFailure(int statusCode) {
						CommonMethod.runOnUiToast(activity, RESULT_NULL_MSG,Toast.LENGTH_SHORT);
						HashMap<String, String> loginCallBackMap = new HashMap<String, String>();
						loginCallBackMap.put("code", "-1");
						// The game receives code -1, plus the HTTP status under the key extea, for
						// example "Intel Error code :500".
						loginCallBackMap.put("extea", "Intel Error code :" + statusCode);
						ActionCallback.setCallback(1,loginCallBackMap);
						requestListener.onFailure(statusCode);
						
					}
				});
	}
	
	public static void registerCall(final BaseView baseView,
			final RequestListener requestListener) {

		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_REGISTER);

		DialogUtil.showLoading(baseView.getActivity(),
				CommonMethod.getString("REGISTING"),false);

		final KSRequestParams params = HttpParams.getRegisterParams(baseView);
		
		HttpResponse.Get(baseView.getActivity(), url, params,
				 new RequestListener() {

					@Override
					public void onSuccess(String response) {
						final RegisterResult result = new RegisterResult();
						result.fromJSON(response);
						// Return code 708 counts as success alongside 1, so it also logs the stat,
						// shows REGIST_COMPLETE, fires the game events and resets the bind mode.
						if (result.getReturnCode() == 1 || result.getReturnCode() == 708) {
							logstat(HttpParams.userLoginReport());
							
							CommonMethod.runOnUiToast(baseView.getActivity(),CommonMethod.getString("REGIST_COMPLETE"),Toast.LENGTH_SHORT);
							
							// The bind mode is read as a value and compared with REGISTER_BING;
							// only in that mode is a bind toast shown and a new identifier created
							// and saved.
							if(ViewType.isBind() ==  ViewType.REGISTER_BING ){
								if(result.getReturnCode() == 708){
									CommonMethod.runOnUiToast(baseView.getActivity(),ReturnCode.getCodeMsg(result.getReturnCode(),result.getMsg()),Toast.LENGTH_SHORT);
								}else{
									CommonMethod.runOnUiToast(baseView.getActivity(),CommonMethod.getString("ACCOUNT_BIND_SUCCESS"),Toast.LENGTH_SHORT);
								}
								// A new unique id is generated before the save below, so the file
								// holds the new id and not the previous one.
								SdkPreference.setNewUniquerId();
								try {
									JSONObject jsonObject = new JSONObject();
									jsonObject.put("identifier", SdkPreference.getUniqueId());
									FileUtil.save(jsonObject);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} 
							//游戏自定义接口
							HashMap<String, String> loginCallBackMap = new HashMap<String, String>();
							loginCallBackMap.put("code", String.valueOf(result.getReturnCode()));
							// Callback 2 is skipped only when the bind mode equals 1003; the event
							// listener below is told in every success case.
							if(ViewType.isBind() != 1003) {
								ActionCallback.setCallback(2,loginCallBackMap);
							}
							GameAccount.getInstance().getEventListener().onRegistToPassportSuccess(String.valueOf(result.getReturnCode()));
							// Resets the mode to 0 after a successful register, so a later
							// register does not take the bind branch unless the mode is set again.
							ViewType.setBind(0);
						} else {
							CommonMethod.runOnUiToast(baseView.getActivity(),ReturnCode.getCodeMsg(result.getReturnCode(),result.getMsg()),Toast.LENGTH_SHORT);
							GameAccount.getInstance().getEventListener().onRegistToPassportFail(String.valueOf(result.getReturnCode()),"REGIST_FAIL");
						}
						
						// This runs after both branches, so for 708 the server message is toasted
						// here as well, once more when the bind branch already showed it.
						if(result.getReturnCode() == 708){
							CommonMethod.runOnUiToast(baseView.getActivity(),ReturnCode.getCodeMsg(result.getReturnCode(),result.getMsg()),Toast.LENGTH_SHORT);
						}
						
						// Forwarded for every server reply, whatever the return code; only a
						// transport failure takes onFailure.
						requestListener.onSuccess(response);
					}

					@Override
					public void onFailure(int statusCode) {
						// The HTTP status is passed to the game listener in place of a return
						// code, together with the REGIST_FAIL tag.
						GameAccount.getInstance().getEventListener().onRegistToPassportFail(String.valueOf(statusCode),"REGIST_FAIL");
						requestListener.onFailure(statusCode);
					}

				});
	}

	/**
	 * A return code other than 1 is toasted, but the reply is still forwarded to requestListener,
	 * which must check the code again.
	 */
	public static void sendMsgCall(final BaseView baseView,final RequestListener requestListener) {

		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_SEND_MSG);

		DialogUtil.showLoading(baseView.getActivity(),
				CommonMethod.getString("WAITING"),false);
		KSRequestParams temp_params = HttpParams.getSendMsgParams(baseView);
		HttpResponse.Get(baseView.getActivity(), url,
				temp_params, new RequestListener() {

					@Override
					public void onSuccess(String response) {

						final BaseResult result = new BaseResult();
						result.fromJSON(response);
						if (result.getReturnCode() != 1) {
							CommonMethod.runOnUiToast(baseView.getActivity(),
									ReturnCode.getCodeMsg(result
											.getReturnCode(), result.getMsg()),Toast.LENGTH_SHORT);
						}

						requestListener.onSuccess(response);
					}

					@Override
					public void onFailure(int statusCode) {

					}

				});

	}
	
	/**
	 * Same flow as sendMsgCall, with the email endpoint and parameters.
	 */
	public static void sendEmailCall(final BaseView baseView,final RequestListener requestListener) {
		
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_SEND_EMAIL);
		
		DialogUtil.showLoading(baseView.getActivity(),
				CommonMethod.getString("WAITING"),false);
		
		HttpResponse.Get(baseView.getActivity(), url,
				HttpParams.getSendEmailParams(baseView), new RequestListener() {
					
					@Override
					public void onSuccess(String response) {
						
						final BaseResult result = new BaseResult();
						result.fromJSON(response);
						if (result.getReturnCode() != 1) {
							CommonMethod.runOnUiToast(baseView.getActivity(),
									ReturnCode.getCodeMsg(result
											.getReturnCode(), result.getMsg()),Toast.LENGTH_SHORT);
						}
						
						requestListener.onSuccess(response);
					}
					
					@Override
					public void onFailure(int statusCode) {
						
					}
					
				});
		
	}

	public static void bindPhoneCall(final BaseView baseView,final RequestListener requestListener) {

		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_BINDING_PHONE);
		
		DialogUtil.showLoading(baseView.getActivity(),
				CommonMethod.getString("WAITING"),false);
		// The same params object goes both to the request and to BindPhoneListener, so the
		// listener sees exactly what was sent.
		final KSRequestParams params = HttpParams.getBindPhoneParams(baseView);
		
		HttpResponse.Get(baseView.getActivity(), url,
				params ,new BindPhoneListener(baseView, params, requestListener));
	}
	
	public static Dialog getDialog() {
		return mDialog;
	}
	
	public static void setDialog(Dialog dialog) {
		mDialog = dialog;
	}

	public static void loginCall(final BaseView baseView,final RequestListener requestListener) {
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_LOGIN);

		DialogUtil.showLoading(baseView.getActivity(),
				CommonMethod.getString("COM_KINGSOFT_LOGGING"),false);

		// The params are built once and shared with LoginListener, which receives the same object
		// that was sent.
		final KSRequestParams params = HttpParams.getLoginParams(baseView);
		HttpResponse.Get(baseView.getActivity(), url,
				params , new LoginListener(baseView, params, requestListener));
	}

	/**
	 * The callback number depends on ViewType.isAutoLogin(): success fires 10 for auto login and 2
	 * otherwise, and failure fires 11 or 3. Both failure paths also turn auto login off in
	 * SdkPreference.
	 */
	public static void tokenLoginCall(final BaseView baseView,final RequestListener requestListener) {
		
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_TOKEN_LOGIN);
		
		DialogUtil.showLoading(baseView.getActivity(),
				CommonMethod.getString("COM_KINGSOFT_LOGGING"),false);
		
		final KSRequestParams params = HttpParams.getTokenLoginParams(baseView);
		HttpResponse.Get(baseView.getActivity(), url,
				params, new RequestListener() {
					
					@Override
					public void onSuccess(String response) {
						
						LoginResult result = new LoginResult();
						result.fromJSON(response);
						if (result.getReturnCode() == 1) {
							logstat(HttpParams.userLoginReport());
							//游戏自定义接口
							HashMap<String, String> loginCallBackMap = new HashMap<String, String>();
							loginCallBackMap.put("code", String.valueOf(result.getReturnCode()));
							if(ViewType.isAutoLogin()){//自动登录成功(走第二套回调)
								ActionCallback.setCallback(10,loginCallBackMap);
							}else{
								ActionCallback.setCallback(2,loginCallBackMap);
							}

						} else {
							// 登录失败
							SdkPreference.setAutoLogin(false);
							CommonMethod.runOnUiToast(baseView.getActivity(),
									ReturnCode.getCodeMsg(result
											.getReturnCode(), result.getMsg()),Toast.LENGTH_SHORT);
							HashMap<String, String> loginCallBackMap = new HashMap<String, String>();
							loginCallBackMap.put("code", String.valueOf(result.getReturnCode()));
							if(ViewType.isAutoLogin()){//如果是自动登录失败(走第二套登录失败的回调)
								ActionCallback.setCallback(11,loginCallBackMap);
							}else{
								ActionCallback.setCallback(3,loginCallBackMap);
							}
						}


						// Reached for every server reply, whether login succeeded or not; a
						// transport failure does not reach requestListener.
						requestListener.onSuccess(response);
					}

					@Override
					public void onFailure(int statusCode) {
						SdkPreference.setAutoLogin(false);
						// The toast uses the session's current activity and not baseView's.
						CommonMethod.runOnUiToast(Session.getCurrentActivity(), RESULT_NULL_MSG,Toast.LENGTH_SHORT);
						HashMap<String, String> loginCallBackMap = new HashMap<String, String>();
						loginCallBackMap.put("code", "-1");
						loginCallBackMap.put("extea", "Intel Error code :" + statusCode);
						if(ViewType.isAutoLogin()){//如果是自动登录失败(走第二套登录失败的回调)
							ActionCallback.setCallback(11,loginCallBackMap);
						}else{
							ActionCallback.setCallback(3,loginCallBackMap);
						}
					}
					
				});
	}
	
	/**
	 * Both the reply and a transport failure are passed on unchanged; the parsed return code is
	 * not acted on, so the caller decides what the result means.
	 */
	public static void forgetPasswordcall(final BaseView baseView,final RequestListener requestListener) {

		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_FORGET_PASSWORD);

		DialogUtil.showLoading(baseView.getActivity(),
				CommonMethod.getString("WAITING"),false);

		HttpResponse.Get(baseView.getActivity(), url,
				HttpParams.getForgetPasswordParams(baseView) , new RequestListener() {

					@Override
					public void onSuccess(String response) {

						BaseResult result = new BaseResult();
						result.fromJSON(response);
						result.getReturnCode();

						requestListener.onSuccess(response);
					}

					@Override
					public void onFailure(int statusCode) {
						requestListener.onFailure(statusCode);
					}

				});
	}
	
	public static void resetPasswordcall(final BaseView baseView,final RequestListener requestListener) {

		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_RESET_PASSWORD);

		DialogUtil.showLoading(baseView.getActivity(),
				CommonMethod.getString("WAITING"),false);

		HttpResponse.Get(baseView.getActivity(), url,
				HttpParams.getResetPasswordParams(baseView), new RequestListener() {

					@Override
					public void onSuccess(String response) {

						UserResult result = new UserResult();
						result.fromJSON(response);
						// On success callback 2 is fired with code fixed at "1"; on failure there
						// is only a toast, with no game callback.
						if (result.getReturnCode() == 1) {
							// 重置密码成功		
							HashMap<String, String> loginCallBackMap = new HashMap<String, String>();
							loginCallBackMap.put("code", "1");
							ActionCallback.setCallback(2,loginCallBackMap);
						} else {
							// 重置密码失败
							CommonMethod.runOnUiToast(baseView.getActivity(),
									ReturnCode.getCodeMsg(result
											.getReturnCode(), result.getMsg()),Toast.LENGTH_SHORT);
						}

						requestListener.onSuccess(response);
					}

					@Override
					public void onFailure(int statusCode) {

					}

				});
	}
	
	/**
	 * isSwitchCode only changes how getBindPassportParams builds the parameters;
	 * BindPassportCaptchaListener calls this again with false after a captcha is entered.
	 */
	public static void bindPassportCall(final BaseView baseView,
			final RequestListener requestListener,final boolean isSwitchCode) {
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_BINDING_PASSPORT);
		
		DialogUtil.showLoading(baseView.getActivity(),
				CommonMethod.getString("WAITING"),false);
		final KSRequestParams params = HttpParams.getBindPassportParams(baseView,isSwitchCode);
				
		HttpResponse.Get(baseView.getActivity(), url,
				params ,new BindPassportListener(baseView, params, requestListener));
		
	}
	
	/**
	 * Unlike most calls here, only return code 1 reaches onSuccess; any other code is toasted and
	 * sent to onFailure as that code. For example, code 5 toasts its message and calls
	 * onFailure(5).
	 */
	public static void sendVerifyEmailCall(final BaseView baseView,final RequestListener requestListener) {

		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_SEND_VERIFY_EMAIL);
		DialogUtil.showLoading(baseView.getActivity(),
				CommonMethod.getString("WAITING"),false);

		HttpResponse.Get(baseView.getActivity(), url,
				HttpParams.getXoYoSendVirfyEmailParams(baseView),new RequestListener() {

					@Override
					public void onSuccess(String response) {

						BaseResult result = new BaseResult();
						result.fromJSON(response);
						if (result.getReturnCode() == 1) {
							requestListener.onSuccess(response);
						} else {
							CommonMethod.runOnUiToast(baseView.getActivity(), ReturnCode.getCodeMsg(result.getReturnCode(), result.getMsg()),Toast.LENGTH_SHORT);
							requestListener.onFailure(result.getReturnCode());
						}
					}

					@Override
					public void onFailure(int statusCode) {
						requestListener.onFailure(statusCode);
					}

				});
	} 
	
	public static void orderAddrCall(final Activity activity,final PayRequest payRequest,
			final RequestListener requestListener) {
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_ORDER_ADDR);
		DialogUtil.showLoading(activity,CommonMethod.getString("WAITING"),false);
		// Parameters come from the PayRequest, not from a view; a reply with a code other than 1
		// is toasted and still forwarded.
		HttpResponse.Get(activity,url,HttpParams.getOrderAddrParams(payRequest),
				new RequestListener() {

					@Override
					public void onSuccess(String response) {

						BaseResult result = new BaseResult();
						result.fromJSON(response);
						if (result.getReturnCode() != 1) {
							CommonMethod.runOnUiToast(activity,
									ReturnCode.getCodeMsg(result.getReturnCode(),result.getMsg()),Toast.LENGTH_SHORT);
						}

						requestListener.onSuccess(response);
					}

					@Override
					public void onFailure(int statusCode) {
						requestListener.onFailure(statusCode);
					}
				});
	}
	
	/**
	 * Shows no loading dialog. A server reply is toasted when its code is not 1 but never
	 * forwarded; only a transport failure reaches requestListener.
	 */
	public static void noticAddrCall(final Activity activity,final PayRequest payRequest, final String order_id,
			final RequestListener requestListener) {
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_NOTIC_ADDR);
		HttpResponse.Get(activity,url,HttpParams.getNoticAddr(payRequest,order_id),
				new RequestListener() {

					@Override
					public void onSuccess(String response) {

						BaseResult result = new BaseResult();
						result.fromJSON(response);
						if (result.getReturnCode() != 1) {
							CommonMethod.runOnUiToast(activity,
									ReturnCode.getCodeMsg(result.getReturnCode(),result.getMsg()),Toast.LENGTH_SHORT);
						}

					}

					@Override
					public void onFailure(int statusCode) {
						requestListener.onFailure(statusCode);
					}
				});
	}
	
	/**
	 * Uses the same endpoint as noticAddrCall, with mobile parameters. A reply with code 1
	 * produces no callback, and any other code reaches onFailure carrying that return code.
	 */
	public static void noticMobileAddrCall(final Activity activity,final PayRequest payRequest,String inApp_order_id,final RequestListener requestListener) {
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_NOTIC_ADDR);
		HttpResponse.Get(activity,url,HttpParams.getMobileNoticAddr(payRequest,inApp_order_id),
				new RequestListener() {

					@Override
					public void onSuccess(String response) {

						BaseResult result = new BaseResult();
						result.fromJSON(response);
						if (result.getReturnCode() != 1) {
							CommonMethod.runOnUiToast(activity,
									ReturnCode.getCodeMsg(result.getReturnCode(),result.getMsg()),Toast.LENGTH_SHORT);
							requestListener.onFailure(result.getReturnCode());
						}
					}

					@Override
					public void onFailure(int statusCode) {
						requestListener.onFailure(statusCode);
					}
				});
	}
	
	/**
	 * Shows no loading dialog; a reply with a code other than 1 is toasted and still forwarded.
	 */
	public static void getConfigCall(final Activity activity,final RequestListener requestListener) {
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_GET_CONFIG);
		HttpResponse.Get(activity,url,HttpParams.getConfig(),
				new RequestListener() {

					@Override
					public void onSuccess(String response) {
						BaseResult result = new BaseResult();
						result.fromJSON(response);
						if (result.getReturnCode() != 1) {
							CommonMethod.runOnUiToast(activity,
									ReturnCode.getCodeMsg(result.getReturnCode(),result.getMsg()),Toast.LENGTH_SHORT);
						}
						requestListener.onSuccess(response);
					}

					@Override
					public void onFailure(int statusCode) {
						requestListener.onFailure(statusCode);
					}
				});
	}
	
	public static void logstatReportCall(final Activity activity,KSRequestParams params, final RequestListener requestListener) {
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_LOG_PORT);
		// Uses reportPost instead of Get or Post. The reply is parsed and then dropped, and the
		// requestListener argument is never called.
		HttpResponse.reportPost(activity,url,params,
				new RequestListener() {

					@Override
					public void onSuccess(String response) {
						BaseResult result = new BaseResult();
						result.fromJSON(response);
					}

					@Override
					public void onFailure(int statusCode) {
					}
				});
	}
	
	/**
	 * Does nothing unless log statistics are enabled; it posts through the session's current
	 * activity and ignores the result.
	 */
	public static void logstat(KSRequestParams params){
		if(KingSoftConfig.isEnableLogStat()){
			logstatReportCall(Session.getCurrentActivity(), params, new RequestListener() {
				
				@Override
				public void onSuccess(String response) {
				}
				
				@Override
				public void onFailure(int statusCode) {
					
				}
			});
		}
	}
	
	public static void resUpdate(KSRequestParams params){
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_RES_UPDATE);
		// Posts through the session's current activity, with ResUpdateListener handling the reply.
		HttpResponse.Post(Session.getCurrentActivity(), url, params,  new ResUpdateListener());
	}
	
	public static void thirdLoginCall(final Activity activity,KSRequestParams params, final RequestListener requestListener){
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_THIRD_LOGIN);
		// A plain POST with no loading dialog and no parsing; the caller's listener gets the raw
		// reply.
		HttpResponse.Post(activity, url, params, requestListener);
	}
	
	public static void getAdvertCall(final Activity activity, KSRequestParams params, final RequestListener requestListener){
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_GET_AD);
		// The request uses Session.getCurrentActivity(), not the activity argument.
		HttpResponse.Get(Session.getCurrentActivity(),url,params, requestListener);
	}
	
	public static void uploadGameInfoCall(final Activity activity, KSRequestParams params, final RequestListener requestListener){
		String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_UPLOAD_GAME_INFO);
		// As in getAdvertCall, the activity argument is ignored in favour of the session's current
		// activity, and the listener gets the raw reply.
		HttpResponse.Get(Session.getCurrentActivity(),url,params, requestListener);
	}
}
