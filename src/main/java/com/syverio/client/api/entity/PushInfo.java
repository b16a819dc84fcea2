/*
 * Holds the settings of one push message: the push service type, an alias and its type, a device
 * token, a process setting, what to do after the app opens, and the message id. Unlike the other
 * entity classes it has no parseJson or toString, so it is filled only through its setters. Each
 * getter returns the field exactly as last set, and null until its setter runs.
 */
package com.syverio.client.api.entity;

/**
 * 
 * 推送
 *
 */
public class PushInfo {
    /*推送服务类型*/
    private String msgType;
    
    /*别名类型*/
    private String aliasType;
    
    /*别名*/
    private String alias;
    
    /*进程设置*/
    private String process;
    
    /**
     * 打开应用后续动作设置
     **/
    private String afterOpen;
    
    /*设备标示（DeviceToken）*/
    private String deviceToken;
    
    /*推送消息ID*/
    private String msgId;

    /**
     * 打开应用后续动作设置
     */
    public String getAfterOpen() {
        return afterOpen;
    }

    /**
     * 别名
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 别名类型
     */
    public String getAliasType() {
        return aliasType;
    }

    /**
     * 设备标示
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * 推送消息ID
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * 推送服务类型
     */
    public String getMsgType() {
        return msgType;
    }

    /**
     * 进程设置
     */
    public String getProcess() {
        return process;
    }

    /**
     * Setters store values as given with no check, so an empty string and null stay distinct here.
     */
    public void setAfterOpen(String afterOpen) {
        this.afterOpen = afterOpen;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setProcess(String process) {
        this.process = process;
    }

}
