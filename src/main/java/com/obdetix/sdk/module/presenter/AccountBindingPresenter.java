/*
 * Binds a passport to an account through AccountBindingModel and forwards the asynchronous outcome
 * to the view. It also clears locally stored accounts of type 3 from the DBManager store. The
 * binding call and the local cleanup are independent and nothing here orders them, so the caller
 * decides whether cleanup follows a successful binding.
 */
package com.obdetix.sdk.module.presenter;

import android.app.Activity;
import android.content.Context;

import com.obdetix.sdk.module.bean.AccountInfo;
import com.obdetix.sdk.module.bean.PassportBindingBean;
import com.obdetix.sdk.module.database.DBManager;
import com.obdetix.sdk.module.model.AccountBindingModel;
import com.obdetix.sdk.module.model.IAccountBindingModel;
import com.obdetix.sdk.module.model.IDataResult;
import com.obdetix.sdk.module.view.IAccountBindingView;

import java.util.ArrayList;

public class AccountBindingPresenter {
    private IAccountBindingView mAccountBindingView;
    private IAccountBindingModel mAccountBindingModel;


    public AccountBindingPresenter(IAccountBindingView iAccountBindingView){
        this.mAccountBindingView = iAccountBindingView;
        mAccountBindingModel = new AccountBindingModel();
    }

    /**
     * The view receives result codes and messages unchanged through the anonymous callback.
     */
    public void doPassportBinding(Activity activity, PassportBindingBean passportBindingBean){
        mAccountBindingModel.onBindPassport(activity, passportBindingBean, new IDataResult() {
            @Override
            public void onSuccess(int code, String data) {
                mAccountBindingView.onSuccess(code, data);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                mAccountBindingView.onFailure(statusCode, msg );
            }
        });

    }

    /**
     * 删除本地保存的类型为3的账号
     * @param context
     */
    public void deleteQuickLogin(Context context) {
        // Reads every saved account once, then deletes by name each entry whose accountType is 3.
        // For example, rows [A type 1, B type 3, C type 3] cause deletes of B and C. The loop
        // walks the list already read, not the live table. Any exception is swallowed, so the
        // method returns normally and entries deleted before the failure stay deleted.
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
