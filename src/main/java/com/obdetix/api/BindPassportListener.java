/*
 * Handles the server reply to a passport-bind request by parsing it as a LoginResult and branching
 * on its return code. Code 1 closes the shared HttpMethod dialog, resets the bind captcha counter
 * and saves a newly generated unique id through FileUtil. Code 715 clears the token and opens a
 * captcha dialog whose confirmation goes to a BindPassportCaptchaListener built from this
 * listener. Any other code resets the counter and closes the dialog, and every reply is then
 * forwarded unchanged to the wrapped listener.
 */
package com.obdetix.api;

import com.obdetix.ReturnCode;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.api.loopj.KSRequestParams;
import com.obdetix.api.model.LoginResult;
import com.obdetix.ui.BaseView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.DialogUtil;
import com.obdetix.utils.FileUtil;
import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONException;
import org.json.JSONObject;

class BindPassportListener extends HttpResponse.RequestListener
  {
    private final BaseView baseView;
    private final KSRequestParams params;
    private final HttpResponse.RequestListener requestListener;

    BindPassportListener(BaseView baseView, KSRequestParams params, HttpResponse.RequestListener requestListener)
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
        // Resetting to 0 means the next 715 counts as a first prompt again, so it gets no toast.
        HttpMethod.capcha_bind_num = 0;
        SdkPreference.setNewUniquerId();
        try
        {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("identifier", SdkPreference.getUniqueId());
          FileUtil.save(jsonObject);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      else if (loginResult.getReturnCode() == 715)
      {
        SdkPreference.clearToken();
        // count captcha prompts; the second one in a row also shows a toast
        HttpMethod.capcha_bind_num++;
        // The counter is set back to 1 rather than 0, so every further 715 in a row raises it to 2
        // again and shows the toast. The captcha dialog below still opens each time.
        if (HttpMethod.capcha_bind_num == 2)
        {
          HttpMethod.capcha_bind_num = 1;
          CommonMethod.runOnUiToast(this.baseView.getActivity(), CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_715"), 1);
        }
        KSRequestParams captchaParams = new KSRequestParams();
        // The captcha request carries only the passportId copied from the original bind request.
        captchaParams.put("passportId", this.params.getString("passportId"));
        DialogUtil.captcha(this.baseView.getActivity(), ReturnCode.getCodeMsg(loginResult.getReturnCode(), loginResult.getMsg()), captchaParams, new BindPassportCaptchaListener(this, this.baseView, this.requestListener));
      }
      else
      {
        HttpMethod.capcha_bind_num = 0;
        if (HttpMethod.mDialog != null)
        {
          HttpMethod.mDialog.dismiss();
          HttpMethod.mDialog = null;
        }
      }
      // This also runs for 715, so the wrapped listener sees the reply while the captcha dialog is
      // still pending.
      this.requestListener.onSuccess(result);
    }

    /**
     * Transport failures are dropped here and never reach the wrapped listener.
     */
    public void onFailure(int statusCode)
    {
    }
  }
