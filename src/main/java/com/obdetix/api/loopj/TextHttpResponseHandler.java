package com.obdetix.api.loopj;

/**
 * loopj android-async-http 1.4.8 的 TextHttpResponseHandler
 */
public abstract class TextHttpResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
	public TextHttpResponseHandler() {
		super();
	}
}
