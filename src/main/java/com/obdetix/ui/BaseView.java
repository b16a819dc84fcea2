/*
 * Holds the values a user enters in forms, such as passport, password, phone, codes, email, token
 * and uid, along with the Activity they belong to. It also builds the root layout for a page
 * displayed in a WebView. getWebLayout picks between a centered fixed-size window and a
 * full-screen layout. Each builder creates a new WebView, stores it through setWebView and stacks
 * it above a background view. setActivity must be called before building, because every view is
 * constructed with mActivity.
 */
package com.obdetix.ui;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.obdetix.KingSoftConfig;
import com.obdetix.resource.KSColor;
import com.obdetix.utils.AndroidUtil;

import java.io.IOException;
import java.io.InputStream;

public class BaseView
{
	/**
	 * Every layout builder passes this to view constructors and dp conversions, so it must be
	 * non-null before getWebLayout is called.
	 */
	public Activity mActivity = null;
	private String passport = null;
	private String password = null;
	private String phoneNumber = null;
	private String verifCode = null;
	private String captcha = null;
	private WebView webView = null;
	/**
	 * Defaults to "CN" until setCountryCode replaces it.
	 */
	private String countryCode = "CN";
	private String email = null;
	private String token = null;
	private String uid = null;

	public Activity getActivity()
	{
		return mActivity;
	}

	public void setActivity(Activity activity)
	{
		mActivity = activity;
	}
	
	public String getCountryCode() {
		return countryCode;
	}
	
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	public WebView getWebView() {
		return webView;
	}
	
	public void setWebView(WebView webView)
	{
		this.webView = webView;
	}

	public void setPassport(String Passport)
	{
		// Null or empty input is ignored, so the previous passport is kept instead of being
		// cleared.
		if (!TextUtils.isEmpty(Passport))
		{
			// Stored lower-cased, so "User@Mail" becomes "user@mail". toLowerCase() with no
			// argument uses the default locale.
			this.passport = Passport.toLowerCase();
		}
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	public void setVerifCode(String verifCode)
	{
		this.verifCode = verifCode;
	}

	public void setCaptcha(String captcha)
	{
		this.captcha = captcha;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}
	
	public String getPassport()
	{
		return passport;
	}

	public String getPassword()
	{
		return password;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}
	
	public String getEmail(){
		return email;
	}
	
	public void setEmail(String email){
		this.email = email;
	}

	public String getVerifCode()
	{
		return verifCode;
	}

	public String getCaptcha()
	{
		return captcha;
	}
	
	public String getToken(){
		return token;
	}
	
	public String getUid(){
		return uid;
	}
	
	public RelativeLayout getWebLayout(){
		// The Kingsoft configuration gets the small centered window; every other configuration
		// gets the full-screen layout.
		if(KingSoftConfig.isKingsoft()){
			return getWindowWebLayout();
		}else{
			return getFullWebLayout();
		}
	}
	
	public RelativeLayout getWindowWebLayout(){
		RelativeLayout relativeLayout = new RelativeLayout(mActivity);
	   	
    	RelativeLayout backgroundLayout = new RelativeLayout(mActivity);
    	// The background box is 330x270 dp with rounded 5 dp corners and a 10 dp margin, and it is
    	// centered in the parent.
    	int height = AndroidUtil.dp2px(mActivity, 270);
    	int width = AndroidUtil.dp2px(mActivity, 330);
    	
    	int margin = AndroidUtil.dp2px(mActivity, 10);
	   	RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(width, height);
	   	backgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	   	backgroundParams.setMargins(margin, margin, margin, margin);
    	GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius( AndroidUtil.dp2px(mActivity,5));
	    shape.setColor(KSColor.getBasicColor());
	    backgroundLayout.setBackgroundDrawable(shape);
	    backgroundLayout.setLayoutParams(backgroundParams);
	    backgroundLayout.setGravity(Gravity.CENTER);
	   	
		// The WebView is 330x290 dp, 20 dp taller than the background box beneath it, and it is
		// centered as well.
		int webHeight = AndroidUtil.dp2px(mActivity, 290);
		int webWedith = AndroidUtil.dp2px(mActivity, 330);
		WebView webView = new WebView(mActivity);
		// Replaces any WebView stored earlier, so getWebView returns the one from the most recent
		// build.
		setWebView(webView);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				webWedith, webHeight);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		webView.setLayoutParams(lp);
		// Views added later draw on top, so the background is added first and the WebView covers
		// it.
		relativeLayout.addView(backgroundLayout);
		relativeLayout.addView(webView);
		return relativeLayout;
	}
	
	public RelativeLayout getFullWebLayout(){
		RelativeLayout relativeLayout = new RelativeLayout(mActivity);
    	RelativeLayout backgroundLayout = new RelativeLayout(mActivity);
	   	// -1 is MATCH_PARENT, so the background fills the whole parent.
	   	RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(-1, -1);
	   	backgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	   	
	   	if (KingSoftConfig.isXoyobox()) {
	   		AssetManager mAssetManager = mActivity.getAssets();
	   		try {
				// The Xoyobox configuration uses a bundled asset image as the background. If the
				// file cannot be opened, the background is left unset and the WebView is still
				// added.
				InputStream open = mAssetManager.open("xoyobox/assets/img/bg.png");
				Bitmap bmp = BitmapFactory.decodeStream(open);
				backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
			} catch (IOException e) {
				e.printStackTrace();
			}
        }else{
        	GradientDrawable shape = new GradientDrawable();
            // "#aa000000" is black at alpha 0xaa, a partly transparent dim behind the page.
            shape.setColor(Color.parseColor("#aa000000"));
            backgroundLayout.setBackgroundDrawable(shape);
        }
	    
	    backgroundLayout.setLayoutParams(backgroundParams);
	    backgroundLayout.setGravity(Gravity.CENTER);
	   	
		WebView webView = new WebView(mActivity);
		setWebView(webView);
		// Fills the parent as well, so in full-screen mode the WebView covers the whole
		// background.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				-1, -1);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		webView.setLayoutParams(lp);
		relativeLayout.addView(backgroundLayout);
		relativeLayout.addView(webView);
		return relativeLayout;
	}
}
