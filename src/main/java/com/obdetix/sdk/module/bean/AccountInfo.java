package com.obdetix.sdk.module.bean;

/**
 * 本地保存的账号(accounttable的一行)
 */
public class AccountInfo {
	public int _id;
	public String accountName;
	public int accountType;
	public String token;
	public String hasBindedPhone;
	public String needVerifyIdCard;
	public String forcedVerifyIdCard;


	public void set_id(int _id) {
		this._id = _id;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getHasBindedPhone() {
		return hasBindedPhone;
	}

	public void setHasBindedPhone(String hasBindedPhone) {
		this.hasBindedPhone = hasBindedPhone;
	}

	public String getNeedVerifyIdCard() {
		return needVerifyIdCard;
	}

	public void setNeedVerifyIdCard(String needVerifyIdCard) {
		this.needVerifyIdCard = needVerifyIdCard;
	}

	public String getForcedVerifyIdCard() {
		return forcedVerifyIdCard;
	}

	public void setForcedVerifyIdCard(String forcedVerifyIdCard) {
		this.forcedVerifyIdCard = forcedVerifyIdCard;
	}
}
