package com.obdetix.api.loopj;

import android.content.Context;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * 同步请求客户端：与 loopj 1.4.8 的 SyncHttpClient 相同，在调用线程上执行请求
 */
public class SyncHttpClient extends AsyncHttpClient {
	@Override
	protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
			String contentType, ResponseHandlerInterface responseHandler, Context context) {
		if (contentType != null) {
			uriRequest.addHeader(HEADER_CONTENT_TYPE, contentType);
		}
		responseHandler.setUseSynchronousMode(true);
		newAsyncHttpRequest(client, httpContext, uriRequest, contentType, responseHandler, context).run();
		return new RequestHandle(null);
	}
}
