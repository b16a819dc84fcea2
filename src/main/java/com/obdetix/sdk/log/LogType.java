/*
 * Four log severity levels, declared as plain enum constants without extra data.
 */
package com.obdetix.sdk.log;

public enum LogType {

	ERROR,
	WARN,
	DEBUG,
	INFO,
		
}
