/*
 * Sends the quick login request through registerExpPlayerCall and reports the JSON reply's "code"
 * and "msg" through IDataResult, enabling auto login after a success.
 */
package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONObject;

/*
 * 弹出快速登录确认框Model
 */
public class QuickLoignConfirmModel implements IQuickLoginConfirmModel {

    @Override
    public void quickLogin(Activity activity, final IDataResult iResult) {

        HttpMethod.registerExpPlayerCall(activity, new HttpResponse.RequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject job =new JSONObject(result);
                    int returnCode = job.getInt("code");
                    String msg = job.getString("msg");
                    if (returnCode == ReturnCode.SUCCESS) {
                        iResult.onSuccess(DataConst.QUICK_LOGIN_SUCCESS, msg);
                        // The flag is set after iResult.onSuccess returns, so code run inside that
                        // callback still sees the old value. An exception thrown by the callback
                        // is caught below and skips this line.
                        SdkPreference.setAutoLogin(true);
                    } else {
                        iResult.onFailure(DataConst.QUICK_LOGIN_FAILURE, msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }
}
