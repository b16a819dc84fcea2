/*
 * Watches a questionnaire page in a WebView and reacts when the user reaches its callback page.
 * Loading must go in order: the questionnaire url starts, a page then finishes, and only after
 * that can a page whose normalized path equals the callback path count as the finish page. On that
 * page the service is told once, on a background thread, that the questionnaire is finished. If
 * the page is also the configured auto-close page, the hosting dialog or activity is closed.
 */
package com.fenredor.questionnaire.client.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenredor.questionnaire.client.QuestionnaireInfo;
import com.fenredor.questionnaire.client.QuestionnaireService;

public class QuestionnaireWebViewClient extends WebViewClient {

	private QuestionnaireService questionnaireService = null;
	private Context context = null;
	private String qUrl = null;
	/**
	 * pageStarted and pageFinished are never reset once set, so after the questionnaire page has
	 * loaded, every later page is checked against the callback. doFinished limits the finish
	 * report to one per client.
	 */
	private boolean pageStarted = false;
	private boolean pageFinished = false;
	private boolean doFinished = false;
	/**
	 * Only a QuestionnaireDialog or a QuestionnaireActivity is ever closed; any other object is
	 * left alone.
	 */
	private Object continer = null;
	
	public QuestionnaireWebViewClient(Context context, String qUrl, QuestionnaireService questionnaireService, Object continer) {
		super();
		this.context = context;
		this.qUrl = qUrl;
		this.questionnaireService = questionnaireService;
		this.pageStarted = false;
		this.pageFinished = false;
		this.doFinished = false;
		this.continer = continer;
	}
	
	@Override
	public void onLoadResource(WebView view, String url) {
        Log.i(QuestionnaireDialog.class.getName(), "onLoadResource:" + url);
		super.onLoadResource(view, url);
	}
	
	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(QuestionnaireDialog.class.getName(), "onPageStarted:" + url);
        // An exact string match, unlike the normalized path comparisons used for the callback and
        // auto-close pages.
        if(qUrl.equals(url)){
			onQuestionnairePageStarted(url);
		}
        if(isQuestionnaireFinishPage(url)) {
        	doQuestionnaireFinishAsync();
        	// Auto-close is checked only inside a finish page, so matching the auto-close path
        	// alone closes nothing.
        	if(isQuestionnaireAutoClosePage(url) && continer != null) {
    			if(continer instanceof QuestionnaireDialog) {
	        		QuestionnaireDialog dialog = (QuestionnaireDialog)continer;
	        		dialog.dismiss();
        		} else if(continer instanceof QuestionnaireActivity){
        			QuestionnaireActivity activity = (QuestionnaireActivity)continer;
        			activity.finish();	
        		}
        	}
        }
        super.onPageStarted(view, url, favicon);
	}
	
    @Override
    public void onPageFinished(WebView view, String url) {
    	Log.i(QuestionnaireDialog.class.getName(), "onPageFinished:" + url);
    	onQuestionnairePageFinished(url);
        super.onPageFinished(view, url);
    }
    
    /**
     * Both buttons cancel the request, so a page with a certificate error never loads; the alert
     * only informs the user.
     */
    public void onReceivedSslError(WebView view, 
    		final SslErrorHandler handler, SslError error) {
		Log.w(QuestionnaireWebViewClient.class.getName(), "Exception when onReceivedSslError():" + error.toString());		
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("error : ssl cert invalid.");
        builder.setPositiveButton("OK", 
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
        builder.setNegativeButton("Cancel", 
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.w(QuestionnaireWebViewClient.class.getName(), "Exception when onReceivedError():" + errorCode + description);	
    	super.onReceivedError(view, errorCode, description, failingUrl);
    }
	
	protected void onQuestionnairePageFinished(String url) {
		// Called for every finished page, but it only flips once the questionnaire url has
		// started.
		if(this.pageStarted && !this.pageFinished) {
			this.pageFinished = true;
		}
	}
	
	protected void onQuestionnairePageStarted(String url) {
		if(!this.pageStarted) {
			this.pageStarted = true;
			this.pageFinished = false;
		}
	}
	
	private synchronized void doQuestionnaireFinishAsync() {
		if(!this.doFinished) {
			try {
				Thread doFinishedThread = new Thread(new Runnable() {
					public void run() {
						doQuestionnaireFinish();
					}
				}, "QUESTIONNAIRE_FINISHED_THREAD");
				doFinishedThread.start();
			} catch(Exception e) {
				Log.w(QuestionnaireWebViewClient.class.getName(), "Exception when doQuestionnaireFinishAsync()", e);
			} finally {
				// Set in finally, so even a failed thread start counts as done and the finish is
				// never attempted twice.
				this.doFinished = true;
			}
		}
	}
	
	private void doQuestionnaireFinish() {
		try {
			// A service of another type throws ClassCastException here, and the catch logs it.
			QuestionnaireServiceImpl service = (QuestionnaireServiceImpl)this.questionnaireService;
			service.doQuestionnaireFinish();
		} catch(Exception e) {
			Log.w(QuestionnaireWebViewClient.class.getName(), "Exception when doQuestionnaireFinish()", e);
		}
	}
	
	private boolean isQuestionnaireAutoClosePage(String currentUrl) {
		String url = getUrlPath(currentUrl);
		String targetUrl = getUrlPath(QuestionnaireConfig.QUERSTIONNAIRE_AUTO_CLOSE_URL);
		return TextUtils.equals(url, targetUrl);
	}
	
	private boolean isQuestionnaireFinishPage(String currentUrl) {
		boolean result = false;
		if(this.pageFinished) {
			result = false;
			QuestionnaireInfo qInfo = this.questionnaireService.getQuestionnaireInfo();
			if(qInfo != null) {
				String qnUrl = qInfo.getUrl();
				String callbackUrl = qInfo.getCallbackUrl();
				String urlPath = getUrlPath(currentUrl);
				callbackUrl = getUrlPath(callbackUrl);
				qnUrl = getUrlPath(qnUrl);
				// A callback with the same path as the questionnaire itself is ignored, so
				// reloading the questionnaire page cannot count as finishing it.
				if(TextUtils.equals(callbackUrl, urlPath) && !TextUtils.equals(callbackUrl, qnUrl)) {
					result = true;
				} else {
					result = false;
				}
			}
		}
		return result;
	}
	
	// Strips scheme, leading "www.", query string and a trailing slash for comparison
	private String getUrlPath(String currentUrl) {
		String path;
		// Null maps to an empty string, so two null urls compare equal.
		if(currentUrl == null) {
			path = "";
		} else {
			if(currentUrl.indexOf("https://") == 0) {
				currentUrl = currentUrl.substring("https://".length());	
			}
			if(currentUrl.indexOf("http://") == 0) {
				currentUrl = currentUrl.substring("http://".length());	
			}
			if(currentUrl.indexOf("www.") == 0) {
				currentUrl = currentUrl.substring("www.".length());	
			}
			int index = currentUrl.indexOf("?");
			// index > 0 leaves a string that begins with '?' untouched.
			if(index > 0 ) {
				currentUrl = currentUrl.substring(0, index);
			}
			// indexOf finds the first slash, so the slash is removed only when it is the single
			// one and sits at the very end, as after a bare host. A path such as a/b/ keeps its
			// trailing slash.
			if(currentUrl.length() > 0 && currentUrl.indexOf("/") == (currentUrl.length() - 1)) {
				currentUrl = currentUrl.substring(0, currentUrl.length() - 1);	
			}
			path = currentUrl;
		}
		return path;
	}
}
