/*
 * Carries one share request: who shares (uid and role id), the channel, a link with its title,
 * caption and content, a picture given as a web address or as a local file path, and pass-through
 * remarks. It is filled by parseJson or by the setters, and toString prints every field.
 */
package com.syverio.client.api.entity;

import com.syverio.client.api.utils.JSONUtils;

import org.json.JSONObject;

/**
 * 分享信息
 * 
 *
 */
public class ShareInfo {
    /**
     * 用户唯一标识
     */
    private String uid;
    
    /**
     * 角色ID
     */
    private String roleId;
    
    /**
     * 分享通道
     */
    private String shareChannel;
    
    /**
     * 分享链接地址
     */
    private String shareLinkUrl;
    
    /**
     * 链接标题
     */
    private String shareTitle;
    
    /**
     * 链接说明文字
     */
    private String shareCaption;
    
    /**
     * 分享内容
     */
    private String shareContent;
    
    /**
     * 图片分享地址(网络图片路径)
     */
    private String sharePictureUrl;
    
    /**
     * 图片分享路径(本地图片路径)
     */
    private String sharePicturePath; 
    
    /**
     * 备注信息(透传)
     */
    private String ext;

    public String getExt() {
        return ext;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getShareCaption() {
        return shareCaption;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    /**
     * The local path and the web address are separate fields; nothing here chooses between them or
     * requires one, so both, either or neither may be set.
     */
    public String getSharePicturePath() {
        return sharePicturePath;
    }

    public String getSharePictureUrl() {
        return sharePictureUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Setters store values unchecked, so a ShareInfo built this way may hold any mix of set and
     * null fields.
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setShareCaption(String shareCaption) {
        this.shareCaption = shareCaption;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public void setSharePicturePath(String sharePicturePath) {
        this.sharePicturePath = sharePicturePath;
    }

    public void setSharePictureUrl(String sharePictureUrl) {
        this.sharePictureUrl = sharePictureUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    
    /**
     * Creates a new ShareInfo and copies all ten fields from keys named exactly like the fields,
     * each through JSONUtils.getString, with no conversion or check. sharePictureUrl and
     * sharePicturePath are read independently of each other, so a JSON object carrying both yields
     * an object holding both.
     */
    public static ShareInfo parseJson(JSONObject json) {
        ShareInfo si = new ShareInfo();
        si.uid = JSONUtils.getString(json, "uid");
        si.roleId = JSONUtils.getString(json, "roleId");
        si.shareChannel = JSONUtils.getString(json, "shareChannel");
        si.shareLinkUrl = JSONUtils.getString(json, "shareLinkUrl");
        si.shareTitle = JSONUtils.getString(json, "shareTitle");
        si.shareCaption = JSONUtils.getString(json, "shareCaption");
        si.shareContent = JSONUtils.getString(json, "shareContent");
        si.sharePictureUrl = JSONUtils.getString(json, "sharePictureUrl");
        si.sharePicturePath = JSONUtils.getString(json, "sharePicturePath");
        si.ext = JSONUtils.getString(json, "ext");
        return si;
    }

    @Override
    public String toString() {
        // Prints every field as name=value, separated by a comma and a space and closed by a
        // bracket; null fields appear as the word null.
        return "ShareInfo [uid=" + uid + ", roleId=" + roleId + ", shareChannel=" + shareChannel + ", shareLinkUrl="
                + shareLinkUrl + ", shareTitle=" + shareTitle + ", shareCaption=" + shareCaption + ", shareContent="
                + shareContent + ", sharePictureUrl=" + sharePictureUrl + ", sharePicturePath=" + sharePicturePath
                + ", ext=" + ext + "]";
    }
    
    
}
