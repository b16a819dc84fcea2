/*
 * Shows dialogs on an activity: a native loading spinner, and alert, confirm and captcha dialogs
 * that each load an HTML page into a WebView, push text into it by JavaScript once the page
 * finishes, and learn of button presses as navigations to a custom URL scheme. Each builder posts
 * its work with runOnUiThread. getWebDialog builds the dialog frame and records its WebView in a
 * static field that the caller reads right after through getWebView, so the two calls must stay
 * paired in that order. Static fields keep the latest dialog of each kind.
 */
package com.obdetix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdetix.KingSoftConfig;
import com.obdetix.api.HttpMethod;
import com.obdetix.api.loopj.KSRequestParams;
import com.obdetix.api.model.BaseApiRequestUrl;
import com.obdetix.log.KLog;
import com.obdetix.resource.KSColor;
import com.obdetix.sdk.Session;

import java.util.HashMap;

public  class DialogUtil {

	private static String TAG = DialogUtil.class.getSimpleName();
	/**
	 * Each of these holds the last dialog of its kind that this class showed; alert and confirm
	 * overwrite theirs on every call, while loadingBar is set back to null by hideLoading.
	 */
	public static Dialog confirmDialog = null;
	public static Dialog alertDialog = null;
	public static Dialog captchaDialog = null;
	public static Dialog loadingBar = null;
	/**
	 * Shows a short toast on whatever activity Session reports as current, through
	 * CommonMethod.runOnUiToast.
	 */
	public static void toast(String message) {
		CommonMethod.runOnUiToast(Session.getCurrentActivity(), message,
				Toast.LENGTH_SHORT);
	}

	/**
	 * Logs the title and message through KLog first, then shows the same text in the alert dialog
	 * on the current activity with no listener.
	 */
	public static void error(String title, String messg) {
		KLog.error(TAG, title, messg, null);
		alert(title, messg);
	}

