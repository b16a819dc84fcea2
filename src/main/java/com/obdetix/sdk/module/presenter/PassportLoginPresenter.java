/*
 * Runs three login paths through one PassportLoginModel: credential login, token auto-login and
 * quick login. It also removes locally saved type-3 accounts. On success, each path reads an
 * identifier from the KingSoftAccountData singleton after the model reports back, and the view
 * receives that id with the login type string the model returned. Failures pass status and message
 * through unchanged.
 */
package com.obdetix.sdk.module.presenter;

import android.app.Activity;
import android.content.Context;

import com.obdetix.sdk.module.bean.AccountInfo;
import com.obdetix.sdk.module.bean.PassportLoginBean;
import com.obdetix.sdk.module.database.DBManager;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.model.IDataResult;
import com.obdetix.sdk.module.model.IPassportLoginModel;
import com.obdetix.sdk.module.model.PassportLoginModel;
import com.obdetix.sdk.module.view.IPassportLoginView;

import java.util.ArrayList;

public class PassportLoginPresenter {
    private IPassportLoginView mPassportLoginView;
    private IPassportLoginModel mPassportLoginModel;

    public PassportLoginPresenter(IPassportLoginView iPassportLoginView){
        this.mPassportLoginView = iPassportLoginView;
        mPassportLoginModel = new PassportLoginModel();
    }

    public void doLogin(Activity activity, PassportLoginBean passportLoginBean){
        // The success callback treats its second argument as the login type. The passport id is
        // read from shared state when the callback fires, so it reflects what is stored at that
        // moment.
        mPassportLoginModel.doLogin(activity, passportLoginBean, new IDataResult() {
            @Override
            public void onSuccess(int code, String loginType) {
                String passportId = KingSoftAccountData.getInstance().getPassportId();
                mPassportLoginView.onSuccess(code, passportId, loginType);
            }

            @Override
            public void onFailure(int status, String msg) {
                mPassportLoginView.onFailure(status, msg);
            }
        });
    }


    public void doTokenLogin(Activity activity){
        // If no passport id is set when success arrives, the exp id is sent instead. The view may
        // therefore get either kind of id, or null if both are unset.
        mPassportLoginModel.autoLogin(activity, new IDataResult() {
            @Override
            public void onSuccess(int code, String loginType) {
                String passportId = KingSoftAccountData.getInstance().getPassportId();
                if(passportId==null){
                    passportId = KingSoftAccountData.getInstance().getExpId();
                }
                mPassportLoginView.onSuccess(code, passportId, loginType);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                mPassportLoginView.onFailure(statusCode, msg);
            }
        });
    }

    public void doQucikLogin(Activity activity){
          // Quick login always reports the exp id, never the passport id.
          mPassportLoginModel.quickLogin(activity, new IDataResult() {
              @Override
              public void onSuccess(int code, String loginType) {
                  String expId = KingSoftAccountData.getInstance().getExpId();
                  mPassportLoginView.onSuccess(code, expId, loginType);
              }

              @Override
              public void onFailure(int statusCode, String msg) {
                  mPassportLoginView.onFailure(statusCode, msg);
              }
          });

    }

    /**
     * 删除本地保存的类型为3的账号
     * @param context
     */
    public void deleteQuickLogin(Context context) {
        // Reads all saved accounts once and deletes by name those with accountType 3. An exception
        // is caught and ignored, so entries the loop had not reached stay in place.
        try{
            ArrayList<AccountInfo> list1 = DBManager.getInstance(context).queryQuentityCounts();
            int listLength = list1.size();
            for(int i=0;i<listLength;i++){
                int type = list1.get(i).accountType;
                String accountname = list1.get(i).accountName;
                if(type==3){
                    DBManager.getInstance(context).delete(accountname);
                }
            }
        }catch(Exception e){

        }
    }

}
