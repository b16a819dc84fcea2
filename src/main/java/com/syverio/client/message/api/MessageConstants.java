/*
 * Groups three enums of message constants; the private constructor stops the holder from being
 * instantiated.
 */
package com.syverio.client.message.api;

public class MessageConstants {

	private MessageConstants() {
	}

	public enum MessageOpenType {
		app, url, activity, custom
	}
	
	public enum MessageProcess {
		receive, open, ignore
	}
	
	public enum MessageType {
		NOTIFICATION ,CUSTOM
	}
}
