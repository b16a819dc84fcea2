package com.obdetix.sdk.config;

/**
 * Checked exception, so any method declaring it forces its callers to catch or declare it, as
 * initSDK does.
 */
public class KSCallbackListenerNullException extends Exception{

	/**
	 * A fixed value keeps serialized instances readable across builds as long as the fields are
	 * compatible.
	 */
	private static final long serialVersionUID = 2730064570783636270L;

	/**
     * Constructs a new {@code Exception} that includes the current stack trace.
     */
    public KSCallbackListenerNullException() {
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public KSCallbackListenerNullException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace, the
     * specified detail message and the specified cause.
     *
     * @param detailMessage
     *            the detail message for this exception.
     * @param throwable
     *            the cause of this exception.
     */
    public KSCallbackListenerNullException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified cause.
     *
     * @param throwable
     *            the cause of this exception.
     */
    public KSCallbackListenerNullException(Throwable throwable) {
        super(throwable);
    }

}
