/*
 * Lists saved account names for selection and performs token login through PassportLoginModel.
 * Account names come from DBManager. Choosing an account writes its type and token into
 * KingSoftAccountData and SdkPreference before autoLogin is started.
 */
package com.obdetix.sdk.module.presenter;

import android.app.Activity;
import android.content.Context;

import com.obdetix.sdk.module.bean.AccountInfo;
import com.obdetix.sdk.module.database.DBManager;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.model.IDataResult;
import com.obdetix.sdk.module.model.IPassportLoginModel;
import com.obdetix.sdk.module.model.PassportLoginModel;
import com.obdetix.sdk.module.view.IUserInformView;
import com.obdetix.sdk.utils.SdkPreference;

import java.util.ArrayList;

public class InformPresenter {
    private IUserInformView mUserInformView;
    private IPassportLoginModel mPassportLoginModel;
    public InformPresenter(IUserInformView iUserInformView){
        this.mUserInformView = iUserInformView;
        mPassportLoginModel = new PassportLoginModel();

    }

    /**
     * Returns up to six account names in stored order, or null when none are stored or the query
     * throws. With more than six, only the last six are kept. For 8 accounts, i runs from 7 down
     * to 2 while j runs from 5 down to 0, so the array holds entries 2 through 7 in their original
     * order.
     */
    public String[] getAccounts(Context context) {
        String[] accountarray= null;
        try{
            ArrayList<AccountInfo> list1 = DBManager.getInstance(context).queryQuentityCounts();
            int listLength = list1.size();
            if(listLength<1){
                accountarray = null;
            }else if(listLength<6){
                accountarray= new String[list1.size()];
                for(int i =0;i<accountarray.length;i++){
                    accountarray[i] = list1.get(i).accountName;
                }
            }else{
                // 只取最后6个账号
                accountarray= new String[6];
                for(int i = listLength-1,j = 5; i >=listLength-6 ; i--,j--){
                    accountarray[j] = list1.get(i).accountName;
                }
            }
        }catch(Exception e){
        }
        return accountarray;
    }

    public void doTokenLogin(Activity activity, String token, int accountType, boolean isChoiceAccount){
        // When isChoiceAccount is false, nothing is written and autoLogin starts with whatever
        // account type and token were stored earlier.
        if(isChoiceAccount){
            KingSoftAccountData.getInstance().setAccountType(accountType);
            SdkPreference.setAuthToken(token);
        }
        mPassportLoginModel.autoLogin(activity, new IDataResult() {
            @Override
            public void onSuccess(int code, String data) {
                mUserInformView.onSuccess(code, data);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // Only the status code reaches the view; the message is not passed on.
                mUserInformView.onFailure(statusCode );
            }
        });
    }







}
