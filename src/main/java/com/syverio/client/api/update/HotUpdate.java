/*
 * Asks the update server for newer channel and data packages and installs any whose MD5 matches,
 * then merges a server-sent config block into sdk_config.properties. sendPostBodyMessage builds a
 * signed JSON body of device and app fields plus three AES-encrypted blobs from
 * getProperConfigAES, getAESChannelVersion and getAESDataVersion. The callback in httpPostParse
 * decrypts the reply's "data", parses two UpdateFileObject entries, downloads each package into a
 * temp dir, and on a hash match replaces the file in "syverio-pwd" and records its name. The
 * static handler thread and handler are shared state: a token error posts a delayed retry through
 * the handler, and the other paths quit the thread. copyFileFromAsserts seeds "syverio-pwd" from
 * assets, deCryptPwdDir decrypts those packages into "syverio", and deleteSyverioFile removes the
 * decrypted copies.
 */
package com.syverio.client.api.update;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syverio.client.api.SDKFactory;
import com.syverio.client.api.utils.AesUtil;
import com.syverio.client.api.utils.DownLoadFileUtils;
import com.syverio.client.api.utils.HttpUtils;
import com.syverio.client.api.utils.IHttpExecuteCallback;
import com.syverio.client.api.utils.MD5Util;
import com.syverio.client.api.utils.XGHelpUtils;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.api.utils.XGLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HotUpdate {
	/**
	 * Compared with the server's "code" field: success runs the update, the token code schedules a
	 * retry, and any other code stops the handler thread.
	 */
	private static final String CODE_SUCCESS = "0";
	private static final String ERR_TOKEN_OVER = "5";
	private static final String DEFAULT_KEY = "YOUR_AES_KEY";
	public static final int POST_MESSAGE = 1;//重新发起请求的消息
	/**
	 * Retry delay in milliseconds: 1000 × 60 × 5 = 300000, five minutes.
	 */
	private static final int POST_DELAY_TIME = 1000 * 60 * 5;
	/**
	 * The thread and handler are installed from outside through the setters; the callback quits
	 * this thread and posts retries to the handler.
	 */
	private static HandlerThread handlerThread= null;//handler对象 
	private static MyHandler myHandler = null;
	private static final String POST_URL="/query-update-version";
	/**
	 * Fallback data package version, sent as "version" in the data blob and used to name the data
	 * download when the server gives none.
	 */
	private static String dataVersion = null;

	/**
	 * 向服务器查询更新版本
	 */
	public static void httpPostParse(final Context context){
		// The body is built and signed before the post; the callback below then performs the whole
		// update from the response.
		String jsonObject = sendPostBodyMessage(context);
		HttpUtils.executeHttpPost(XGInfo.getXGAuthUrl()+POST_URL, jsonObject, true, new IHttpExecuteCallback() {

			public void callback(int reponseCode, String reponseMsg) {
				// A non-200 status skips all parsing and goes straight to quitting the handler
				// thread at the end.
				if (reponseCode == 200) {
					try {
						JSONObject jsonObject = new JSONObject(reponseMsg);
						
						String code = jsonObject.getString("code");
						if (CODE_SUCCESS.equals(code)) {
							String data = jsonObject.getString("data");
							JSONObject jsonObject2 = null;
							try {
								// "data" is AES-encrypted with the app key; if decrypting or
								// parsing fails the error is only logged, jsonObject2 stays null,
								// both update objects stay empty and nothing is downloaded.
								jsonObject2 = new JSONObject(AesUtil.decrypt(data, XGInfo.getXGAppKey()).toString());
							} catch (Exception e) {
								XGLog.e("exception is", e);
							}
							
							UpdateFileObject channelVersionMessage = null;
							UpdateFileObject dataVersionMessage = null;
							if (jsonObject2!=null) {
								// The channel entry carries its number under "buildNumber", the
								// data entry under "version".
								channelVersionMessage = new UpdateFileObject().parseJsonObject(jsonObject2, "channelVersion","fileMd5", "fileUrl", "buildNumber");
								dataVersionMessage = new UpdateFileObject().parseJsonObject(jsonObject2, "dataVersion","fileMd5", "fileUrl", "version");
								// Without a server build number the current one is used, so the
								// file name and the XgBuildNumber written later still get a value;
								// build "12" gives syverio-channel-12.apk.
								if (channelVersionMessage.getNumber() == null) {
									channelVersionMessage.setNumber(XGInfo.getXGBuildNumber());
								}
							}else {
								channelVersionMessage = new UpdateFileObject();
								dataVersionMessage = new UpdateFileObject();
							}

							if (channelVersionMessage.getUrl() != null && !"".equals(channelVersionMessage.getUrl())) {
								/**
								 * 获取渠道包的数据,并且更新密码目录下的文件
								 */
								try {
									// The package lands in the temp dir first and moves into
									// syverio-pwd only after its MD5 checks out.
									DownLoadFileUtils.downLoadFromUrl(channelVersionMessage.getUrl(), "syverio-channel-"+channelVersionMessage.getNumber()+".apk", XGHelpUtils.getXGDir(context, "temp").getAbsolutePath());
									File dir = new File(XGHelpUtils.getXGDir(context, "temp"),"syverio-channel-"+channelVersionMessage.getNumber()+".apk");
									if (dir.exists()) {
										String md5 = MD5Util.md5(dir);//文件下载后的md5值
										// The comparison ignores case and needs a server MD5; on a
										// match the previously recorded channel file is deleted,
										// the new one copied in and its name saved for later
										// getAppName lookups. On a mismatch the old package stays.
										if (channelVersionMessage.getMd5() != null && channelVersionMessage.getMd5().equalsIgnoreCase(md5)) {
											// 需要删除xgsdk-pwd目录下的文件
											String lastChannelName =  XGHelpUtils.getAppName(context, "channel");
											File lastFile = new File(XGHelpUtils.getXGDir(context, "syverio-pwd"),lastChannelName);
											if (lastFile.exists()) {
												lastFile.delete();
											}
											XGHelpUtils.copyFile(XGHelpUtils.getXGDir(context, "temp")+File.separator+"syverio-channel-"+channelVersionMessage.getNumber()+".apk", XGHelpUtils.getXGDir(context, "syverio-pwd")+File.separator+"syverio-channel-"+channelVersionMessage.getNumber()+".apk");
											XGHelpUtils.saveAppName(context, "channel","syverio-channel-"+channelVersionMessage.getNumber()+".apk");
										}
										// The temp copy is removed whether or not it was accepted.
										dir.delete();
									}
									
								} catch (Exception e) {
									e.printStackTrace();
									XGLog.e("exception is",e);
								}
							}
							// Same fallback for the data package, using the static dataVersion.
							if (dataVersionMessage.getNumber() == null) {
								dataVersionMessage.setNumber(dataVersion);
							}
							if (dataVersionMessage.getUrl() != null && !"".equals(dataVersionMessage.getUrl())) {
								/**
								 * 获取data包的数据,并且更新密码目录下的文件
								 */
								try {
									DownLoadFileUtils.downLoadFromUrl(dataVersionMessage.getUrl(), "syverio-data-"+dataVersionMessage.getNumber()+".apk", XGHelpUtils.getXGDir(context, "temp").getAbsolutePath());
									File dir = new File(XGHelpUtils.getXGDir(context, "temp"),"syverio-data-"+dataVersionMessage.getNumber()+".apk");
									if (dir.exists()) {
										String md5 = MD5Util.md5(dir);//文件下载后的md5值
										// equalsIgnoreCase is called on the computed hash, so a
										// null server MD5 compares false and the download is
										// discarded.
										if (md5.equalsIgnoreCase(dataVersionMessage.getMd5())) {
											// 需要删除xgsdk-pwd目录下的文件
											String lastChannelName =  XGHelpUtils.getAppName(context, "data");
											File lastFile = new File(XGHelpUtils.getXGDir(context, "syverio-pwd"),lastChannelName);
											if (lastFile.exists()) {
												lastFile.delete();
											}
									
											XGHelpUtils.copyFile(XGHelpUtils.getXGDir(context, "temp")+File.separator+"syverio-data-"+dataVersionMessage.getNumber()+".apk", XGHelpUtils.getXGDir(context, "syverio-pwd")+File.separator+"syverio-data-"+dataVersionMessage.getNumber()+".apk");
											XGHelpUtils.saveAppName(context, "data","syverio-data-"+dataVersionMessage.getNumber()+".apk");
										}
										dir.delete();
									}
								} catch (Exception e) {
									XGLog.e("exception is",e);
								}
							}
							
							// The config block is optional and is merged only when a channel
							// number exists, because that number is written as XgBuildNumber.
							JSONObject jsonObjectConfig = jsonObject2 != null ? jsonObject2.optJSONObject("sdkconfig") : null;
							if (channelVersionMessage.getNumber() != null && jsonObjectConfig != null ) {
								saveConfigFileValue(context, jsonObjectConfig,channelVersionMessage.getNumber());
							}
						} else if(ERR_TOKEN_OVER.equals(code)){
							// 五分钟后重新发起请求
							if (getHandler() != null) {
								// Returning here skips the quit at the end, so the handler thread
								// keeps running while the delayed POST_MESSAGE is pending;
								// handling it reruns httpPostParse.
								myHandler.sendEmptyMessageDelayed(POST_MESSAGE, POST_DELAY_TIME);
							}
							return;
						}else {
							// Any other code ends the update cycle.
							if (getHandlerThread() != null) {
								getHandlerThread().quit();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						XGLog.e("exception is",e);
					}
				}
				// Reached after success, non-200 responses and JSON errors; only the token-retry
				// path returns before this.
				if (getHandlerThread() != null) {
					getHandlerThread().quit();
				}
			}
		});
	}
	
	/**
	 * 
	 * @param propertiesValue 写入XgBuildNumber字段的值
	 */
	private static void saveConfigFileValue(Context context,JSONObject jsonObjectConfig,String propertiesValue){
		// Loads the existing sdk_config.properties from the private "syverio" dir, overlays each
		// JSON key and writes the whole file back. If the file does not exist, the
		// FileNotFoundException ends the method without writing. Example:
		// {"XgBuildNumber":"7","cpid":"a"} with propertiesValue "9" stores XgBuildNumber=9 and
		// cpid=a, and other keys keep their values.
		if (context != null && jsonObjectConfig != null) {
			Properties properties = new Properties();
			FileInputStream fileInputStream = null;
			FileOutputStream fileOutputStream = null;
			try {
				fileInputStream = new FileInputStream(context.getDir("syverio", Context.MODE_PRIVATE).getAbsolutePath()+File.separator+"sdk_config.properties");
				properties.load(fileInputStream);
				// Closed before the same path is reopened for writing.
				fileInputStream.close();
				Iterator<String> iterator = jsonObjectConfig.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					try {
						String value = jsonObjectConfig.getString(key);
						if (value != null) {
							if ("XgBuildNumber".equals(key)) {
								// The server's XgBuildNumber is ignored in favour of the channel
								// number passed in.
								properties.setProperty(key, propertiesValue);
							}else {
								properties.setProperty(key, value);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				fileOutputStream = new FileOutputStream(context.getDir("syverio", Context.MODE_PRIVATE).getAbsolutePath()+File.separator+"sdk_config.properties");
				properties.store(fileOutputStream, "save revise the sdk_config.properties");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}finally{
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 软件配置信息的json串
	 * @param context
	 * @return
	 */
	public static String getProperConfigAES(Context context){
		// Snapshot of the running config, AES-encrypted with the app key and sent as the
		// "properties" parameter; the result is null if building or encrypting fails.
		JSONObject propertyObject = new JSONObject();
		String propertiesAES = null;
		try {
			propertyObject.put("XgPlanId", XGInfo.getXGPlanId());
			propertyObject.put("payappkey", XGInfo.getXGAppKey());
			propertyObject.put("XgAuthUrl", XGInfo.getXGAuthUrl());
			
			propertyObject.put("sdkVersion",  XGInfo.getValue("sdkVersion"));
			propertyObject.put("XgBuildNumber", XGInfo.getXGBuildNumber());
			// XgOrientation falls back to "1" when not configured.
			propertyObject.put("XgOrientation",XGInfo.getValue("XgOrientation","1"));
			propertyObject.put("cpid",  XGInfo.getValue("cpid"));
			propertyObject.put("XgAppKey", XGInfo.getValue("XgAppKey"));
			propertyObject.put("XgDataUrl", XGInfo.getValue("XgDataUrl"));
			propertyObject.put("XgRechargeUrl", XGInfo.getValue("XgRechargeUrl"));
			propertyObject.put("XgPortalUrl", XGInfo.getValue("XgPortalUrl"));
			propertyObject.put("XgAppId", XGInfo.getXGAppId());
			propertiesAES = AesUtil.encrypt(propertyObject.toString(), XGInfo.getXGAppKey());
		} catch (JSONException e) {
			XGLog.e("json exception is",e);
		} catch (Exception e) {
			XGLog.e("exception is ", e);
		}
		return propertiesAES;
	}
	
	
	
	/**
	 * 渠道的版本信息
	 * @param context
	 * @return
	 */
	public static String getAESChannelVersion(Context context){
		// Describes the decrypted channel package in the "syverio" dir, found through the recorded
		// channel name; its MD5 is part of the blob.
		File apk = XGHelpUtils.getXGFile(context, "syverio", XGHelpUtils.getAppName(context, "channel"));
		JSONObject channelMessage = new JSONObject();
		try {
			channelMessage.put("sdkVersion", XGInfo.getValue("sdkVersion"));
			// The build number read from assets is sent alongside the current one.
			channelMessage.put("orginalBuilderNumber", XGInfo.loadFromAssertGetBuildNumber(context));
			channelMessage.put("buildNumber", XGInfo.getXGBuildNumber());
			channelMessage.put("fileMd5", MD5Util.md5(apk));
		} catch (JSONException e) {
			XGLog.e("The aesChannelVersion Json exception is",e);
		}
		String resultStr = null;
		try {
			 // Null if encryption fails.
			 resultStr = AesUtil.encrypt(channelMessage.toString(), XGInfo.getXGAppKey());
		} catch (Exception e) {
			XGLog.e("The aesChannelVersion exception is",e);
		}
		return resultStr;
	}
	
	/**
	 *数据的版本信息
	 * @param context
	 * @return
	 */
	public static String getAESDataVersion(Context context){
		// Same scheme for the data package; "version" comes from the static dataVersion set
		// through setDataVersion.
		File apk = XGHelpUtils.getXGFile(context, "syverio", XGHelpUtils.getAppName(context, "data"));
		JSONObject dataMessage = new JSONObject();
		try {
			dataMessage.put("version", getDataVersion());
			dataMessage.put("fileMd5", MD5Util.md5(apk));
		} catch (JSONException e) {
			XGLog.e("jsonException is",e);
		}
		String resultStr = null;
		try {
			 resultStr = AesUtil.encrypt(dataMessage.toString(), XGInfo.getXGAppKey());
		} catch (Exception e) {
			XGLog.e("exception is",e);
		}
		return resultStr;
	}
	/**
	 * 把资源目录下的配置文件，data文件，channel文件copy到存放最原始的配置文件等信息的目录下
	 * @param context
	 */
	public static void copyFileFromAsserts(Context context){
		try {
			// Only top-level asset names are listed. Channel and data packages go to syverio-pwd
			// with their names recorded, and sdk_config.properties goes to syverio. The checks run
			// in that order, so a name matching "channel" is never treated as data.
			String[] assetFiles = context.getAssets().list("");
			for (String assetFileName : assetFiles) {
				if (XGHelpUtils.isExitFile(assetFileName,"channel")) {
					XGHelpUtils.saveAppName(context,"channel", assetFileName);
					SDKFactory.copyFromAssets(context, assetFileName, XGHelpUtils.getXGFile(context,"syverio-pwd", assetFileName));
				}else if (XGHelpUtils.isExitFile(assetFileName, "data")) {
					XGHelpUtils.saveAppName(context,"data", assetFileName);
					SDKFactory.copyFromAssets(context, assetFileName, XGHelpUtils.getXGFile(context,"syverio-pwd", assetFileName));
				}else if (XGHelpUtils.isExitFile(assetFileName, "sdk_config.properties")) {
					SDKFactory.copyFromAssets(context, assetFileName, XGHelpUtils.getXGFile(context,"syverio", assetFileName));
				}
			}
		} catch (IOException e) {
			XGLog.e("can not list assets dir", e);
		}
	}
	
	/**
	 * 把data或者channel文件解密存放到渠道目录下
	 * @param context
	 */
	public static void deCryptPwdDir(Context context) {
		String channelName = XGHelpUtils.getAppName(context, "channel");
		String dataName = XGHelpUtils.getAppName(context, "data");
		try {
			// Each package is decrypted from syverio-pwd into syverio under the same file name
			// with DEFAULT_KEY, not the app key. Both calls share one try, so a failure on the
			// channel file skips the data file.
			AesUtil.decryptFile(DEFAULT_KEY, XGHelpUtils.getXGDir(context,"syverio-pwd").getAbsolutePath()+File.separator+channelName, XGHelpUtils.getXGDir(context,"syverio").getAbsolutePath()+ File.separator+ channelName);
			AesUtil.decryptFile(DEFAULT_KEY, XGHelpUtils.getXGDir(context,"syverio-pwd").getAbsolutePath()+File.separator+dataName, XGHelpUtils.getXGDir(context,"syverio").getAbsolutePath()+ File.separator+ dataName);
		} catch (Exception e) {
			e.printStackTrace();
			XGLog.e("exception is",e);
		}
	}
	/**
	 * 删除渠道目录下的文件
	 * @param context
	 */
	public static void deleteSyverioFile(Context context) {
		// Removes only the decrypted copies in syverio; the encrypted packages in syverio-pwd and
		// the recorded names are left.
		String channelName = XGHelpUtils.getAppName(context, "channel");
		String dataName = XGHelpUtils.getAppName(context, "data");
		File channelDir = XGHelpUtils.getXGFile(context, "syverio",channelName);
		if (channelDir.exists()) {
			channelDir.delete();
		}
		File dataDir = XGHelpUtils.getXGFile(context, "syverio",dataName);
		if (dataDir.exists()) {
			dataDir.delete();
		}
	}
	/**
	 * 构建的发起http请求的json串
	 * @return
	 */
	public static String sendPostBodyMessage(Context context){
		String jsonResult = null;
		// A null context yields a null body.
		if (context != null) {
			List<NameValuePair> lstParam = new LinkedList<NameValuePair>();
			XGHelpUtils.addParam(lstParam, "type", "query-update-version");
			XGHelpUtils.addParam(lstParam, "xgVersion", XGInfo.getXGVersion());
			XGHelpUtils.addParam(lstParam, "xgAppId", XGInfo.getXGAppId());
			XGHelpUtils.addParam(lstParam, "channelId", XGInfo.getChannelId());
			XGHelpUtils.addParam(lstParam, "planId", XGInfo.getXGPlanId());
			XGHelpUtils.addParam(lstParam, "deviceId", XGInfo.getXGDeviceId());
			XGHelpUtils.addParam(lstParam, "deviceModel", Build.MODEL);
			XGHelpUtils.addParam(lstParam, "osType", "Android");
			XGHelpUtils.addParam(lstParam, "osVersion", XGHelpUtils.getAndroidSDKVersion());
			
			// These three values are the AES-encrypted blobs built by the methods above.
			XGHelpUtils.addParam(lstParam, "properties", getProperConfigAES(context));
			XGHelpUtils.addParam(lstParam, "channelVersion",getAESChannelVersion(context));
			XGHelpUtils.addParam(lstParam, "dataVersion", getAESDataVersion(context));
			JSONObject httpJsonPostObject = null;
			try {
				// The signature is computed over the parameter list before "sign" is added, so it
				// covers every field but itself.
				String sign = XGHelpUtils.getSign(lstParam);
				httpJsonPostObject = new JSONObject();
				//添加参数
				Iterator<NameValuePair> iterator = lstParam.iterator();
				while (iterator.hasNext()) {
					NameValuePair nameValuePair = iterator.next();
					httpJsonPostObject.put(nameValuePair.getName(),nameValuePair.getValue());
				}
				
				//添加签名
				httpJsonPostObject.put("sign", sign);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			jsonResult = httpJsonPostObject.toString();
		}
		return jsonResult;
	}
	public static MyHandler getHandler() {
		return myHandler;
	}
	public static void setHandler(MyHandler myHandler) {
		HotUpdate.myHandler = myHandler;
	}
	public static HandlerThread getHandlerThread() {
		return handlerThread;
	}
	public static void setHandlerThread(HandlerThread handlerThread) {
		HotUpdate.handlerThread = handlerThread;
	}
	public static String getDataVersion() {
		return dataVersion;
	}
	public static void setDataVersion(String dataVersion) {
		HotUpdate.dataVersion = dataVersion;
	}
	/**
	 * On POST_MESSAGE it reruns httpPostParse with the context given at construction; the looper
	 * passed in decides which thread that runs on.
	 */
	public static class MyHandler extends Handler {
		private Context mContext = null;
		public MyHandler(Context context,Looper looper){
			super(looper);
			this.mContext = context;
		}
	    @Override  
	    public void handleMessage(Message msg) {  
	        super.handleMessage(msg);  
	        switch (msg.what) {  
	        case POST_MESSAGE:
	            XGLog.d("send http request");
	            httpPostParse(mContext);
	        default:  
	            break;  
	        }  
	    }  
	}
}
