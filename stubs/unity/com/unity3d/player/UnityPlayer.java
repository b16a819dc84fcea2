/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayer (Unity's classes.jar, not on Maven Central):
 * only the members the SDK calls. UnitySendMessage records each message instead of handing it to the
 * Unity engine; a test or run reads them from SENT.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** each message sent: {gameObject, methodName, message} */
    public static final List<String[]> SENT = Collections.synchronizedList(new ArrayList<String[]>());

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        SENT.add(new String[] {gameObject, methodName, message});
    }
}
