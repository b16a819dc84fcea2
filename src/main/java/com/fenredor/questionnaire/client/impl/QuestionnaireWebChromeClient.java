/*
 * Unblocks network images once a page load reaches 100 percent, and answers every JavaScript
 * confirm without showing it.
 */
package com.fenredor.questionnaire.client.impl;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class QuestionnaireWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100  && view.getSettings().getBlockNetworkImage()) {
            view.getSettings().setBlockNetworkImage(false);
        }
    }
    
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// Cancelling and returning true means the confirm is answered as declined and the WebView
		// shows no dialog of its own.
		result.cancel();
		return true;
	}
}
