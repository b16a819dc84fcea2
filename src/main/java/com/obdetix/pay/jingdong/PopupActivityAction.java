package com.obdetix.pay.jingdong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * <p/>
 * popup activity action
 */
public abstract class PopupActivityAction {

    /**
     * action entery
     *
     * @param mBundle
     */
    public abstract void call(Activity activity, Bundle mBundle);

    /**
     * activity result callback
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {

    }

}
