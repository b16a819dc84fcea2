package com.obdetix.sdk.module.bean;

public class RegisterBean {
	private String account;
	private String passportId;
	private String phone;
	private String email;
	private String password;
	private String verifCode;
	private String countryCode;
	private boolean protocol;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getVerifCode() {
		return verifCode;
	}

	public void setVerifCode(String verifCode) {
		this.verifCode = verifCode;
	}

	public String getCountryCode() {
		return countryCode;
	}


	public void setProtocol(boolean protocol) {
		this.protocol = protocol;
	}

}
