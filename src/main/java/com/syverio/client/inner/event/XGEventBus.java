package com.syverio.client.inner.event;

import android.os.Looper;

import com.syverio.client.api.utils.XGLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 西瓜SDK内部事件总线: 对象register后, 它的@Subscribe方法(一个参数, 参数类型即事件类型, 含子类事件)
 * 按priority从高到低、在threadMode指定的线程收到post的事件
 */
public class XGEventBus {
    private static final String MI_STATISTIC_AGENT_CLASS = "com.syverio.client.data.XGMiStatisticAgent";
    private static volatile XGEventBus DEFAULT_INSTANCE;

    final ExecutorService defaultExecutorService = Executors.newCachedThreadPool();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();
    private final HandlerPoster mainPoster = new HandlerPoster(this, Looper.getMainLooper(), 10);
    private final BackgroundPoster backgroundPoster = new BackgroundPoster(this);

    private XGEventBus() {
    }

    public static XGEventBus instance() {
        if (DEFAULT_INSTANCE == null) {
            synchronized (XGEventBus.class) {
                if (DEFAULT_INSTANCE == null) {
                    DEFAULT_INSTANCE = new XGEventBus();
                }
            }
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * 注册订阅者的全部@Subscribe方法; 同一对象只注册一次
     */
    public synchronized void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return;
            }
        }
        for (Method method : subscriber.getClass().getMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            if (method.getParameterTypes().length != 1) {
                XGLog.e("@Subscribe method " + method + " must have exactly one parameter");
                continue;
            }
            Subscription subscription = new Subscription(subscriber, method, subscribe);
            int i = 0;
            while (i < subscriptions.size() && subscriptions.get(i).priority >= subscription.priority) {
                i++;
            }
            subscriptions.add(i, subscription);
        }
    }

    /**
     * 注册SDK默认的事件监听
     */
    public void registerDefaultXGEvent() {
        register(new XGDefaultEventListener());
        register(AutoScan.instance());
    }

    /**
     * 包内有统计插件时注册它
     */
    public void registerXGMiStatisticAgent() {
        try {
            register(Class.forName(MI_STATISTIC_AGENT_CLASS).newInstance());
        } catch (ClassNotFoundException e) {
            XGLog.i("can not find class " + MI_STATISTIC_AGENT_CLASS);
        } catch (Exception e) {
            XGLog.e("can not create instance for class " + MI_STATISTIC_AGENT_CLASS, e);
        }
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        List<Subscription> matched = new ArrayList<Subscription>();
        for (Subscription s : subscriptions) {
            if (s.eventType.isInstance(event)) {
                matched.add(s);
            }
        }
        for (Subscription s : matched) {
            switch (s.threadMode) {
                case MAIN:
                    if (isMainThread) {
                        invokeSubscriber(s, event);
                    } else {
                        mainPoster.enqueue(s, event);
                    }
                    break;
                case BACKGROUND:
                    if (isMainThread) {
                        backgroundPoster.enqueue(s, event);
                    } else {
                        invokeSubscriber(s, event);
                    }
                    break;
                default:
                    invokeSubscriber(s, event);
                    break;
            }
        }
    }

    void invokeSubscriber(Subscription subscription, Object event) {
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            XGLog.e("subscriber " + subscription.method + " threw on " + event, e.getCause());
        } catch (IllegalAccessException e) {
            XGLog.e("can not invoke subscriber " + subscription.method, e);
        }
    }
}
