/*
 * Process-wide holder for the current account session: uid, token, passport id and an account type
 * code. It also keeps the one EventListener that reports login, logout, payment, registration and
 * share results to the game. getInstance() creates the singleton lazily under a lock, while the
 * getters and setters are not synchronized.
 */
package com.obdetix.sdk;

public class GameAccount {
	/**
	 * Subclasses must implement every callback except onLoginToPassportCancel, which does nothing
	 * by default.
	 */
	public abstract static class EventListener {
		public abstract void onCloseWindow(int type);

		public abstract void onAutoLoginSuccess();

		public abstract void onAutoLoginFail();

		public void onLoginToPassportCancel() {
		}

		public abstract void onLoginToPassportFail(String message, String object);

		public abstract void onLoginToPassportSuccess(String result);

		public abstract void onLogoutSuccess();

		public abstract void onPaySuccess(int money, String orderNo, String cpOrderNo, String passportId);

		public abstract void onPayFail(int code, String type, String message, String ext);

		public abstract void onQuickLoginSuccess(String userInfo);

		public abstract void onQuickLoginFail(String exception);

		public abstract void onRegistToPassportSuccess(String result);

		public abstract void onRegistToPassportFail(String message, String object);

		/**
		 * 个人信息修改成功
		 */
		public abstract void onModifyPassportInformationSuccess();

		/**
		 * 分享成功
		 *
		 * @param message
		 */
		public abstract void onShareSuccess(String message);

		public abstract void onShareFail(String message, String exception);
	}

	/**
	 * Plain accessor for accoutType; it is 0 until setAccoutType is called.
	 */
	public int getAccoutType() {
		return accoutType;
	}

	public void setAccoutType(int accoutType) {
		this.accoutType = accoutType;
	}

	private static GameAccount account = null;
	private String uid;
	private String token;
	private String passportId;
	private EventListener eventListener = null;
	private int accoutType;

	/**
	 * Only one listener is kept: binding replaces the previous one, and getEventListener returns
	 * null until something is bound.
	 */
	public final void bindEventListener(EventListener el) {
		eventListener = el;
	}

	public final EventListener getEventListener() {
		return eventListener;
	}

	private GameAccount() {

	}

	public static synchronized GameAccount getInstance() {
		if (account == null) {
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
}
