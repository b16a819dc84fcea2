// Stand-in for the maker's MessageApplicationHandler plug-in, which can't be had (see README, Stand-ins).
package com.syverio.message.impl;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.entity.PushInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.message.api.MessageConstants.MessageType;
import com.syverio.client.message.api.MessageHandler;
import com.syverio.client.message.callback.IMessageMonitor;
import com.syverio.client.message.api.IMessageApplicationHandler;
import com.syverio.client.message.unity3d.IMessageReceiveListener;

/**
 * 替身(stand-in): 西瓜推送插件的 com.syverio.message.impl.MessageApplicationHandler (厂商的独立产品, 无法获得).
 * 推送服务经广播把消息送进应用: action ACTION_RECEIVE, extra "type"(notification/custom/action), "custom", "action", "msgId".
 * 收到后报给 MessageMonitor 和数据统计(MessageHandler.onPushMessage), 再经 SYVERIO 交给游戏的 MessageCallBack.
 */
public class MessageApplicationHandler implements IMessageApplicationHandler {
    public static final String ACTION_RECEIVE = "com.syverio.message.impl.RECEIVE";

    private IMessageReceiveListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            String custom = intent.getStringExtra("custom");
            MessageType messageType = "notification".equals(type) ? MessageType.NOTIFICATION : MessageType.CUSTOM;
            XGLog.i("[push] receive " + type + ": " + custom);
            IMessageMonitor monitor = MessageHandler.getInstance().getMonitor();
            if (monitor != null) {
                monitor.onReceiveMessage(messageType);
            }
            PushInfo pushInfo = new PushInfo();
            pushInfo.setMsgId(intent.getStringExtra("msgId"));
            pushInfo.setMsgType(messageType.name());
            pushInfo.setDeviceToken(MessageHandler.getInstance().getDeviceToken());
            MessageHandler.getInstance().onPushMessage(pushInfo);
            if ("notification".equals(type)) {
                SYVERIO.getInstance().dealWithNotificationMessage(custom);
            } else if ("action".equals(type)) {
                SYVERIO.getInstance().dealWithCustomActions(intent.getStringExtra("action"), custom);
            } else {
                SYVERIO.getInstance().dealWithCustomMessage(custom);
                if (listener != null) {
                    listener.onReceiveCustomMessage(custom);
                }
            }
        }
    };

    @Override
    public void configApplication(Application application) {
        IntentFilter filter = new IntentFilter(ACTION_RECEIVE);
        if (Build.VERSION.SDK_INT >= 33) {
            application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void setMessageListener(IMessageReceiveListener messagePushListener) {
        listener = messagePushListener;
    }
}
