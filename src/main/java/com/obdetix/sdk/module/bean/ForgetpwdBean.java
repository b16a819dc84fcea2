package com.obdetix.sdk.module.bean;

public class ForgetpwdBean {
	private String passportId;
	private String passportDisplay;
	private String phoneNumber;
	private String email;
	private String pwd;
	private String verifCode;

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getPassportDisplay() {
		return passportDisplay;
	}

	public void setPassportDisplay(String passportDisplay) {
		this.passportDisplay = passportDisplay;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getVerifCode() {
		return verifCode;
	}

	public void setVerifCode(String verifCode) {
		this.verifCode = verifCode;
	}

}
