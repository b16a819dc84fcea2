/*
 * Confirms a quick login through QuickLoignConfirmModel and reports the result to the view. On
 * success, the exp id is read from the KingSoftAccountData singleton and sent with the model's
 * data string. Failures pass through unchanged.
 */
package com.obdetix.sdk.module.presenter;

import android.app.Activity;

import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.model.IDataResult;
import com.obdetix.sdk.module.model.IQuickLoginConfirmModel;
import com.obdetix.sdk.module.model.QuickLoignConfirmModel;
import com.obdetix.sdk.module.view.IQuickLoginConfirmView;

public class QuickLoginConfirmPresenter {
    private IQuickLoginConfirmView mQuickLoginConfirmView;
    private IQuickLoginConfirmModel mQuickLoginConfirmModel;
    public QuickLoginConfirmPresenter(IQuickLoginConfirmView quickLoginConfirmView){
        this.mQuickLoginConfirmView = quickLoginConfirmView;
        mQuickLoginConfirmModel = new QuickLoignConfirmModel();
    }

    public void doQucikLogin(Activity activity){
        mQuickLoginConfirmModel.quickLogin(activity, new IDataResult() {
            @Override
            public void onSuccess(int code, String data) {
                // The id is read when the callback fires, not when doQucikLogin is called.
                String expId = KingSoftAccountData.getInstance().getExpId();
                mQuickLoginConfirmView.onSuccess(code, expId, data);
            }

            @Override
            public void onFailure(int code, String msg) {
                mQuickLoginConfirmView.onFailure(code, msg);
            }
        });

    }





}
