/*
 * Describes one game role: the owning uid, the role's id, type, level, VIP level, name, gender,
 * figure and balance, the server and zone it belongs to with their names, its party, two milestone
 * values and pass-through remarks. parseJson fills the fields from a JSON object and turns the
 * creation time, sent as a string of seconds, into a Date. Every other field stays a String.
 * Setters and getters give field-level access, and toString prints every field.
 */
package com.syverio.client.api.entity;

import android.text.TextUtils;

import com.syverio.client.api.utils.JSONUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * 角色信息
 * 
 *
 */
public class RoleInfo {
    /**
     * 用户唯一标识
     */
    private String uid = null;
    
    /**
     * 角色ID
     */
    private String roleId = null;

    /**
     * 游戏角色类型
     */
    private String roleType = null;

    /**
     * 角色创建时间（json中为秒级时间戳）
     */
    private Date roleCreateTime = null;
    
    /**
     * 角色等级
     */
    private String roleLevel = null;
    
    /**
     * 角色vip等级
     */
    private String roleVipLevel = null;
    
    /**
     * 服ID
     */
    private String serverId = null;
    
    /**
     * 区ID
     */
    private String zoneId = null;
    
    /**
     * 角色名
     */
    private String roleName = null;
    
    /**
     * 服名
     */
    private String serverName = null;
    
    /**
     * 区名
     */
    private String zoneName = null;
    
    /**
     * 帮派
     */
    private String partyName = null;
    
    /**
     * 游戏角色性别
     */
    private String gender = null;
    
    /**
     * 虚拟币余额
     */
    private String balance = null;
    
    /**
     * 用户游戏角色里程碑
     */
    private String ageInGame = null;
    
    /**
     * 用户游戏账号里程碑
     */
    private String accountAgeInGame = null;
    
    /**
     * 角色形象
     */
    private String roleFigure = null;
    
    /**
     * 备注信息（透传）
     */
    private String ext = null;
    
    public String getAccountAgeInGame() {
        return accountAgeInGame;
    }

    public String getAgeInGame() {
        return ageInGame;
    }

    public String getBalance() {
        return balance;
    }

    public String getExt() {
        return ext;
    }

    public String getGender() {
        return gender;
    }

    public String getPartyName() {
        return partyName;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it through the returned reference
     * changes this RoleInfo too; null when no creation time was set or parsed.
     */
    public Date getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleFigure() {
        return roleFigure;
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

    public String getRoleType() {
        return roleType;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUid() {
        return uid;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setAccountAgeInGame(String accountAgeInGame) {
        this.accountAgeInGame = accountAgeInGame;
    }

    public void setAgeInGame(String ageInGame) {
        this.ageInGame = ageInGame;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /**
     * Stores the given Date reference as is; the milliseconds it holds are what getRoleCreateTime
     * and toString later show.
     */
    public void setRoleCreateTime(Date roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleFigure(String roleFigure) {
        this.roleFigure = roleFigure;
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

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
    
    /**
     * Reads each field from the key with the same name; only roleCreateTime is converted, and
     * every other value is kept as the string JSONUtils.getString returns.
     */
    public static RoleInfo parseJson(JSONObject json) {
        RoleInfo ri = new RoleInfo();
        ri.uid = JSONUtils.getString(json, "uid");
        ri.roleId = JSONUtils.getString(json, "roleId");
        ri.roleType = JSONUtils.getString(json, "roleType");
        // The creation time is read as a string so that an empty value can be caught before any
        // number parsing.
        String timestamp = JSONUtils.getString(json, "roleCreateTime");
        // TextUtils.isEmpty is true for null and for a zero-length string; in both cases
        // roleCreateTime keeps its initial null instead of becoming a Date at time zero.
        if(!TextUtils.isEmpty(timestamp)){
            // Converts seconds to the milliseconds Date expects: "1600000000" becomes
            // 1600000000000 ms, computed in long so it does not overflow. Long.valueOf throws
            // NumberFormatException for text that is not a plain integer, such as "1.6e9" or "
            // 16", and that exception ends parseJson without a RoleInfo.
            ri.roleCreateTime = new Date(Long.valueOf(timestamp) * 1000);
        }
        ri.roleLevel = JSONUtils.getString(json, "roleLevel");
        ri.roleVipLevel = JSONUtils.getString(json, "roleVipLevel");
        ri.serverId = JSONUtils.getString(json, "serverId");
        ri.zoneId = JSONUtils.getString(json, "zoneId");
        ri.roleName = JSONUtils.getString(json, "roleName");
        ri.serverName = JSONUtils.getString(json, "serverName");
        ri.zoneName = JSONUtils.getString(json, "zoneName");
        ri.partyName = JSONUtils.getString(json, "partyName");
        ri.gender = JSONUtils.getString(json, "gender");
        ri.balance = JSONUtils.getString(json, "balance");
        ri.ageInGame = JSONUtils.getString(json, "ageInGame");
        ri.accountAgeInGame = JSONUtils.getString(json, "accountAgeInGame");
        ri.roleFigure = JSONUtils.getString(json, "roleFigure");
        ri.ext = JSONUtils.getString(json, "ext");
        return ri;
    }

    @Override
    public String toString() {
        // Prints roleCreateTime through Date.toString, so it appears as a date in the device's
        // default time zone, not as the seconds value that came in the JSON.
        return "RoleInfo [uid=" + uid + ", roleId=" + roleId + ", roleType=" + roleType + ", roleCreateTime="
                + roleCreateTime + ", roleLevel=" + roleLevel + ", roleVipLevel=" + roleVipLevel + ", serverId="
                + serverId + ", zoneId=" + zoneId + ", roleName=" + roleName + ", serverName=" + serverName
                + ", zoneName=" + zoneName + ", partyName=" + partyName + ", gender=" + gender + ", balance=" + balance
                + ", ageInGame=" + ageInGame + ", accountAgeInGame=" + accountAgeInGame + ", roleFigure=" + roleFigure
                + ", ext=" + ext + "]";
    }
}
