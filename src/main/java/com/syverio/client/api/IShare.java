/*
 * Declares three share entry points, each given a ShareInfo and a ShareCallBack, two of them also
 * an Activity, plus string keys that name share targets.
 */
package com.syverio.client.api;

import android.app.Activity;

import com.syverio.client.api.callback.ShareCallBack;
import com.syverio.client.api.entity.ShareInfo;

public interface IShare {
	
	/**
	 * Key values do not follow the constant names: spelling and case differ, and the link variants
	 * add a trailing "web", so each key is its own distinct string.
	 */
	public final static String SHARE_WECHAT = "weichatfriend";
	public final static String SHARE_WECHAT_MOMENTS = "weichatzone";
	public final static String SHARE_FACEBOOK = "FaceBook";
	public final static String SHARE_WECHAT_WITH_LINK = "weichatfriendweb";
	public final static String SHARE_WECHAT_MOMENTS_WITH_LINK = "weichatzoneweb";
	public final static String SHARE_QQ_IMAGE = "qqimage";
	public final static String SHARE_QQ_IMAGE_WITH_TEXT = "qqimagetext";
	public final static String SHARE_QQZONE_IMAGE = "qqzoneimage";
	public final static String SHARE_QQZONE_IMAGE_WITH_TEXT = "qqzoneimagetext";
	public final static String SHARE_WEIBO = "weibo";

	void xgShare(ShareInfo shareInfo, ShareCallBack shareCallBack);
	void xgShareViaChannel(final Activity context, ShareInfo shareInfo, ShareCallBack shareCallBack);
	void openXgShare(Activity context, ShareInfo shareInfo, ShareCallBack shareCallBack);
	
}
