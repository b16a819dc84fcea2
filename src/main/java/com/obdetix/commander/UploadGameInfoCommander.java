/*
 * Reports game data: when the Bundle holds an "uploadGameInfo" string, that string is turned into
 * request parameters and sent over HTTP with the current Session activity. Both callbacks are
 * empty, so the result is not passed on, and call always returns null.
 */
package com.obdetix.commander;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.api.loopj.KSRequestParams;
import com.obdetix.params.HttpParams;
import com.obdetix.sdk.Session;
import com.obdetix.sdk.interf.Commands;
import com.obdetix.sdk.interf.ICall;
import com.obdetix.sdk.interf.KSCallbackListener;

/**
 * 上传游戏数据
 * 
 */
public class UploadGameInfoCommander implements ICall {

	@Override
	public Bundle call(Commands apiName, Bundle data, Activity activity,
			KSCallbackListener<?> listener) {
		
		uploadGameInfo(data);
		return null;
	}

	/**
	 * 上报游戏数据
	 * 
	 * @Title: uploadGameInfo
	 * @param data
	 */
	private void uploadGameInfo(Bundle data) {
		// A null Bundle, or one without the "uploadGameInfo" key, sends nothing.
		if (data != null) {
			if (data.containsKey("uploadGameInfo")) {//游戏数据上报
				String uploadGameInfo = data.getString("uploadGameInfo");
				KSRequestParams params = HttpParams.setUploadGameInfoParams(uploadGameInfo);
				HttpMethod.uploadGameInfoCall(Session.getCurrentActivity(), params, new HttpResponse.RequestListener() {

					public void onSuccess(String result) {
						
					}

					@Override
					public void onFailure(int statusCode) {
						
					}

				});
			}
		}

	}
}
