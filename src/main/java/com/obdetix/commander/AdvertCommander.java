/*
 * Handles an advert command: reads the advert type and group tag from a JSON string in the Bundle,
 * requests an advert over HTTP, and on a successful reply opens the advert URL. call takes the
 * activity from Session and keeps it in mActivity, and the asynchronous success callback reads
 * that field later. call always returns null, so the advert is only shown and nothing is handed
 * back.
 */
package com.obdetix.commander;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obdetix.KSAdvert;
import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.api.loopj.KSRequestParams;
import com.obdetix.api.model.AdvertResult;
import com.obdetix.params.HttpParams;
import com.obdetix.sdk.Session;
import com.obdetix.sdk.interf.Commands;
import com.obdetix.sdk.interf.ICall;
import com.obdetix.sdk.interf.KSCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告
 *
 * @Title: AdvertCommander
 */
public class AdvertCommander implements ICall {

    /**
     * Overwritten on every call, so if another call runs before a reply arrives, that reply opens
     * in the activity from the later call.
     */
    private Activity mActivity;

    @Override
    public Bundle call(Commands apiName, Bundle data, Activity activity,
                       KSCallbackListener<?> listener) {
        mActivity = Session.getCurrentActivity();

        getAd(data);

        return null;
    }

    private void getAd(Bundle data) {
        if (data != null) {
            //广告配置信息
            String advertContent = data.getString("advertContent");
            //广告类型
            String type = null;
            //广告分组tag
            String tag = null;
            // If the JSON is malformed or lacks a key, the exception is printed and whichever of
            // type and tag was not yet read stays null; the request is still sent.
            try {
                //拼装接口请求内容
                JSONObject json = new JSONObject(advertContent);
                // String.valueOf turns a JSON number or string into text, e.g. 2 becomes "2".
                type = String.valueOf(json.get("type"));
                tag = String.valueOf(json.get("tag"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            KSRequestParams params = HttpParams.setAdParams(type, tag);
            HttpMethod.getAdvertCall(Session.getCurrentActivity(), params, new HttpResponse.RequestListener() {

                @Override
                public void onSuccess(String result) {
                    AdvertResult adResult = new AdvertResult();
                    adResult.fromJSON(result);
                    // Only a return code of 1 is acted on; any other code, like a failed request,
                    // ends without any visible effect.
                    if (adResult.getReturnCode() == 1) {
                        // openType 0 shows the URL in the in-app web view; any other value hands
                        // it to the system through an ACTION_VIEW intent.
                        if (adResult.getOpenType() == 0) { //0:在内置页面中打开
                            KSAdvert KSAD = new KSAdvert(mActivity);
                            KSAD.showWebUI(adResult.getUrl());
                        } else { //其他:交给系统打开链接
                            Uri uri = Uri.parse(adResult.getUrl());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            mActivity.startActivity(it);
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode) {
                }

            });
        }

    }
}
