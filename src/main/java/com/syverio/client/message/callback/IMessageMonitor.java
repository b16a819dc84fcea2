package com.syverio.client.message.callback;

import com.syverio.client.message.api.MessageConstants;

/**
 * 推送消息状态的监控回调接口
 */
public interface IMessageMonitor {

    /**
     * 开始消息推送
     */
    void onStartMsgPush(String uid, String token);

    /**
     * 已经收到推送消息
     */
    void onReceiveMessage(MessageConstants.MessageType messageType);

    /**
     * 消息显示之后，消失了
     */
    void onDismissMessage(MessageConstants.MessageType messageType);

    /**
     * 监听消息被打开
     */
    void onOpenMessage(MessageConstants.MessageType messageType, MessageConstants.MessageOpenType messageOpenPolicyType);

    /**
     * 监听添加标签
     */
    void onAddTag(String[] tags);

    /**
     * 监听更新标签
     */
    void onUpdateTag(String[] tags);

    /**
     * 监听删除标签
     */
    void onDelTag(String[] tags);

    /**
     * 监听拉取所有标签
     */
    void onListTag(String[] tags);
}
