/*
 * Declares one payment call that receives the activity, order, a PayCallBackWrapper and a list of
 * XGChannel instances.
 */
package com.syverio.client.inner;

import android.app.Activity;

import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.inner.callback.PayCallBackWrapper;

import java.util.List;

public interface XGPay {

	public void pay(final Activity activity, final PayInfo payInfo, PayCallBackWrapper payCallBackWrapper, List<XGChannel> payChannels);

}
