/*
 * Exposes the message features to Unity3D through one lazily created shared instance. Construction
 * loads a Unity adapter by reflection and wraps it in a MessageUnity3DCallBack, which setCallback
 * then registers with the MessageHandler singleton. The alias, tag and local notification calls
 * delegate to that singleton's activity handler when one exists. The tag calls take
 * comma-separated strings from the Unity side, turn them into arrays and also report them to the
 * singleton's monitor.
 */
package com.syverio.client.message.unity3d;

import com.syverio.client.api.unity3d.IUnity3DAdapter;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.message.api.MessageHandler;

import java.util.List;

public class MessageUnity3DWrapper {
    /**
     * Loaded by reflection in loadAdapter, and also quoted in the error logged when a message is
     * sent without an adapter.
     */
    public static final String UNITY3D_ADAPTER_CLASS = "com.syverio.client.api.unity3d.SYVERIOUnity3DAdapter";

    private static MessageUnity3DWrapper sInstance;

    private MessageUnity3DCallBack unity3dCallBack;
    /**
     * Stays null when reflective loading fails, and the callback then receives this same null.
     */
    private IUnity3DAdapter adapter;

    /**
     * loadAdapter must run before the callback is built, because the callback keeps the adapter
     * value it is given and never loads it again.
     */
    public MessageUnity3DWrapper() {
        loadAdapter();
        unity3dCallBack = new MessageUnity3DCallBack(adapter);
    }

    /**
     * The first null test skips the lock once the instance exists; the second test, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static MessageUnity3DWrapper getInstance() {
        if (sInstance == null) {
            synchronized (MessageUnity3DWrapper.class) {
                if (sInstance == null) {
                    sInstance = new MessageUnity3DWrapper();
                }
            }
        }
        return sInstance;
    }

    private void loadAdapter() {
        XGLog.i("load message adapter");
        try {
            // Needs a public no-argument constructor; any exception, such as a missing class or a
            // failed cast, is caught below and leaves adapter null.
            adapter = (IUnity3DAdapter) Class.forName(UNITY3D_ADAPTER_CLASS).newInstance();
        }catch (Exception e){
            XGLog.e("can not find class "+UNITY3D_ADAPTER_CLASS);
        }
        XGLog.i("load message adapter end, adapter is "+adapter);
    }

    public void startXGMsgPush(String jsonInfo) {
    }

    /**
     * 设置监听的回调用对象，给推送平台设置回调对象
     */
    public void setCallback() {
        XGLog.i("call message handler set callback");
        // Registers the callback built in the constructor, so that custom messages can reach Unity
        // through onReceiveCustomMessage.
        MessageHandler.getInstance().setCallback(this.unity3dCallBack);
    }

    /**
     * 创建一个通知给用户
     */
    public void addLocalNotification(int year, int month, int day, int hour, int minute,int second, int interval, int messageId, int notificationId) {
        // With no activity handler the request is dropped without any log.
        if (MessageHandler.getInstance().getActivityHandler() != null) {
            MessageHandler.getInstance().getActivityHandler().addLocalNotification(year, month, day, hour, minute, second,interval,messageId, notificationId);
        }
    }

    /**
     * 添加要绑定的AccountID和账户的类型
     */
    public boolean addAlias(String accountId, String accountType) {
        // Short-circuits to false when there is no activity handler; otherwise it returns the
        // handler's own result, as the two other alias methods below also do.
        return MessageHandler.getInstance().getActivityHandler() != null
                && MessageHandler.getInstance().getActivityHandler().addAlias(accountId, accountType);
    }

    /**
     * 添加要绑定的AccountID和账户的类型
     */
    public boolean addExclusiveAlias(String accountId, String accountType) {
        return MessageHandler.getInstance().getActivityHandler() != null
                && MessageHandler.getInstance().getActivityHandler().addExclusiveAlias(accountId, accountType);
    }

    /**
     * 删除手机中绑定的账户信息
     */
    public boolean removeAlias(String accountId, String accountType) {
        return MessageHandler.getInstance().getActivityHandler() != null
                && MessageHandler.getInstance().getActivityHandler().removeAlias(accountId, accountType);
    }

    /**
     * 添加tag列表，多个tag则用逗号区分
     */
    public void addTag(String tagList) {
        // For example "a,b,c" becomes ["a","b","c"]; String.split drops trailing empty parts, so
        // "a,b," gives ["a","b"].
        String[] tags = tagList.split(",");
        if (MessageHandler.getInstance().getActivityHandler() != null) {
            MessageHandler.getInstance().getActivityHandler().addTag(tags);
        }
        // The monitor is told about the tags whether or not an activity handler existed to apply
        // them.
        if (MessageHandler.getInstance().getMonitor() != null) {
            MessageHandler.getInstance().getMonitor().onAddTag(tags);
        }
    }

    /**
     * 删除tag列表，多个tag则用逗号区分
     */
    public void deleteTag(String tagList) {
        String[] tags = tagList.split(",");
        if (MessageHandler.getInstance().getActivityHandler() != null) {
            MessageHandler.getInstance().getActivityHandler().delTag(tags);
        }
        if (MessageHandler.getInstance().getMonitor() != null) {
            MessageHandler.getInstance().getMonitor().onDelTag(tags);
        }
    }

    /**
     * 更新标签，多个tag则用逗号区分
     */
    public void updateTag(String tagList) {
        String[] tags = tagList.split(",");
        if (MessageHandler.getInstance().getActivityHandler() != null) {
            MessageHandler.getInstance().getActivityHandler().updateTag(tags);
        }
        if (MessageHandler.getInstance().getMonitor() != null) {
            MessageHandler.getInstance().getMonitor().onUpdateTag(tags);
        }
    }

    /**
     * 查询tag列表，返回用逗号连接的字符串
     */
    public String listTag() {
        // A missing activity handler is treated the same as a null tag list.
        List<String> tags = MessageHandler.getInstance().getActivityHandler() != null
                ? MessageHandler.getInstance().getActivityHandler().listTag() : null;
        StringBuffer buffer = new StringBuffer();
        if (tags != null && tags.size() != 0) {
            for (int i = 0; i < tags.size(); i++) {
                // A comma follows every tag but the last, so ["a","b"] yields "a,b".
                buffer.append(i == tags.size() - 1 ? tags.get(i) : tags.get(i) + ",");
            }
        }
        if (MessageHandler.getInstance().getMonitor() != null) {
            // The monitor receives an empty array when the list is null, while the method returns
            // an empty string for both a null and an empty list.
            MessageHandler.getInstance().getMonitor().onListTag(tags != null ? tags.toArray(new String[0]) : new String[0]);
        }
        return buffer.toString();
    }

}
