/*
 * Handles a login reply and turns it into ActionCallback codes that depend on whether the login
 * was automatic. Success closes the shared dialog, resets the login captcha counter, sends a login
 * report and fires 10 (auto) or 2 (manual). Code 715 clears the token and shows a captcha dialog
 * that retries through HttpMethod.loginCall with the captcha stored on the view. Other codes turn
 * off auto-login, show the mapped message and fire 11 or 3. onFailure uses the same 11 or 3 codes
 * with "-1".
 */
package com.obdetix.api;

import com.obdetix.ActionCallback;
import com.obdetix.KingSoftConfig;
import com.obdetix.ReturnCode;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.api.loopj.KSRequestParams;
import com.obdetix.api.model.LoginResult;
import com.obdetix.params.HttpParams;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ViewType;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.DialogUtil;
import com.obdetix.sdk.utils.SdkPreference;

import java.util.HashMap;

class LoginListener extends HttpResponse.RequestListener
  {
    private final BaseView baseView;
    private final KSRequestParams params;
    private final HttpResponse.RequestListener requestListener;

    LoginListener(BaseView baseView, KSRequestParams params, HttpResponse.RequestListener requestListener)
    {
      this.baseView = baseView;
      this.params = params;
      this.requestListener = requestListener;
    }

    public void onSuccess(String result)
    {
      LoginResult loginResult = new LoginResult();
      loginResult.fromJSON(result);
      if (loginResult.getReturnCode() == 1)
      {
        if (HttpMethod.mDialog != null)
        {
          HttpMethod.mDialog.dismiss();
          HttpMethod.mDialog = null;
        }
        HttpMethod.capcha_login_num = 0;
        HttpMethod.logstat(HttpParams.userLoginReport());
        HashMap<String, String> data = new HashMap<>();
        data.put("code", "" + loginResult.getReturnCode());
        // The success callback is skipped only when both hold: the config is Xoyobox and the
        // result reports a bound email. For example, Xoyobox with a bound email fires nothing, and
        // Xoyobox without one fires 2 or 10.
        if ((!KingSoftConfig.isXoyobox()) || (!loginResult.isHasBindedEmail()))
        {
          if (ViewType.isAutoLogin())
            ActionCallback.setCallback(10, data);
          else
            ActionCallback.setCallback(2, data);
        }
      }
      else if (loginResult.getReturnCode() == 715)
      {
        SdkPreference.clearToken();
        // on the second captcha prompt in a row only a toast is shown
        HttpMethod.capcha_login_num++;
        // Trace: the first 715 raises the counter to 1 and opens the dialog. The second raises it
        // to 2, is set back to 1, shows the toast and returns. A third also toasts and returns,
        // until a non-715 reply resets the counter to 0.
        if (HttpMethod.capcha_login_num == 2)
        {
          HttpMethod.capcha_login_num = 1;
          CommonMethod.runOnUiToast(this.baseView.getActivity(), CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_715"), 1);
          // Returning here skips the forward at the end, so the outer listener never receives this
          // reply.
          return;
        }
        KSRequestParams captchaParams = new KSRequestParams();
        captchaParams.put("passportId", this.params.getString("passportId"));
        DialogUtil.captcha(this.baseView.getActivity(), ReturnCode.getCodeMsg(loginResult.getReturnCode(), loginResult.getMsg()), captchaParams, new DialogUtil.CaptchaListener()
        {
          protected void onConfirm(String captcha)
          {
            LoginListener.this.baseView.setCaptcha(captcha);
            // Resubmits the login with the same outer listener.
            HttpMethod.loginCall(LoginListener.this.baseView, LoginListener.this.requestListener);
          }

          protected void onCancel()
          {
          }
        });
      }
      else
      {
        if (HttpMethod.mDialog != null)
        {
          HttpMethod.mDialog.dismiss();
          HttpMethod.mDialog = null;
        }
        HttpMethod.capcha_login_num = 0;
        // After any rejected login, auto-login is turned off so the next start does not reuse the
        // failing credentials.
        SdkPreference.setAutoLogin(false);
        CommonMethod.runOnUiToast(this.baseView.getActivity(), ReturnCode.getCodeMsg(loginResult.getReturnCode(), loginResult.getMsg()), 0);
        HashMap<String, String> data = new HashMap<>();
        data.put("code", "" + loginResult.getReturnCode());
        if (ViewType.isAutoLogin())
          ActionCallback.setCallback(11, data);
        else
          ActionCallback.setCallback(3, data);
      }
      this.requestListener.onSuccess(result);
    }

    /**
     * A transport failure is reported only through ActionCallback and is never forwarded to the
     * outer listener.
     */
    public void onFailure(int statusCode)
    {
      SdkPreference.setAutoLogin(false);
      HashMap<String, String> data = new HashMap<>();
      data.put("code", "-1");
      // The key is spelled "extea" and keeps the HTTP status code, for example "Intel Error code
      // :500".
      data.put("extea", "Intel Error code :" + statusCode);
      if (ViewType.isAutoLogin())
        ActionCallback.setCallback(11, data);
      else
        ActionCallback.setCallback(3, data);
    }
  }
