/*
 * Declares a single call method with the same parameters and Bundle result as IDispatcher.invoke.
 */
package com.obdetix.sdk.interf;

import android.app.Activity;
import android.os.Bundle;

public interface ICall {
	public Bundle call(Commands command, Bundle data, Activity ctx, KSCallbackListener<?> listener);
	
}
