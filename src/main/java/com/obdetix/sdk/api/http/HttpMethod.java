/*
 * Static request helpers send the SDK's account, login, registration, binding, configuration,
 * logging and payment calls to the server. Each method resolves an endpoint with
 * BaseApiRequestUrl.getURL, builds parameters through HttpParams and sends them through
 * HttpResponse. Most methods also show a loading dialog first and send with HttpResponse.Get;
 * logstatReportCall uses HttpResponse.reportPost instead. Each call wraps the caller's listener:
 * on success it may parse the body, toast a server message, stage an ActionCallback, update
 * SdkPreference or save the unique id, then hands the raw response string on. On transport failure
 * it passes the status code to the caller, then stages and sends CALLBACK_NETWORK_NOT_CONNECT.
 */
package com.obdetix.sdk.api.http;

import android.app.Activity;
import android.widget.Toast;

import com.obdetix.sdk.api.loopj.KSRequestParams;
import com.obdetix.sdk.api.params.HttpParams;
import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.module.bean.AuthBean;
import com.obdetix.sdk.module.bean.ForgetpwdBean;
import com.obdetix.sdk.module.bean.PassportBindingBean;
import com.obdetix.sdk.module.bean.PassportLoginBean;
import com.obdetix.sdk.module.bean.PhoneBindingBean;
import com.obdetix.sdk.module.bean.RegisterBean;
import com.obdetix.sdk.module.dataresult.ActionCallback;
import com.obdetix.sdk.module.dataresult.BaseResult;
import com.obdetix.sdk.module.dataresult.LoginResult;
import com.obdetix.sdk.module.dataresult.RegisterResult;
import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.sdk.module.dataresult.UserResult;
import com.obdetix.sdk.module.dataresult.ViewType;
import com.obdetix.sdk.module.model.IRegisterModel;
import com.obdetix.sdk.module.pay.PayRequest;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.DialogUtil;
import com.obdetix.sdk.utils.FileUtil;
import com.obdetix.sdk.utils.SdkPreference;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods, so no request state lives between calls; the shared state is what
 * ActionCallback, SdkPreference and FileUtil keep.
 */
public class HttpMethod {
    public static final String TAG = HttpMethod.class.getSimpleName();

