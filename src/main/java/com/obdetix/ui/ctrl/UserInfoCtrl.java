/*
 * Shows the logged-in user's information page. call first checks the login state; when logged out
 * it shows a toast, closes the activity and returns, leaving the view and model unset. Otherwise
 * it builds the view, then a model bound to it, registers the page handler and a touch listener,
 * and asks the model to fill in the user data. Any touch on the WebView or the activity cancels
 * the model's timer and clears its message. Page requests go to the model for linking and logout,
 * or to the header interface for navigation. They can also open an external link or push the token
 * back into the page through JavaScript.
 */
package com.obdetix.ui.ctrl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.obdetix.KingSoftAccount;
import com.obdetix.KingSoftAccountData;
import com.obdetix.log.KLog;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.model.UserInfoModel;
import com.obdetix.ui.view.UserInfoView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.WebUtil;

import java.util.HashMap;

/**
 * <pre>
 *
 *          用户信息执行模块
 *
 * </pre>
 */
public class UserInfoCtrl extends Dispatcher {

	private final String TAG = UserInfoCtrl.class.getSimpleName();

	private UserInfoView                     mView;
	private UserInfoModel                    mModel;
	private PopupActivity.WebHeaderInterface mHeaderInterface;
	private Activity activity;

	@Override
	public void call(Activity activity, Bundle mBundle) {
		this.activity = activity;

		// The early return below means mView and mModel stay null for a logged-out user.
		if (!KingSoftAccount.getInstance().isLogin()) {
			CommonMethod.runOnUiToast(activity, CommonMethod.getString("KS_NOT_LOGING"), Toast.LENGTH_LONG);
			if (!activity.isFinishing()) {
				// Set before finishing, and only when the activity is not already finishing.
				PopupActivity.setBackLsnrHandlerStatus(false);
				activity.finish();
			}
			return;
		}

		KLog.debug(TAG, "call", "init view..");
		mView = new UserInfoView(activity);

		KLog.debug(TAG, "call", "init model..");
		mModel = new UserInfoModel(activity, mView);

		KLog.debug(TAG, "call", "init button listener..");
		setListener();

		KLog.debug(TAG, "call", "init user info..");
		mModel.setUserInfo();

	}

	private void setListener() {

		mView.setWebMethod(new UserInfoWebInterface());

		// Returning false below lets the WebView still handle the touch after the timer is
		// cancelled.
		mView.getWebView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mModel.getTimer() != null) {
					mModel.getTimer().cancelTimer();
					mView.setTimerMsg("");
				}
				return false;
			}
		});

	}

	/**
	 * 设置TpToken
	 */
	private void setTpToken() {
		// Builds a script call named setTpToken with the current token and runs it on the WebView
		// through loadOnThread.
		WebUtil.loadOnThread(mView.getWebView(), WebUtil.getJS("setTpToken", KingSoftAccountData.getInstance().getTpToken()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// mModel is null if call returned early for a logged-out user, hence the check before
		// using the timer.
		if (mModel != null && mModel.getTimer() != null) {
			mModel.getTimer().cancelTimer();
			mView.setTimerMsg("");
		}
		// Always reports the touch as handled, whether or not a timer was cancelled.
		return true;
	}

	@Override
	public void setWebInterface(PopupActivity.WebHeaderInterface headerInterface, String type) {
		mHeaderInterface = headerInterface;
	}


	public class UserInfoWebInterface {
		public void callMethod(String url) {

			String method = WebUtil.getMethodName(url);
			HashMap<String, String> mMap = WebUtil.getUrlParams(url);

			switch (method) {
				case "connentPhonePage":
					mModel.connentPhone();
					break;
				case "connentPassportPage":
					mModel.connentPassport();
					break;
				case "backPage":
					mHeaderInterface.backPage();
					break;
				case "closesPage":
					mHeaderInterface.closesPage();
					break;
				case "logout":
					mModel.logoutBtn();
					break;
				case "openLink":
					// The target comes from the page's url parameter and is opened by whichever
					// app handles ACTION_VIEW for it.
					Uri uri = Uri.parse(mMap.get("url"));

					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(it);
					break;
				case "getTpToken":
					// Answers the page's token request by pushing the token back into it.
					setTpToken();
					break;
				default:
					KLog.error("WebInterface", "callMethod", "can not find " + url, null);
					break;
			}
		}
	}

}