	/**
	 * Builds and shows a rounded, semi-transparent panel with a spinner above the given text. If a
	 * loading dialog is already showing, the call does nothing, so repeated calls neither stack
	 * spinners nor change the visible text; cancelable decides whether back can dismiss it.
	 */
	public static void showLoading(final Activity _activity,
			final String title_loading, final boolean cancelable) {
		_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (loadingBar == null || !loadingBar.isShowing()) {
					loadingBar = new Dialog(_activity);
					loadingBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
					loadingBar.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					// Panel size in pixels for this screen: 100 dp wide by 120 dp high; the
					// spinner below takes 60 dp plus a 10 dp top margin, leaving 120 - 70 = 50 dp
					// for the text.
					int height = AndroidUtil.dp2px(_activity, 120);
					int width = AndroidUtil.dp2px(_activity, 100);
					LinearLayout mLinearLayout = new LinearLayout(_activity);
					LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width, height);
					mLayoutParams.gravity = Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL;
					GradientDrawable shape = new GradientDrawable();
					shape.setCornerRadius(AndroidUtil.dp2px(_activity, 5));
					shape.setColor(Color.parseColor(KSColor.DIALOG_TRANSPARENT_BLACK));
					mLinearLayout.setBackgroundDrawable(shape);
					mLinearLayout.setLayoutParams(mLayoutParams);
					mLinearLayout.setOrientation(LinearLayout.VERTICAL);
					ProgressBar progressBar = new ProgressBar(_activity);
					int top = AndroidUtil.dp2px(_activity, 10);
					int pbWH = AndroidUtil.dp2px(_activity, 60);
					LinearLayout.LayoutParams mgParams = new LinearLayout.LayoutParams(pbWH, pbWH);
					mgParams.gravity = Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL;
					mgParams.setMargins(0, top, 0, 0);
					progressBar.setLayoutParams(mgParams);
					TextView textView = new TextView(_activity);
					textView.setText(title_loading);
					textView.setTextSize(16);
					textView.setTextColor(Color.WHITE);
					textView.setGravity(Gravity.CENTER);
					mLinearLayout.addView(progressBar);
					mLinearLayout.addView(textView);
					loadingBar.setContentView(mLinearLayout, mLayoutParams);
					loadingBar.setCancelable(cancelable);
					// Any exception from show() is swallowed; the dialog is then not showing, so
					// the next showLoading builds a fresh one instead of returning early.
					try {
						loadingBar.show();
					} catch (Exception e) {
					}
				}
			}
		});

	}

	/**
	 * Dismisses the loading dialog only if one is showing and clears the reference so the next
	 * showLoading starts fresh; the activity argument only supplies the UI thread.
	 */
	public static void hideLoading(final Activity _activity) {
		_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (loadingBar != null && loadingBar.isShowing()) {
					try {
						loadingBar.dismiss();
						// Cleared only after a successful dismiss; if dismiss throws, the
						// reference stays and the exception is printed or ignored.
						loadingBar = null;
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}
				}
			}
		});
	}

	/**
	 * Shorthand overloads resolve the activity from Session at call time and pass either no
	 * listener or the given one.
	 */
	public static void alert(final String title, final String message) {
		alert(Session.getCurrentActivity(), title, message, null);
	}

	public static void alert(final String title, final String message,
			final AlertListener listener) {
		alert(Session.getCurrentActivity(), title, message, listener);
	}

	/**
	 * Shows alert.html in a web dialog, fills in the title and message once the page has loaded,
	 * and maps the page's close and confirm links to dismissing the dialog; only confirm calls the
	 * listener, and a null listener is allowed.
	 */
	public static void alert(final Activity _activity, final String title,
			final String message, final AlertListener listener) {

		_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// getWebDialog must run before getWebView, since it is what stores this new
				// dialog's WebView in the static field read here.
				final Dialog mDialog = getWebDialog(_activity);
				WebView wV = getWebView();
				WebUtil.loadWeb(_activity, wV, "/alert.html", new WebUtil.WebPageEvent() {

					@Override
					public void onPageFinished(WebView view, String url) {
						// The title and message reach the page only here, once it has finished
						// loading, as calls to its setMsgTitle and setMsgContext functions.
						WebUtil.loadOnThread(view,
								WebUtil.getJS("setMsgTitle", title));
						WebUtil.loadOnThread(view,
								WebUtil.getJS("setMsgContext", message));
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						boolean isCall = false;
						// A URL containing the custom scheme prefix counts as a call from the page
						// and returns true, so the WebView does not navigate; other URLs return
						// false. The method name taken from the URL picks the action, and an
						// unknown name is only logged.
						if (url.indexOf("kingsoft://") > -1) {
							isCall = true;
							String method_name = WebUtil.getMethodName(url);
							switch (method_name) {
							case "closesPage": //取消事件
								mDialog.dismiss();
								break;
							case "onConfirm": //确认事件
								mDialog.dismiss();
								if (listener != null) {
									listener.onConfirm();
								}
								break;
							default:
								KLog.error("WebInterface", "callMethod",
										"can not find " + url, null);
								break;
							}

						}

						return isCall;
					}
				});
				// The dialog is shown at once, before the page finishes loading, and only then
				// stored in alertDialog.
				mDialog.show();
				alertDialog = mDialog;
			}
		});
	}

	
	/**
	 * Same flow as alert but with confirm.html, which also receives the two button labels;
	 * closesPage and onCancel both dismiss and call onCancel, and onConfirm dismisses and calls
	 * onConfirm. Unlike alert, the listener is called without a null check, so callers must pass
	 * one.
	 */
	public static void confirm(final Activity _activity, final String title, final String context, final String labelConfirm, final String labelCancel, final ConfirmListener listener){

        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog mDialog = getWebDialog(_activity);
                final WebView wV = getWebView();
                WebUtil.loadWeb(_activity,wV, "/confirm.html" ,new WebUtil.WebPageEvent() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        WebUtil.loadOnThread(view, WebUtil.getJS("setMsgTitle", title));
                        WebUtil.loadOnThread(view, WebUtil.getJS("setMsgContext", context));
                         WebUtil.loadOnThread(view, WebUtil.getJS("setCancelBtnText", labelCancel));
                         WebUtil.loadOnThread(view, WebUtil.getJS("setConfirmBtnText", labelConfirm));
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        boolean isCall = false;
                        if(url.indexOf("kingsoft://")>-1){
                            isCall = true;
                            String method_name = WebUtil.getMethodName(url);
                            switch(method_name){
                                case "closesPage": //取消事件
                                    mDialog.dismiss();
                                    listener.onCancel();
                                    break;
                                case "onConfirm": //确认事件
                                    mDialog.dismiss();
                                    listener.onConfirm();
                                    break;
                                case "onCancel": //取消事件
                                    mDialog.dismiss();
                                    listener.onCancel();
                                    break;
                                default:
                                    KLog.error("WebInterface", "callMethod", "can not find "+ url, null);
                                    break;
                            }

                        }

                        return isCall;
                    }
                });
                mDialog.show();
                confirmDialog = mDialog;
            }
        });
	}
	
	/**
	 * Uses the current activity and the confirm and cancel labels looked up by
	 * CommonMethod.getString.
	 */
	public static void confirm(final String title, final String content, final ConfirmListener listener){
		confirm(Session.getCurrentActivity(), title, content, CommonMethod.getString("COM_KINGSOFT_DEVICE_CONFIRM"), CommonMethod.getString("COM_KINGSOFT_DEVICE_CANCEL")  , listener );
	}


	/**
	 * Shows captcha.html with a captcha image URL unless the shared mDialog is already showing; in
	 * that case nothing is rebuilt and captchaDialog is simply pointed at it again. On confirm the
	 * entered text goes to the listener and the still-open dialog is handed to
	 * HttpMethod.setDialog; closesPage dismisses and notifies HttpMethod instead of the listener;
	 * onCancel dismisses and calls onCancel.
	 */
	public static void captcha(final Activity _activity, final String title, final KSRequestParams requestParams, final CaptchaListener listener){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mDialog == null || !mDialog.isShowing()) {
                    mDialog = getWebDialog(_activity);
                    // appId and cver are added to the caller's params each time a new dialog is
                    // built; the image URL is then the captcha endpoint, a '?', and
                    // requestParams.toString().
                    requestParams.add("appId", KingSoftConfig.getAppId());
                    requestParams.add("cver", "3.0.7");
                    final String getCaptchaUrl = BaseApiRequestUrl.getURL(BaseApiRequestUrl.URL_GET_CAPTCHA) + "?" + requestParams.toString();
                    WebView wV = getWebView();
                    WebUtil.loadWeb(_activity, wV, "/captcha.html", new WebUtil.WebPageEvent() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            WebUtil.loadOnThread(view, WebUtil.getJS("setCaptchaImg", getCaptchaUrl));
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            boolean isCall = false;
                            if (url.indexOf("kingsoft://") > -1) {
                                isCall = true;
                                String method_name = WebUtil.getMethodName(url);
                                HashMap<String, String> params = WebUtil.getUrlParams(url);
                                switch (method_name) {
                                    case "closesPage": //关闭事件
                                        mDialog.dismiss();
                                        HttpMethod.setSourceCapChe_Login();
                                        break;
                                    case "onConfirm": //确认事件
                                        // An empty or missing captcha field shows the toast text
                                        // looked up under COM_KINGSOFT_HTTP_RETURN_CODE_716 and
                                        // returns false without calling the listener, leaving the
                                        // dialog open.
                                        String cpDev = params.get("captcha");
                                        if (TextUtils.isEmpty(cpDev)) {
                                            CommonMethod.runOnUiToast(_activity, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_716"), Toast.LENGTH_LONG);
                                            return false;
                                        }
                                        // The dialog is not dismissed here; it stays open and is
                                        // given to HttpMethod after the listener has received the
                                        // text.
                                        listener.onConfirm(params.get("captcha"));
                                        HttpMethod.setDialog(mDialog);
                                        break;
                                    case "onCancel": //取消事件
                                        mDialog.dismiss();
                                        listener.onCancel();
                                        break;
                                    default:
                                        KLog.error("WebInterface", "callMethod", "can not find " + url, null);
                                        break;
                                }

                            }

                            return isCall;
                        }
                    });

                    mDialog.show();
                }
                captchaDialog = mDialog;
            }
        });
	}

	
	/**
	 * Used only by captcha: it holds that dialog so a second captcha call while one is showing is
	 * ignored. It is separate from the local mDialog variables in alert, confirm and getWebDialog.
	 */
	static Dialog mDialog = null;
	
	/**
	 * Builds an unshown, cancelable dialog on a transparent window, holding a 310x250 dp rounded
	 * translucent backdrop and a 330x290 dp WebView, both centered. The WebView is larger, so it
	 * overhangs the backdrop by (330-310)/2 = 10 dp at each side and (290-250)/2 = 20 dp above and
	 * below. As a side effect it stores the WebView through setWebView, and callers load content
	 * into it via getWebView.
	 */
	static Dialog getWebDialog(Activity mActivity){
		Dialog mDialog = new Dialog(mActivity);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		RelativeLayout relativeLayout = new RelativeLayout(mActivity);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		
		RelativeLayout mixedRL = new RelativeLayout(mActivity);
		int height = AndroidUtil.dp2px(mActivity, 250);
		int width = AndroidUtil.dp2px(mActivity, 310);
		int margin = AndroidUtil.dp2px(mActivity, 10);
		RelativeLayout.LayoutParams mixedRLP = new RelativeLayout.LayoutParams(width, height);
		mixedRLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		mixedRLP.setMargins(margin, margin, margin, margin);
		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadius(AndroidUtil.dp2px(mActivity, 5));
		shape.setColor(Color.parseColor("#99000000"));
		mixedRL.setBackgroundDrawable(shape);
		mixedRL.setLayoutParams(mixedRLP);
		mixedRL.setGravity(Gravity.CENTER);
		
		int webHeight = AndroidUtil.dp2px(mActivity, 290);
		int webWedith = AndroidUtil.dp2px(mActivity, 330);
		WebView webView = new WebView(mActivity);
		setWebView(webView);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( webWedith, webHeight);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		webView.setLayoutParams(lp);

		relativeLayout.addView(mixedRL);
		relativeLayout.addView(webView);
		
		mDialog.setContentView(relativeLayout, rlp);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(true);
		return mDialog;
	}

	/**
	 * The WebView made by the latest getWebDialog call; every new dialog replaces it, so it never
	 * refers to an older dialog's WebView.
	 */
	private static WebView currentWebView;
	static WebView getWebView(){
		return currentWebView;
	}
	
	private static void setWebView(WebView webView){
		currentWebView = webView;
	}

	/**
	 * Callbacks run from the web dialogs' link handlers; ConfirmListener adds onCancel to
	 * AlertListener's onConfirm, so a ConfirmListener can also be passed to alert.
	 */
	public abstract static class AlertListener{
		protected abstract void onConfirm();
	}

	public abstract static class ConfirmListener extends AlertListener{
		protected abstract void onCancel();
	}

	/**
	 * Receives the entered captcha text on confirm, and onCancel when cancel is pressed, but
	 * nothing when the page sends closesPage.
	 */
	public abstract static class CaptchaListener{
		protected abstract void onConfirm(String captcha);
		protected abstract void onCancel();
	}
	
}
