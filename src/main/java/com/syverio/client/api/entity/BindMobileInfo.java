/*
 * Holds the data of one phone-binding request: the mobile number, the user id, and the server,
 * zone, role id and role name of the game role it concerns. An instance is built either by
 * parseJson from a JSON object or field by field through the setters. The getters return the
 * stored strings unchanged.
 */
package com.syverio.client.api.entity;

import com.syverio.client.api.utils.JSONUtils;

import org.json.JSONObject;

/**
 * 
 * 绑定手机
 * 
 */
public class BindMobileInfo {
    private String mobile;
    private String uid;

    private String serverId;
    private String zoneId;
    private String roleId;
    private String roleName;

    /**
     * 解析 json，字段: mobile, uid, serverId, zoneId, roleId, roleName
     */
    public static BindMobileInfo parseJson(JSONObject json) {
        // Each field is read through JSONUtils.getString under a key spelled like the field name,
        // so renaming a field here leaves its JSON key unchanged, and a key renamed by the sender
        // must be renamed here by hand.
        BindMobileInfo bm = new BindMobileInfo();
        bm.mobile = JSONUtils.getString(json, "mobile");
        bm.uid = JSONUtils.getString(json, "uid");
        bm.serverId = JSONUtils.getString(json, "serverId");
        bm.zoneId = JSONUtils.getString(json, "zoneId");
        bm.roleId = JSONUtils.getString(json, "roleId");
        bm.roleName = JSONUtils.getString(json, "roleName");
        return bm;
    }
    
    /**
     * 手机
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 角色ID
     */
    public String getRoleId() {
        return roleId;
    }

    /**
     * 角色名字
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * 服务器ID
     */
    public String getServerId() {
        return serverId;
    }

    /**
     * 用户ID
     */
    public String getUid() {
        return uid;
    }

    /**
     * 区ID
     */
    public String getZoneId() {
        return zoneId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

}
