package com.obdetix.sdk.module.bean;

public class PhoneBindingBean {
	private String passportId;
	private String phone;
	private String captcha;
	private String token;
	private String countryCode;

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

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getCountryCode() {
		return countryCode;
	}

}
