/*
 * Provides the fixed mapping from SDK commands to the plugin jar and entry class that handle them;
 * here all eight commands point to kingsoftpasssdk.jar and com.obdetix.CoreDispatcher. DexLoader
 * calls getCmd2DispatcherMapping and uses entryjar to find the loaded dispatcher for each command.
 */
package com.obdetix.sdk;

import com.obdetix.sdk.interf.Commands;

import java.util.HashMap;

public class JarEntryParser {
	private static final String CLASS_NAME = JarEntryParser.class.getSimpleName();
	/**
	 * Static, so every parser instance fills and returns this same map object; repeat calls only
	 * overwrite the same keys with equal data.
	 */
	private static HashMap<Commands, DispatcherPath> cmd2DispatcherMap = new HashMap<Commands, DispatcherPath>();
	private int minSpace = 2;// jar包至少释放两M空间

	public static final int FROM_ASSETS = 1;
	public static final int FROM_DATA = 2;

	public static final String COREDISPATCHER_CLASSNAME = "com.obdetix.CoreDispatcher";
	public static final String KINGSOFTPASS_JARNAME = "kingsoftpasssdk.jar";

	public int getMinRequireSpace() {
		return minSpace;
	}

	// 返回 key=命令， value=JarName,JarClass
	public HashMap<Commands, DispatcherPath> getCmd2DispatcherMapping() {
		// One DispatcherPath object is shared by all eight keys.
		DispatcherPath pathInfo = new DispatcherPath(KINGSOFTPASS_JARNAME, COREDISPATCHER_CLASSNAME);
		cmd2DispatcherMap.put(Commands.InitSdk, pathInfo);
		cmd2DispatcherMap.put(Commands.Login, pathInfo);
		cmd2DispatcherMap.put(Commands.Logout, pathInfo);
		cmd2DispatcherMap.put(Commands.EnterUserCenter, pathInfo);
		cmd2DispatcherMap.put(Commands.Pay, pathInfo);
		cmd2DispatcherMap.put(Commands.Share, pathInfo);
		cmd2DispatcherMap.put(Commands.Advert, pathInfo);
		cmd2DispatcherMap.put(Commands.UploadGameInfo, pathInfo);
		return cmd2DispatcherMap;
	}

	private String ve;

	public String getVE() {
		return ve;
	}

	/**
	 * Inner, non-static class, so each instance holds a reference to the parser that created it.
	 */
	public class DispatcherPath {
		public DispatcherPath(String entryjar, String entryClass) {
			this.entryjar = entryjar;
			this.entryClass = entryClass;

		}
		public String entryjar;
		public String entryClass;
	}

}
