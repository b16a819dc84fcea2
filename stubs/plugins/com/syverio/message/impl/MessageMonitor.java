// Stand-in for the maker's MessageMonitor plug-in, which can't be had (see README, Stand-ins).
package com.syverio.message.impl;

import com.syverio.client.api.utils.XGLog;
import com.syverio.client.message.api.MessageConstants;
import com.syverio.client.message.callback.IMessageMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 替身(stand-in): 西瓜推送插件的 com.syverio.message.impl.MessageMonitor (厂商的独立产品, 无法获得).
 * 推送状态的监控: 记下收到的每个事件(events)并写日志.
 */
public class MessageMonitor implements IMessageMonitor {
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private void record(String event) {
        events.add(event);
        XGLog.d("[push monitor] " + event);
    }

    @Override public void onStartMsgPush(String uid, String token) { record("start " + uid + " " + token); }
    @Override public void onReceiveMessage(MessageConstants.MessageType messageType) { record("receive " + messageType); }
    @Override public void onDismissMessage(MessageConstants.MessageType messageType) { record("dismiss " + messageType); }
    @Override public void onOpenMessage(MessageConstants.MessageType messageType, MessageConstants.MessageOpenType openType) {
        record("open " + messageType + " " + openType);
    }
    @Override public void onAddTag(String[] tags) { record("addTag " + Arrays.toString(tags)); }
    @Override public void onUpdateTag(String[] tags) { record("updateTag " + Arrays.toString(tags)); }
    @Override public void onDelTag(String[] tags) { record("delTag " + Arrays.toString(tags)); }
    @Override public void onListTag(String[] tags) { record("listTag " + Arrays.toString(tags)); }
}
