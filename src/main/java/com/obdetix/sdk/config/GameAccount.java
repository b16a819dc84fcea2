package com.obdetix.sdk.config;

/**
 * description：开发人员对于帐号信息的管理类
 * */
public class GameAccount {
	
	/**
	 * Single shared instance, created lazily by getInstance and kept for the rest of the process,
	 * so every caller reads and writes the same uid, token and passport fields.
	 */
	private static GameAccount account = null;
	private String uid;
	private String token;
	private String passportId;
	private int accoutType;

	/**
	 * Stays null until bindEventListener is called, so getEventListener can return null.
	 */
	private EventListener eventListener = null;

	private GameAccount() {
		super();
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance; every later call
	 * returns that same object.
	 */
	public static synchronized GameAccount getInstance() {
		if (null == account) {
			account = new GameAccount();
		}
		return account;
	}
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public int getAccoutType() {
		return accoutType;
	}

	public void setAccoutType(int accoutType) {
		this.accoutType = accoutType;
	}
	
	/**
	 * 账号操作监听器
	 * 
	 **/
	public static abstract class EventListener {

		/**
		 * 用于登录成功回调
		 * 
		 * @param passportID 金山通行证ID
		 * 
		 **/
		public abstract void onLoginToPassportSuccess(String passportID);

		/**
		 * 用于登录失败回调
		 * 
		 * @param errorCode 失败错误码
		 * @param errorInfo 错误提示信息
		 * 
		 **/
		public abstract void onLoginToPassportFail(String errorCode,
				String errorInfo);

		/**
		 * 用于注册成功回调
		 * 
		 * @param passportId 金山通行证ID
		 **/
		public abstract void onRegistToPassportSuccess(String passportId);

		/**
		 * 用于注册失败回调
		 * 
		 * @param errorCode 失败错误码
		 * @param errorInfo 错误提示信息
		 **/
		public abstract void onRegistToPassportFail(String errorCode,
				String errorInfo);

		/**
		 * 用于修改密码，绑定手机，绑定邮箱的成功回调
		 * 
		 **/
		public abstract void onModifyPassportInformationSuccess();

		/**
		 * 用于自动登录失败回调
		 **/
		public abstract void onAutoLoginFail();

		/**
		 * 设备未联网提示
		 **/
		public void onNetworkNotConnect() {
		}

		/**
		 * 用于注销成功回调
		 **/
		public abstract void onLogoutSuccess();

		/**
		 * 用于一键登录成功回调
		 * 
		 * @param uid openId
		 **/
		public abstract void onQuickLoginSuccess(String uid);

		/**
		 * 登录到通行证界面取消
		 **/
		public void onLoginToPassportCancel() {
		}

		/**
		 * 提供给用于一键登录失败的回调
		 * 
		 * @param errorInfo 错误提示信息
		 **/
		public abstract void onQuickLoginFail(String errorInfo);

		/**
		 * 提供给用于自动登录时，自动登录成功的回调
		 **/
		public abstract void onAutoLoginSuccess();

		/**
		 * 分享成功的回调
		 * 
		 * @param platform 分享成功的平台类型
		 **/
		public abstract void onShareSuccess(String platform);

		/**
		 * 分享失败的回调
		 * 
		 * @param platform 分享失败的平台类型
		 * @param errorInfo 错误提示信息
		 **/
		public abstract void onShareFail(String platform, String errorInfo);

		/**
		 * 用于支付成功的回调
		 * 
		 * @param pay_type 支付方式
		 * @param order_id 订单号
		 * @param goodsType 商品类型
		 * @param goodsExt 商品扩展参数
		 * */
		public abstract void onPaySuccess(int pay_type, String order_id,
				String goodsType, String goodsExt);

		/**
		 * 用于支付失败的回调
		 * 
		 * @param pay_type 支付方式
		 * @param order_id 订单号
		 * @param goodsType 商品类型
		 * @param goodsExt 商品扩展参数
		 * */
		public abstract void onPayFail(int pay_type, String order_id,
				String goodsType, String goodsExt);

	}

	/**
	 * Replaces any listener bound earlier, and passing null unbinds it; code dispatching events
	 * has to check getEventListener for null first.
	 */
	public final void bindEventListener(EventListener el) {
		this.eventListener = el;
	}

	public final EventListener getEventListener() {
		return this.eventListener;
	}

}
