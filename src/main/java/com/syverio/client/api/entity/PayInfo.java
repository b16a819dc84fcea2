/*
 * Carries one payment order: the buyer's uid, the product with its unit price, quantity and
 * amounts, the game role with its server and zone, and the game's own order number, callback
 * address and pass-through data. It is filled either by parseJson from a JSON object or by the
 * setters, read back through the getters, and printed by toString. The four money and count fields
 * are int; every other field, the virtual currency balance included, is a String.
 */
package com.syverio.client.api.entity;

import com.syverio.client.api.utils.JSONUtils;

import org.json.JSONObject;

/**
 * 支付信息
 *
 */
public class PayInfo {

    /**
     * 用户唯一标识
     */
    private String uid;

    /**
     * 商品ID
     */
    private String productId;
    
    /**
     * 商品名称
     */
    private String productName;
    
    /**
     * 商品介绍
     */
    private String productDesc;
    
    /**
     * 商品货币单位
     */
    private String productUnit;
    
    /**
     * 商品单价
     */
    private int productUnitPrice;
    
    /**
     * 商品购买数量
     */
    private int productQuantity;
    
    /**
     * 订单总额
     */
    private int totalAmount;
    
    /**
     * 实际支付总额
     */
    private int payAmount;
    
    /**
     * 充值币种名
     */
    private String currencyName;
    
    /**
     * 角色ID
     */
    private String roleId;
    
    /**
     * 角色名
     */
    private String roleName;
    
    /**
     * 角色等级
     */
    private String roleLevel;
    
    /**
     * 角色vip等级
     */
    private String roleVipLevel;
    
    /**
     * 服ID
     */
    private String serverId;
    
    /**
     * 区ID
     */
    private String zoneId;
    
    /**
     * 帮派
     */
    private String partyName;
    
    /**
     * 虚拟币余额
     */
    private String virtualCurrencyBalance;
    
    /**
     * 透传参数(CP自定义)
     */
    private String customInfo;
    
    /**
     * CP订单号
     */
    private String gameTradeNo;
    
    /**
     * CP游戏回调地址
     */
    private String gameCallbackUrl;
    
    /**
     * CP游戏订单所要传递的参数
     */
    private String additionalParams;

    public String getAdditionalParams() {
        return additionalParams;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public String getGameCallbackUrl() {
        return gameCallbackUrl;
    }

    public String getGameTradeNo() {
        return gameTradeNo;
    }

    public String getPartyName() {
        return partyName;
    }

    /**
     * Returns payAmount as parsed or set; nothing in this class ties it to totalAmount, so code
     * that needs the amount actually paid must read this value and not getTotalAmount.
     */
    public int getPayAmount() {
        return payAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public int getProductUnitPrice() {
        return productUnitPrice;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * Returns totalAmount as given; it is never computed from productUnitPrice and
     * productQuantity, so with a unit price of 600 and a quantity of 2 it holds 1200 only if the
     * source sent 1200.
     */
    public int getTotalAmount() {
        return totalAmount;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The balance is kept as a String, unlike the int amounts, so any arithmetic on it needs
     * parsing by the caller.
     */
    public String getVirtualCurrencyBalance() {
        return virtualCurrencyBalance;
    }

    public String getZoneId() {
        return zoneId;
    }
    
    /**
     * Like every setter in this class, this stores the argument as given, with no null, length or
     * format check.
     */
    public void setAdditionalParams(String additionalParams) {
        this.additionalParams = additionalParams;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setGameCallbackUrl(String gameCallbackUrl) {
        this.gameCallbackUrl = gameCallbackUrl;
    }

    public void setGameTradeNo(String gameTradeNo) {
        this.gameTradeNo = gameTradeNo;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setProductUnitPrice(int productUnitPrice) {
        this.productUnitPrice = productUnitPrice;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Stores the value without comparing it to price times quantity or to payAmount; keeping those
     * consistent is left to whoever fills the object.
     */
    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVirtualCurrencyBalance(String virtualCurrencyBalance) {
        this.virtualCurrencyBalance = virtualCurrencyBalance;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Builds a new PayInfo from a JSON object, assigning all 22 fields from keys spelled exactly
     * like the field names; the four int fields go through JSONUtils.getInt and the other eighteen
     * through JSONUtils.getString. Because every field is assigned here, a field added to the
     * class stays unset by parsing until a line for it is added.
     */
    public static PayInfo parseJson(JSONObject json) {
        PayInfo pi = new PayInfo();
        pi.uid = JSONUtils.getString(json, "uid");
        pi.productId = JSONUtils.getString(json, "productId");
        pi.productName = JSONUtils.getString(json, "productName");
        pi.productDesc = JSONUtils.getString(json, "productDesc");
        pi.productUnit = JSONUtils.getString(json, "productUnit");
        // These four values are read as int, so amounts are whole numbers in whatever unit the
        // sender uses; no scaling to or from a decimal currency amount happens here.
        pi.productUnitPrice = JSONUtils.getInt(json, "productUnitPrice");
        pi.productQuantity = JSONUtils.getInt(json, "productQuantity");
        pi.totalAmount = JSONUtils.getInt(json, "totalAmount");
        pi.payAmount = JSONUtils.getInt(json, "payAmount");
        pi.currencyName = JSONUtils.getString(json, "currencyName");
        pi.roleId = JSONUtils.getString(json, "roleId");
        pi.roleName = JSONUtils.getString(json, "roleName");
        pi.roleLevel = JSONUtils.getString(json, "roleLevel");
        pi.roleVipLevel = JSONUtils.getString(json, "roleVipLevel");
        pi.serverId = JSONUtils.getString(json, "serverId");
        pi.zoneId = JSONUtils.getString(json, "zoneId");
        pi.partyName = JSONUtils.getString(json, "partyName");
        pi.virtualCurrencyBalance = JSONUtils.getString(json, "virtualCurrencyBalance");
        // customInfo, gameTradeNo, gameCallbackUrl and additionalParams are copied as opaque
        // strings; nothing in this class parses, splits or checks them.
        pi.customInfo = JSONUtils.getString(json, "customInfo");
        pi.gameTradeNo = JSONUtils.getString(json, "gameTradeNo");
        pi.gameCallbackUrl = JSONUtils.getString(json, "gameCallbackUrl");
        pi.additionalParams = JSONUtils.getString(json, "additionalParams");
        return pi;
    }

    @Override
    public String toString() {
        // Lists every field as name=value, joined by commas without spaces, in the same order
        // parseJson reads them; a null String field prints as the word null, and the int fields
        // print as decimal numbers.
        return "PayInfo [uid=" + uid + ",productId=" + productId + ",productName=" + productName + ",productDesc="
                + productDesc + ",productUnit=" + productUnit + ",productUnitPrice=" + productUnitPrice
                + ",productQuantity=" + productQuantity + ",totalAmount=" + totalAmount + ",payAmount=" + payAmount
                + ",currencyName=" + currencyName + ",roleId=" + roleId + ",roleName=" + roleName + ",roleLevel="
                + roleLevel + ",roleVipLevel=" + roleVipLevel + ",serverId=" + serverId + ",zoneId=" + zoneId
                + ",partyName=" + partyName + ",virtualCurrencyBalance=" + virtualCurrencyBalance + ",customInfo="
                + customInfo + ",gameTradeNo=" + gameTradeNo + ",gameCallbackUrl=" + gameCallbackUrl
                + ",additionalParams=" + additionalParams;
    }
    

}
