/*
 * System event that describes an APK to load. It carries the APK file path, a directory for
 * optimized dex output and a BaseDexClassLoader, each stored as given and returned by a plain
 * getter, with no checks on any of them.
 */
package com.syverio.client.inner.event.type.system;

import android.content.Context;

import dalvik.system.BaseDexClassLoader;

public class XGApkLoaderEvent extends XGSystemEvent {

	BaseDexClassLoader dexClassLoader;
	
	String apkFilePath;
	
	String optimizedDexOutputDirPath;

	public XGApkLoaderEvent(String apkFilePath, String optimizedDexOutputDirPath , BaseDexClassLoader defaultDexClassLoader , Context context) {
		super(context);
		// The loader passed in as the default is the one getBaseDexClassLoader later returns.
		this.dexClassLoader = defaultDexClassLoader;
		this.apkFilePath = apkFilePath;
		this.optimizedDexOutputDirPath = optimizedDexOutputDirPath;
	}
	
	public String getApkFilePath() {
		return apkFilePath;
	}

	public BaseDexClassLoader getBaseDexClassLoader() {
		return dexClassLoader;
	}

	public String getOptimizedDexOutputDirPath() {
		return optimizedDexOutputDirPath;
	}

}
