package com.obdetix.params;

/**
 * 当前打开的窗口编号
 */
public class PopupParams {
	private static int currentWindow = 0;

	public static int getCurrentWindow() {
		return currentWindow;
	}

	public static void setCurrentWindow(int window) {
		currentWindow = window;
	}
}
