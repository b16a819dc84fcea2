/*
 * Handles the reply to a phone-bind request by reading only the integer "code" field from the
 * JSON. Code 1 shows a success toast, notifies the game account's event listener and marks the
 * account data as phone-bound. Code 715 clears the token and opens a captcha dialog that stores
 * the entered captcha on the view and calls HttpMethod.bindPhoneCall again with the same outer
 * listener. Other codes show the mapped message, and the raw reply is always forwarded afterwards.
 */
package com.obdetix.api;

import com.obdetix.KingSoftAccountData;
import com.obdetix.ReturnCode;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.api.loopj.KSRequestParams;
import com.obdetix.sdk.GameAccount;
import com.obdetix.ui.BaseView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.DialogUtil;
import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneListener extends HttpResponse.RequestListener
  {
    private final BaseView baseView;
    private final KSRequestParams params;
    private final HttpResponse.RequestListener requestListener;

    BindPhoneListener(BaseView baseView, KSRequestParams params, HttpResponse.RequestListener requestListener)
    {
      this.baseView = baseView;
      this.params = params;
      this.requestListener = requestListener;
    }

    public void onSuccess(String result)
    {
      // If the reply is not JSON or has no integer "code", this stays -1 and the else branch shows
      // the message mapped for -1.
      int returnCode = -1;
      try
      {
        returnCode = new JSONObject(result).getInt("code");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      if (returnCode == 1){
        CommonMethod.runOnUiToast(this.baseView.getActivity(), CommonMethod.getString("ACCOUNT_BIND_SUCCESS"), 1);
        GameAccount.getInstance().getEventListener().onModifyPassportInformationSuccess();
        KingSoftAccountData.getInstance().setBindPhone(true);
      }else if (returnCode == 715){
        SdkPreference.clearToken();
        KSRequestParams captchaParams = new KSRequestParams();
        captchaParams.put("passportId", this.params.getString("passportId"));
        // Unlike the passport and login listeners, no counter is kept here, so each 715 opens a
        // new captcha dialog.
        DialogUtil.captcha(this.baseView.getActivity(), ReturnCode.getCodeMsg(returnCode, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_715")), captchaParams, new DialogUtil.CaptchaListener()
        {
          protected void onConfirm(String captcha)
          {
            BindPhoneListener.this.baseView.setCaptcha(captcha);
            // Each confirm sends a fresh bind request, so repeated 715 replies can keep the user
            // in a captcha loop until they cancel.
            HttpMethod.bindPhoneCall(BindPhoneListener.this.baseView, BindPhoneListener.this.requestListener);
          }

          protected void onCancel()
          {
          }
        });
      }else{
        CommonMethod.runOnUiToast(this.baseView.getActivity(), ReturnCode.getCodeMsg(returnCode), 0);
      }
      this.requestListener.onSuccess(result);
    }

    /**
     * Failures are ignored and the outer listener is not told.
     */
    public void onFailure(int statusCode)
    {
    }
  }
