package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.PassportLoginCtrl;
import com.obdetix.utils.WebUtil;

/**
 * 通行证登录view
 * @Project： ObdeTix_Android  
 * @Description: 通行证登录view
 *
 */
public class PassportLoginView extends BaseView {

	private Activity mActivity;
	private WebView webWindowPage;
	
	/**
	 * Stays false until showLoginPage's page finishes. Setters called before that pass false.
	 */
	private boolean isFinishFlag = false;
	
	private PassportLoginCtrl.LoginWebInterface webMethod;
	
	public PassportLoginView(Activity act) {
	    if(act == null){
	        KLog.error(PassportLoginView.class.getSimpleName(),"InitView","Cant find Activity",null);
	    }else{
	    	mActivity = act;
	        init();
	    }
	}

	/**
	 * Installs the layout without a page, so showLoginPage must follow.
	 */
	private void init(){
		this.setActivity(mActivity);
        mActivity.setContentView(getWebLayout());
        webWindowPage = getWebView();
    }

	/**
	 * Each call reloads login.html but does not reset isFinishFlag, so a reload keeps the flag at
	 * true.
	 */
	public void showLoginPage() {

		WebUtil.loadWeb(mActivity, webWindowPage, "/login.html",
				new WebUtil.WebPageEvent() {
					@Override
					public void onPageFinished(WebView view, String url) {
						isFinishFlag = true;
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						if (url.indexOf("kingsoft://") > -1) {
							webMethod.callMethod(url);
							return true;
						}
						return false;
					}
				});

	}
	
    public void setWebMethod (PassportLoginCtrl.LoginWebInterface inf){
        this.webMethod = inf;
    }
    
    /**
     * Fills the page's account field via its setAccount function.
     */
    public void setAccountInput(String mAccount){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setAccount", mAccount));
    }
    
    /**
     * The password text is embedded in the generated setPwd script.
     */
    public void setPasswordInput(String mPassword){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setPwd", mPassword));
    }
    
    /**
     * 设置用户账号
     * @param users
     */
    public void setAccountList(String[] users){
    	// The whole array becomes the arguments of setAccountList.
    	WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setAccountList", users));
    }
}
