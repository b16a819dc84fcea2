/*
 * Drives phone and email registration through one RegisterModel: checking whether a passport
 * exists and sending a code, resending the code, and registering. Each instance is built for one
 * kind of view, so only the phone view or the email view is set and the other stays null. The type
 * argument must match the view that was supplied. Callbacks replace the model's status code with a
 * fixed DataConst code for each step and outcome, but keep the model's bean or message.
 */
package com.obdetix.sdk.module.presenter;

import android.app.Activity;
import android.content.Context;

import com.obdetix.sdk.module.bean.AccountInfo;
import com.obdetix.sdk.module.bean.RegisterBean;
import com.obdetix.sdk.module.database.DBManager;
import com.obdetix.sdk.module.model.IRegisterModel;
import com.obdetix.sdk.module.model.IRegisterResult;
import com.obdetix.sdk.module.model.RegisterModel;
import com.obdetix.sdk.module.view.IEmailRegisterView;
import com.obdetix.sdk.module.view.IPhoneRegisterView;
import com.obdetix.sdk.utils.DataConst;

import java.util.ArrayList;

public class RegisterPresenter {
    /**
     * Only one of these two view fields is non-null, depending on which constructor was used.
     */
    private IPhoneRegisterView mIPhoneRegisterView;
    private IEmailRegisterView mIEmailRegisterView;
    private IRegisterModel mIRegisterModel;


    /**
     * Builds the presenter for the phone view; email callbacks need the other constructor.
     */
    public RegisterPresenter(IPhoneRegisterView iPhoneRegisterView) {
        this.mIPhoneRegisterView = iPhoneRegisterView;
        mIRegisterModel = new RegisterModel();
    }


    public RegisterPresenter(IEmailRegisterView iEmailRegisterView) {
        this.mIEmailRegisterView = iEmailRegisterView;
        mIRegisterModel = new RegisterModel();
    }


    // 回调给界面的是固定的状态码，而不是模型返回的状态码
    public void doRegisterSendMsg(Activity activity, RegisterBean registerBean, int type) {
        // Type PHONE reports to the phone view, and any other value goes to the email view. The
        // model's code is dropped, so any failure for a phone type becomes
        // PHONE_REGISTER_SEND_FAILURE whatever status the model gave.
        mIRegisterModel.isExitPassport(activity, registerBean, type, new IRegisterResult() {
            @Override
            public void onSuccess(int code, RegisterBean registerBean) {
                if(type==IRegisterModel.PHONE){
                    mIPhoneRegisterView.onSuccess(DataConst.PHONE_REGISTER_SEND_SUCCESS, registerBean);
                }else{
                    mIEmailRegisterView.onSuccess(DataConst.EMAIL_REGISTER_SEND_SUCCESS, registerBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                if(type==IRegisterModel.PHONE){
                    mIPhoneRegisterView.onFailure(DataConst.PHONE_REGISTER_SEND_FAILURE , msg);
                }else{
                    mIEmailRegisterView.onFailure(DataConst.EMAIL_REGISTER_SEND_FAILURE , msg);
                }

            }
        });
    }


    public void doReSendMsg(Activity activity, RegisterBean registerBean, int type) {
        // Success uses the RESEND codes. Failure reuses the SEND_FAILURE codes of
        // doRegisterSendMsg, so a failed resend and a failed first send carry the same code.
        mIRegisterModel.reSendMsg(activity, registerBean, type,  new IRegisterResult() {
            @Override
            public void onSuccess(int code, RegisterBean registerBean) {
                if(type==IRegisterModel.PHONE){
                    mIPhoneRegisterView.onSuccess(DataConst.PHONE_REGISTER_RESEND_SUCCESS, registerBean);
                }else{
                    mIEmailRegisterView.onSuccess(DataConst.EMAIL_REGISTER_RESEND_SUCCESS, registerBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                if(type==IRegisterModel.EMAIL){
                    mIEmailRegisterView.onFailure(DataConst.EMAIL_REGISTER_SEND_FAILURE ,  msg);
                }else{
                    mIPhoneRegisterView.onFailure(DataConst.PHONE_REGISTER_SEND_FAILURE ,  msg);
                }
            }
        });
    }






    public void doRegister(Activity activity, RegisterBean registerBean, int type) {
        // Type EMAIL goes to the email view and any other type to the phone view. Both codes are
        // fixed REGISTER_SUCCESS or REGISTER_FAILURE values.
        mIRegisterModel.doRegister(activity, registerBean, type, new IRegisterResult() {
            @Override
            public void onSuccess(int code, RegisterBean registerBean) {
                if(type==IRegisterModel.EMAIL){
                    mIEmailRegisterView.onSuccess(DataConst.EMAIL_REGISTER_SUCCESS, registerBean);
                }else{
                    mIPhoneRegisterView.onSuccess(DataConst.PHONE_REGISTER_SUCCESS, registerBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                if(type==IRegisterModel.EMAIL){
                    mIEmailRegisterView.onFailure(DataConst.EMAIL_REGISTER_FAILURE ,  msg);
                }else{
                    mIPhoneRegisterView.onFailure(DataConst.PHONE_REGISTER_FAILURE ,  msg);
                }
            }
        });
    }


    /**
     * 删除本地保存的类型为3的账号
     * @param context
     */
    public void deleteQuickLogin(Context context) {
        // Reads the full account list once and deletes by name each entry with accountType 3; for
        // example, two type-3 rows among five lead to two delete calls. Any exception is caught
        // and ignored.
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
