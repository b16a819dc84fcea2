/*
 * Declares one call that opens feedback for a role, server and extra string.
 */
package com.syverio.client.inner;

import android.app.Activity;

public interface XGFeedback {
    public void showTakoFeedback(Activity activity, String roleId, String roleName, String roleLevel, String serverId, String extra);
}
