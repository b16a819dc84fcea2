/*
 * Integer codes passed as listenerCode to SdkListener.callback; only LISTENER_LOGOUT is handled
 * there.
 */
package com.obdetix.sdk;

public class SdkCallbackType {
    public static final int LISTENER_CALLSDKACTIVITY = 0;
    public static final int LISTENER_UCBINDGUEST = 1;
    public static final int LISTENER_LOGOUT = 2;

}
