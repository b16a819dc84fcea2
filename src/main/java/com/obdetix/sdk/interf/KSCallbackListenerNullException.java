/*
 * Checked exception thrown by initSDK when its listener or activity argument is null. The four
 * constructors only forward the message and cause to Exception.
 */
package com.obdetix.sdk.interf;

/**
 * Exception about KSCallbackListener is null
 * 
 */
public class KSCallbackListenerNullException extends Exception {
	/**
	 * A fixed serialVersionUID keeps the serialized form stable across builds.
	 */
	private static final long serialVersionUID = 2730064570783636270L;
	
    public KSCallbackListenerNullException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public KSCallbackListenerNullException(String detailMessage) {
        super(detailMessage);
    }

    public KSCallbackListenerNullException(Throwable throwable) {
        super(throwable);
    }

    public KSCallbackListenerNullException() {
    }
}
