/*
 * Once the user enters a captcha, stores it on the shared view and sends the passport bind request
 * again through HttpMethod, with the switch-code flag false; cancelling the captcha dialog does
 * nothing.
 */
package com.obdetix.api;

import com.obdetix.api.http.HttpResponse.RequestListener;
import com.obdetix.ui.BaseView;
import com.obdetix.utils.DialogUtil.CaptchaListener;

// 输入验证码后重新发起账号绑定
class BindPassportCaptchaListener extends CaptchaListener {

	final BindPassportListener closure;
	private final BaseView baseView;
	private final RequestListener requestListener;

	BindPassportCaptchaListener(BindPassportListener closure, BaseView baseView, RequestListener requestListener){
		this.closure = closure;
		this.baseView = baseView;
		this.requestListener = requestListener;
	}

	@Override
	protected void onConfirm(String captcha) {
		// The captcha is set first so that it is already on baseView when bindPassportCall builds
		// its parameters from that same view.
		baseView.setCaptcha(captcha);
		HttpMethod.bindPassportCall(baseView, requestListener,false);
	}

	@Override
	protected void onCancel() {

	}

}
