/*
 * Handles a share command: parses the Bundle's "share" JSON string, also loading it into a Hashon,
 * and reads its channel number. call first stores the current Session activity in mActivity and
 * always returns null.
 */
package com.obdetix.commander;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.sdk.Session;
import com.obdetix.sdk.interf.Commands;
import com.obdetix.sdk.interf.ICall;
import com.obdetix.sdk.interf.KSCallbackListener;
import com.obdetix.sdk.utils.Hashon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享
 * 
 * @Title: ShareCommander
 */
public class ShareCommander implements ICall {

	private Activity mActivity;

	private final int CHANNEL_FACEBOOK = 1;
	private final int CHANNEL_TWITTER = 2;

	@Override
	public Bundle call(Commands apiName, Bundle data, Activity activity,
			KSCallbackListener<?> listener) {
		mActivity = Session.getCurrentActivity();

		share(data);

		return null;
	}

	private void share(Bundle data) {
		if (data != null) {
			String share = data.getString("share");
			//渠道号
			int channel = 0;
			try {
				JSONObject json = new JSONObject(share);
				Hashon hs = new Hashon();
				hs.fromJson(share);
				// channel must be a JSON string of digits, e.g. "2" gives 2; malformed JSON or a
				// missing key is printed and leaves channel at 0.
				channel = Integer.valueOf((String) (json.get("channel")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

}
