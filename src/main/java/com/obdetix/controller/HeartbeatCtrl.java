/*
 * Sends a heartbeat report on a repeating timer, but only while the app is in the foreground and
 * the screen is unlocked. start cancels any running timer before it schedules a new one, and stop
 * cancels the current one; the interval is shared static state that is read only when start runs.
 */
package com.obdetix.controller;

import com.obdetix.api.HttpMethod;
import com.obdetix.log.KLog;
import com.obdetix.params.HttpParams;
import com.obdetix.utils.AndroidUtil;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatCtrl {
	/**
	 * 默认心跳间隔(单位：秒)
	 */
	public static final int HEART_BEAT_INTERVAL = 60;
    private static final String CLASS_NAME = "HeartBeatCtrl";
	/**
	 * Seconds between heartbeats. A change applies at the next start call, and zero or a negative
	 * value turns sending off.
	 */
	private static int _heartbeatInterval = HEART_BEAT_INTERVAL;
	private static Timer _heartbeatTimer = null;

    public static void setHeartbeatInterval(int interval) {
		_heartbeatInterval = interval;
	}

	public static synchronized void start() {
		stop();
		if (_heartbeatInterval > 0) {
			KLog.debug(CLASS_NAME, "heartbeatTask", "触发心跳机制");
			_heartbeatTimer = new Timer();
			// The first report runs at once (delay 0) and then repeats each period; for example,
			// 60 gives 60 * 1000 = 60000 ms.
			_heartbeatTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					try {
						if (AndroidUtil.isForegroundRunning() && !AndroidUtil.isScreenLocked()) {
							HttpMethod.logstat(HttpParams.heartbeatReport());
                        } else {
                            KLog.debug(CLASS_NAME, "heartbeatTask", "后台运行时或锁屏中，不向服务器发送心跳");
						}
					} catch (NullPointerException e) {
						// A NullPointerException in the check or the report cancels the timer
						// until start is called again.
						stop();
					}
				}
			}, 0, _heartbeatInterval * 1000);
		} else {
            KLog.debug(CLASS_NAME, "Start", String.format("无效的心跳间隔，不向服务器发送心跳，heartbeatInterval=<%ds>", _heartbeatInterval));
		}
	}

	public static void stop() {
		if (_heartbeatTimer != null) {
			_heartbeatTimer.cancel();
			_heartbeatTimer = null;
            KLog.debug(CLASS_NAME, "Stop", "心跳停止");
		}
	}
}
