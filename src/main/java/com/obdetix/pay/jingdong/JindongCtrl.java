package com.obdetix.pay.jingdong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;

public class JindongCtrl extends Dispatcher {

    PopupActivityAction action = null;

    /**
     * @see com.obdetix.ui.Dispatcher#call(android.app.Activity,
     * android.os.Bundle)
     */
    @Override
    public void call(Activity activity, Bundle mBundle) {
        if (action == null  && !JDSharedPreference.getValue(activity, false)) {
            action = IAPPopupActivityAction.getInstance();
            action.call(activity,mBundle);
            JDSharedPreference.commit(activity, true);
        }
    }

    @Override
    public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {
    }

    /**
     * @see com.obdetix.ui.Dispatcher#onActivityResult(android.app.Activity,
     * int, int, android.content.Intent)
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {
        if (action == null ) {
            action = IAPPopupActivityAction.getInstance();
        }
        action.onActivityResult(activity, requestCode, resultCode, data);

        JDSharedPreference.commit(activity, false);
        if (activity != null) {
            activity.finish();
        }
    }

}