    /**
     * 通行证登录接口
     *
     * @param activity
     * @param passportLoginBean
     * @param requestListener
     */
    public static void loginCall(final Activity activity, PassportLoginBean passportLoginBean, final HttpResponse.RequestListener requestListener) {
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_LOGIN);
        // The loading dialog goes up before the request is built, so the user sees it for the
        // whole round trip.
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_com_kingsoft_login"), false);
        // The start time is taken just before sending, so costTime covers the network round trip
        // and parsing. For example, sent at 10000 ms and answered at 10350 ms gives a costTime of
        // 350, which goes into the login report.
        final long firstTime = System.currentTimeMillis();
        KSRequestParams params = HttpParams.getLoginParams(passportLoginBean);
        HttpResponse.Get(activity, url, params, new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                LoginResult result = new LoginResult(activity);
                result.fromJSON(response);
                // Only a SUCCESS return code sends the timing report and stages the login-success
                // callback. Any other code stages CALLBACK_LOGIN_FAIL and sends no report.
                if (result.getReturnCode() == ReturnCode.SUCCESS) {
                    long lastTime = System.currentTimeMillis();
                    long costTime = lastTime - firstTime;
                    logstat(activity, HttpParams.userLoginReport(costTime));
                    HashMap<String, String> data = new HashMap<String, String>();
                    // Concatenating with the empty string turns the numeric return code into the
                    // map's string value, so a code of 5 is stored as "5".
                    data.put("code", "" + result.getReturnCode());
                    ActionCallback.setCallback(ActionCallback.CALLBACK_LOGIN_SUCCESS, data);
                } else {
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("code", "" + result.getReturnCode());
                    ActionCallback.setCallback(ActionCallback.CALLBACK_LOGIN_FAIL, data);
                }
                // Both branches forward the unparsed response, so the caller parses it again; the
                // LoginResult here only drives the side effects above. The staged callback is set
                // here but not sent; sendCallback is only called in the failure paths of this
                // class.
                requestListener.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                // A transport failure clears the auto-login preference before anything else, then
                // tells the caller. Only after that is the network callback staged and sent.
                SdkPreference.setAutoLogin(false);
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }

        });

    }

    /**
     * 令牌登录接口
     *
     * @param activity
     * @param requestListener
     */
    public static void tokenLoginCall(final Activity activity, final HttpResponse.RequestListener requestListener) {
        // Takes no bean: the request parameters come from HttpParams.getTokenLoginParams alone.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_TOKEN_LOGIN);
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_com_kingsoft_login"), false);
        final long firstTime = System.currentTimeMillis();
        KSRequestParams params = HttpParams.getTokenLoginParams();
        HttpResponse.Get(activity, url, params, new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                LoginResult result = new LoginResult(activity);
                result.fromJSON(response);
                // Unlike loginCall, a server-side rejection here also clears auto-login and toasts
                // the server's message. The callbacks are the AUTO_LOGIN pair instead of the plain
                // login pair.
                if (result.getReturnCode() == ReturnCode.SUCCESS) {
                    long lastTime = System.currentTimeMillis();
                    long costTime = lastTime - firstTime;
                    logstat(activity, HttpParams.userLoginReport(costTime));
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("code", "" + result.getReturnCode());
                    ActionCallback.setCallback(ActionCallback.CALLBACK_AUTO_LOGIN_SUCCESS, data);
                } else {
                    SdkPreference.setAutoLogin(false);
                    CommonMethod.runOnUiToast(activity, result.getMsg(), Toast.LENGTH_SHORT);
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("code", "" + result.getReturnCode());
                    ActionCallback.setCallback(ActionCallback.CALLBACK_AUTO_LOGIN_FAIL, data);
                }
                // The raw response goes to the caller whether the token was accepted or not; the
                // caller can tell the two apart by the return code in the body.
                requestListener.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                SdkPreference.setAutoLogin(false);
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 运行时自动注册
     *
     * @param activity
     * @param requestListener
     */
    public static void registerExpPlayerCall(final Activity activity, final HttpResponse.RequestListener requestListener) {
        // Registers a player without credentials and treats a successful answer as a quick login.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_REGIST_EREXP_PLAYER);
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_com_kingsoft_login"), false);
        final long firstTime = System.currentTimeMillis();
        // Parameters come from getRegisterExpPlayerParamsTest, which, unlike the other builders,
        // takes the activity.
        HttpResponse.Get(activity, url, HttpParams.getRegisterExpPlayerParamsTest(activity), new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                UserResult result = new UserResult(activity);
                result.fromJSON(response);
                // The elapsed time is worked out before the return code is checked, but it is only
                // reported when the code is SUCCESS.
                long lastTime = System.currentTimeMillis();
                long costTime = lastTime - firstTime;
                if (result.getReturnCode() == ReturnCode.SUCCESS) {
                    /**
                     * 上报服务器登陆成功状态标记
                     */
                    logstat(activity, HttpParams.userLoginReport(costTime));

                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("code", "" + result.getReturnCode());
                    // After a successful quick login, the current unique id is written to storage
                    // as a JSON object with a single "identifier" key. bindPassportCall and
                    // registerCall use the same layout.
                    ActionCallback.setCallback(ActionCallback.CALLBACK_QUICK_LOGIN_SUCCESS, data);
                    try {
                        // Only JSONObject.put can throw here. On that exception the stack trace is
                        // printed and the identifier is not saved, but the success callback has
                        // already been staged.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("identifier", SdkPreference.getUniqueId());
                        FileUtil.save(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("code", "" + result.getReturnCode());
                    ActionCallback.setCallback(ActionCallback.CALLBACK_QUICK_LOGIN_FAIL, data);
                }
                // A server-side failure does not clear auto-login here, unlike the two login
                // calls; the caller still gets the raw response.
                requestListener.onSuccess(response);
            }


            @Override
            public void onFailure(int statusCode) {
                // On transport failure this call leaves the auto-login preference alone; it only
                // notifies the caller and sends the network callback.
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 忘记密码
     *
     * @param activity
     * @param forgetpwdBean
     * @param requestListener
     */
    public static void forgetPasswordcall(final Activity activity, final ForgetpwdBean forgetpwdBean, final HttpResponse.RequestListener requestListener) {
        // Uses the generic "ks_waiting" text for the dialog rather than the login text.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_FORGET_PASSWORD);
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_waiting"), false);
        HttpResponse.Get(activity, url, HttpParams.getForgetPasswordParams(forgetpwdBean), new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                // No return-code handling happens here: the caller gets the raw response and
                // decides what a rejection means.
                BaseResult result = new BaseResult();
                result.fromJSON(response);
                requestListener.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 重置密码
     *
     * @param activity
     * @param forgetpwdBean
     * @param requestListener
     */
    public static void resetPasswordcall(final Activity activity, final ForgetpwdBean forgetpwdBean, final HttpResponse.RequestListener requestListener) {
        // Sends the reset request; a successful reset is treated as a login.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_RESET_PASSWORD);
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_waiting"), false);
        HttpResponse.Get(activity, url, HttpParams.getResetPasswordParams(forgetpwdBean), new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                UserResult result = new UserResult(activity);
                result.fromJSON(response);
                // Any return code other than SUCCESS only toasts the server's message; no callback
                // is staged for it.
                if (result.getReturnCode() != ReturnCode.SUCCESS) {
                    CommonMethod.runOnUiToast(activity, result.getMsg(), Toast.LENGTH_SHORT);
                } else {
                    HashMap<String, String> data = new HashMap<String, String>();
                    // The success payload uses the literal "1" as its code, not the server's
                    // return code.
                    data.put("code", "1");
                    ActionCallback.setCallback(ActionCallback.CALLBACK_LOGIN_SUCCESS, data);
                }
                requestListener.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 检测通行证是否存在
     *
     * @param activity
     * @param registerBean
     * @param authenticationType
     * @param showViewCover
     * @param requestListener
     */
    public static void isExistPassportCall(final Activity activity, final RegisterBean registerBean, int authenticationType, boolean showViewCover, final HttpResponse.RequestListener requestListener) {
        // Asks the server whether the passport in the RegisterBean already exists, checked by the
        // given authentication type.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_IS_EXIST_PASSPORT);

        // With showViewCover set to false the check runs with no loading dialog, so it can be made
        // without covering the screen.
        if (showViewCover) {
            DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_waiting"), false);
        }


        // A pure pass-through: the response is neither parsed nor toasted here, so the caller
        // reads the existence answer itself.
        HttpResponse.Get(activity, url, HttpParams.getExistParams(registerBean, authenticationType), new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                requestListener.onSuccess(response);
            }


            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 发送验证码接口
     *
     * @param activity
     * @param registerBean
     * @param authenticationType
     * @param requestListener
     */
    public static void sendMsgCall(final Activity activity, final RegisterBean registerBean, final int authenticationType, final HttpResponse.RequestListener requestListener) {
        String url;
        // Only IRegisterModel.PHONE picks the SMS endpoint. Any other type value, whatever it is,
        // falls through to the email endpoint.
        if (authenticationType == IRegisterModel.PHONE) {
            url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_SEND_MSG);
        } else {
            url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_SEND_EMAIL);
        }
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_waiting"), false);
        // The same authenticationType is also handed to the parameter builder, so the endpoint and
        // the parameters stay consistent.
        HttpResponse.Get(activity, url, HttpParams.getSendMsgRegisterParams(registerBean, authenticationType), new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                BaseResult result = new BaseResult();
                result.fromJSON(response);
                requestListener.onSuccess(response);
            }


            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 注册
     *
     * @param activity
     * @param registerBean
     * @param requestListener
     */
    public static void registerCall(final Activity activity, final RegisterBean registerBean, final HttpResponse.RequestListener requestListener) {
        // Registers a passport account, shows "ks_register" while it runs, and times the call like
        // the login methods.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_REGISTER);
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_register"), false);
        final long firstTime = System.currentTimeMillis();
        KSRequestParams params = HttpParams.getRegisterParams(registerBean);
        HttpResponse.Get(activity, url, params, new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                RegisterResult result = new RegisterResult(activity);
                result.fromJSON(response);
                // The server's bind-failure code still counts as a completed registration. It gets
                // the login timing report and the "register complete" toast, the same as SUCCESS.
                if (result.getReturnCode() == ReturnCode.SUCCESS || result.getReturnCode() == ReturnCode.PASSPORT_REG_SUCESS_BIND_FAIL) {
                    long lastTime = System.currentTimeMillis();
                    long costTime = lastTime - firstTime;
                    logstat(activity, HttpParams.userLoginReport(costTime));
                    CommonMethod.runOnUiToast(activity, CommonMethod.getString(activity, "ks_register_complete"), Toast.LENGTH_SHORT);
                    // In register-and-bind mode a new unique id is generated and saved before
                    // callbacks are staged, so the saved identifier belongs to the newly bound
                    // account.
                    if (ViewType.isBind() == ViewType.REGISTER_BING) {
                        SdkPreference.setNewUniquerId();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("identifier", SdkPreference.getUniqueId());
                            FileUtil.save(jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("code", "" + result.getReturnCode());

                    // The login-success callback is staged only outside register-and-bind mode, so
                    // a bind flow does not report a fresh login.
                    if (ViewType.isBind() != ViewType.REGISTER_BING) {
                        ActionCallback.setCallback(ActionCallback.CALLBACK_LOGIN_SUCCESS, data);
                    }

                    // The game's event listener hears about every successful registration,
                    // including the bind-failure case, with the return code as a string.
                    GameAccount.getInstance().getEventListener().onRegistToPassportSuccess("" + result.getReturnCode());
                } else {
                    // A rejected registration toasts the server's message and reports the code
                    // together with the fixed reason "REGIST_FAIL".
                    CommonMethod.runOnUiToast(activity, result.getMsg(), Toast.LENGTH_SHORT);
                    GameAccount.getInstance().getEventListener().onRegistToPassportFail("" + result.getReturnCode(), "REGIST_FAIL");

                }
                // For the bind-failure code, a second toast shows the server's message after the
                // completion toast, so the user sees both.
                if (result.getReturnCode() == ReturnCode.PASSPORT_REG_SUCESS_BIND_FAIL) {
                    CommonMethod.runOnUiToast(activity, result.getMsg(), Toast.LENGTH_SHORT);
                }


                requestListener.onSuccess(response);
            }


            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 拉取Config
     *
     * @param activity
     * @param requestListener
     */
    public static void getConfigCall(final Activity activity, final HttpResponse.RequestListener requestListener) {
        // Fetches configuration without a loading dialog, so it does not block the screen.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_GET_CONFIG);
        HttpResponse.Get(activity, url, HttpParams.getConfig(), new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                BaseResult result = new BaseResult();
                result.fromJSON(response);
                // A non-SUCCESS code is toasted, but the response is still passed to the caller.
                if (result.getReturnCode() != ReturnCode.SUCCESS) {
                    CommonMethod.runOnUiToast(activity, result.getMsg(), Toast.LENGTH_SHORT);
                }
                requestListener.onSuccess(response);
            }


            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 上报服务器数据接口
     *
     * @param activity
     * @param params
     */
    public static void logstat(final Activity activity, KSRequestParams params) {
        // A fire-and-forget report: a successful answer is ignored, and a failure only raises the
        // network callback.
        logstatReportCall(activity, params, new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
            }


            @Override
            public void onFailure(int statusCode) {
                // logstatReportCall stages and sends the same callback after calling this
                // listener, so a failed report leads to two sendCallback calls.
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });
    }

    /**
     * logstat上报服务器接口
     *
     * @param activity
     * @param params
     * @param requestListener
     */
    public static void logstatReportCall(final Activity activity, KSRequestParams params, final HttpResponse.RequestListener requestListener) {
        // Sends report parameters to the log endpoint; the login and registration handlers above
        // reach it through logstat.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_LOG_PORT);
        // Reports go out through reportPost, while every other call in this class uses Get.
        HttpResponse.reportPost(activity, url, params, new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                // On success the body is parsed but not forwarded: the given listener is only used
                // on failure.
                BaseResult result = new BaseResult();
                result.fromJSON(response);
            }


            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 服务器二次校验
     *
     * @param activity
     * @param authBean
     * @param requestListener
     */
    public static void accountConfirmCall(final Activity activity, final AuthBean authBean, final HttpResponse.RequestListener requestListener) {
        // The dialog is shown before the URL is resolved and uses true as its last argument, where
        // every other call passes false.
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "INFORMATION_WAITING"), true);
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_VERIFY_ID_CARD);
        KSRequestParams params = HttpParams.getAccountConfirmParams(authBean);
        // The response is passed on untouched; reading the verification outcome is left to the
        // caller.
        HttpResponse.Get(activity, url, params, new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                requestListener.onSuccess(response);
            }


            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }


    /**
     * 绑定通行证
     *
     * @param activity
     * @param passportBindingBean
     * @param requestListener
     */
    public static void bindPassportCall(final Activity activity, PassportBindingBean passportBindingBean, final HttpResponse.RequestListener requestListener) {
        // Binds the current account to a passport through the binding bean's parameters.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_BINDING_PASSPORT);
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_waiting"), false);
        KSRequestParams params = HttpParams.getBindPassportParams(passportBindingBean);
        HttpResponse.Get(activity, url, params, new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                LoginResult result = new LoginResult(activity);
                result.fromJSON(response);
                // Only a SUCCESS code changes local state; any other code just forwards the
                // response.
                if (result.getReturnCode() == ReturnCode.SUCCESS) {
                    // After a successful bind, a new unique id is generated and saved under the
                    // "identifier" key, so later reads see the bound account's id.
                    SdkPreference.setNewUniquerId();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("identifier", SdkPreference.getUniqueId());
                        FileUtil.save(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                requestListener.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 绑定手机发送验证码
     *
     * @param activity
     * @param phoneBindingBean
     * @param requestListener
     */
    public static void sendPhoneBindingMsgCall(final Activity activity, final PhoneBindingBean phoneBindingBean, final HttpResponse.RequestListener requestListener) {
        // Uses the same SMS endpoint as the phone branch of sendMsgCall, with parameters built
        // from the phone-binding bean instead.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_SEND_MSG);
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_waiting"), false);
        HttpResponse.Get(activity, url, HttpParams.getphoneBindingSendMsgParams(phoneBindingBean), new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                BaseResult result = new BaseResult();
                result.fromJSON(response);
                // A non-SUCCESS code is toasted, and the caller still receives the raw response.
                if (result.getReturnCode() != ReturnCode.SUCCESS) {
                    CommonMethod.runOnUiToast(activity, result.getMsg(), Toast.LENGTH_SHORT);
                }
                requestListener.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 绑定电话
     *
     * @param activity
     * @param phoneBindingBean
     * @param requestListener
     */
    public static void bindPhoneCall(final Activity activity, PhoneBindingBean phoneBindingBean, final HttpResponse.RequestListener requestListener) {
        // Binds a phone number with the code from the binding bean's parameters.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_BINDING_PHONE);
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_waiting"), false);
        KSRequestParams params = HttpParams.getBindPhoneParams(phoneBindingBean);
        HttpResponse.Get(activity, url, params, new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                // The "code" field is read and thrown away. The only effect is that a body that is
                // not JSON, or has a missing or non-integer code, prints a stack trace; the
                // response is forwarded either way.
                try {
                    new JSONObject(response).getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestListener.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 获取下订单需要的参数
     *
     * @param activity
     * @param payRequest
     * @param requestListener
     */
    public static void orderAddrCall(final Activity activity, final PayRequest payRequest, final HttpResponse.RequestListener requestListener) {
        // Fetches the parameters needed to place an order for the given PayRequest, behind a
        // loading dialog.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_ORDER_ADDR);
        DialogUtil.showLoading(activity, CommonMethod.getString(activity, "ks_waiting"), false);
        HttpResponse.Get(activity, url, HttpParams.getOrderAddrParams(payRequest), new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                // The parsed result is not checked, so every return code reaches the caller
                // unchanged.
                BaseResult result = new BaseResult();
                result.fromJSON(response);
                requestListener.onSuccess(response);
            }


            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }

    /**
     * 通知服务器下单
     *
     * @param activity
     * @param payRequest
     * @param orderParams
     * @param requestListener
     */
    public static void noticAddrCall(final Activity activity, final PayRequest payRequest, final String orderParams, final HttpResponse.RequestListener requestListener) {
        // Tells the server about an order without a loading dialog; the order parameter string
        // from the caller is handed to HttpParams.getNoticAddr as is.
        String url = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_NOTIC_ADDR);
        HttpResponse.Get(activity, url, HttpParams.getNoticAddr(payRequest, orderParams), new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String response) {
                BaseResult result = new BaseResult();
                result.fromJSON(response);
                // A non-SUCCESS code toasts the server's message before the response is forwarded.
                if (result.getReturnCode() != ReturnCode.SUCCESS) {
                    CommonMethod.runOnUiToast(activity, result.getMsg(), Toast.LENGTH_SHORT);
                }
                requestListener.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                requestListener.onFailure(statusCode);
                ActionCallback.setCallback(ActionCallback.CALLBACK_NETWORK_NOT_CONNECT, null);
                ActionCallback.sendCallback();
            }
        });

    }


}
