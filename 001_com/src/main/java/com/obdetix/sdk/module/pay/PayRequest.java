package com.obdetix.sdk.module.pay;

import java.io.Serializable;

/**
 * 游戏的一次支付请求(商品、区服、角色)与下单后得到的订单号
 */
public class PayRequest implements Serializable {
	private static PayRequest payRequest = null;

	private String passportId;
	private String channelId;
	private String productId;
	private String productName;
	private String productDec;
	private int price;
	private int amount;
	private String priceTitle;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String ext;
	private String orderId;
	private String tradeNo;

	public static PayRequest getPayRequest() {
		return payRequest;
	}

	public static void setPayRequest(PayRequest request) {
		payRequest = request;
	}

	/** 下单所需：商品id、名称、价格与数量 */
	public boolean check() {
		return productId != null && productId.length() > 0 && productName != null && productName.length() > 0
				&& price > 0 && amount > 0;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDec() {
		return productDec;
	}

	public void setProductDec(String productDec) {
		this.productDec = productDec;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getPriceTitle() {
		return priceTitle;
	}

	public void setPriceTitle(String priceTitle) {
		this.priceTitle = priceTitle;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
}
