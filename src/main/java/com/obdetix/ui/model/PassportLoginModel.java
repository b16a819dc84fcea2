/*
 * Drives the passport login page by prefilling it from saved preferences, showing a time-sorted
 * list of saved accounts, and sending either a password login or a token login over HTTP, closing
 * the host activity on success. The constructor calls setLoginData. When a saved passport and
 * token both exist, it copies them into the view and into passportId/password, and keeps the first
 * eight token characters in tmpPwd as the visible password text. doLogin compares the typed values
 * against passportId and tmpPwd, so an untouched prefill is sent as a token login rather than as a
 * password. setAccountHistory fills aData, aTime and accountList, which clickAccountList and
 * delAccountList read, so it must run before either of them.
 */
package com.obdetix.ui.model;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdetix.ActionCallback;
import com.obdetix.KingSoftAccount;
import com.obdetix.KingSoftAccountData;
import com.obdetix.KingSoftConfig;
import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.log.KLog;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.view.PassportLoginView;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.HashMapUtil;
import com.obdetix.sdk.utils.SdkPreference;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 框架通行证登录类，
 */
public class PassportLoginModel {
    private String TAG = PassportLoginModel.class.getSimpleName();
    private Activity mActivity;
    private PassportLoginView mView;
    /**
     * aData maps each saved account id to a "token:uid" string; aTime maps the same ids to the
     * values the history list is sorted by.
     */
    private JSONObject aData, aTime;
    /**
     * Sized to every stored account, but only the first getAccountHistoryLimit() slots are filled,
     * so later slots stay null.
     */
    private String[] accountList;
    private String passportId = "";
    private String password = "";
    /**
     * The first eight characters of the saved token, shown in the password box; doLogin uses it to
     * detect that the user left the prefill unchanged.
     */
    private String tmpPwd = "";

    public PassportLoginModel(Activity activity, PassportLoginView objView) {
        // With no activity the constructor returns early, leaving mView null and skipping the
        // prefill.
        if (activity == null) {
            KLog.error(TAG, "PassportLoginModel", "Cant find Activity", null);
            return;
        }

        KLog.debug(TAG, "PassportLoginModel", "init Model..");
        mActivity = activity;
        mView = objView;

        setLoginData(objView);
    }

    /**
     * 设置登录数据
     */
    private void setLoginData(PassportLoginView objView) {
        // The password box is prefilled and auto-login enabled only when both a saved passport and
        // a saved token exist; a passport alone fills just the account box.
        if (!TextUtils.isEmpty(SdkPreference.getOnSuccessPassport())) {
            objView.setAccountInput(SdkPreference.getOnSuccessPassport());
            if (!TextUtils.isEmpty(SdkPreference.getAuthToken())) {
                // For example, a 32-character token shows its first 8 characters, while a
                // 5-character token is shown whole; the full token still goes into password and
                // the view's token.
                tmpPwd = SdkPreference.getAuthToken().length() > 8 ? SdkPreference.getAuthToken().substring(0, 8) : SdkPreference.getAuthToken();

                objView.setPasswordInput(tmpPwd);
                SdkPreference.setAutoLogin(true);
                passportId = SdkPreference.getOnSuccessPassport();
                password = SdkPreference.getAuthToken();
                objView.setUid(SdkPreference.getUid());
                objView.setPassport(passportId);
                objView.setToken(password);
            }
        }
    }

    public PassportLoginView getView() {
        return mView;
    }

    /**
     * 设置登录列表历史
     */
    public void setAccountHistory() {
        try {
            JSONArray aHistory = new JSONArray();

            // Stored as a JSON array of two JSON strings, with the data object at index 0 and the
            // time object at index 1; delAccountList writes it back in the same shape.
            String strHistory = SdkPreference.getAccountHistory();
            if (!TextUtils.isEmpty(strHistory)) {
                aHistory = new JSONArray(strHistory);
            }

            if (aHistory.length() != 0) {
                aData = new JSONObject(aHistory.getString(0));
                aTime = new JSONObject(aHistory.getString(1));
                accountList = new String[aData.length()];
                String tmpStr;

                HashMap<String, Object> hashTime = HashMapUtil.jsonToHash(aTime);
                // The entries are walked in the order sortByValues returns. With 5 saved accounts
                // and a limit of 3, slots 0 to 2 get ids and slots 3 and 4 stay null.
                Set set = HashMapUtil.sortByValues(hashTime).entrySet();
                Iterator iter = set.iterator();
                // 按时间排序，最多输出限定数量的结果
                int count = 0;
                while (iter.hasNext() && count < KingSoftConfig.getAccountHistoryLimit()) {
                    Map.Entry me = (Map.Entry) iter.next();
                    tmpStr = me.getKey().toString();
                    // Throws JSONException if an id in aTime has no entry in aData, which aborts
                    // the list update.
                    String tmp = aData.getString(tmpStr);
                    tmp.split(":");
                    this.accountList[count] = tmpStr;
                    count++;
                }

                if (aHistory.length() > 0)
                    mView.setAccountList(accountList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击账户列表事件
     */
    public void clickAccountList(String tmpId) {
        try {
            // An entry such as "tok:42" splits into the token "tok" and the uid "42".
            String tmp = aData.getString(tmpId);
            String[] tmpStr = tmp.split(":");
            // Only an entry with both parts overwrites the view and the saved preferences;
            // otherwise the view's earlier passport and token are used below.
            if (tmpStr.length >= 2) {
                mView.setPassport(tmpId);
                mView.setToken(tmpStr[0]);
                mView.setUid(tmpStr[1]);
                SdkPreference.setOnSuccessPassport(tmpId);
                SdkPreference.setAuthToken(tmpStr[0]);
                SdkPreference.setUid(tmpStr[1]);
            }
            tmpPwd = mView.getToken().length() > 8 ? mView.getToken().substring(0, 8) : mView.getToken();
            mView.setAccountInput(mView.getPassport());
            mView.setPasswordInput(tmpPwd);
            SdkPreference.setAutoLogin(true);
            passportId = mView.getPassport();
            password = mView.getPassword();
            // Signs in with the selected account's token right away.
            autoLogin();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除账户列表记录
     */
    public void delAccountList(String userInput) {
        // Removes an id by blanking its slot; null slots left by the display limit are skipped by
        // the isEmpty check.
        for (int i = 0; i < accountList.length; i++) {
            if (!TextUtils.isEmpty(accountList[i]) && accountList[i].equals(userInput)) {
                accountList[i] = "";
            }
        }

        JSONObject tmpData = new JSONObject();
        JSONObject tmpTime = new JSONObject();
        try {
            // Only ids still present in accountList are written back, so stored accounts that were
            // outside the displayed limit are not kept in the rewritten history.
            for (int i = 0; i < accountList.length; i++) {
                if (!TextUtils.isEmpty(accountList[i])) {
                    tmpData.put(accountList[i], aData.getString(accountList[i]));
                    tmpTime.put(accountList[i], aTime.getString(accountList[i]));
                }
            }
            JSONArray aHistory = new JSONArray();
            aHistory.put(tmpData.toString());
            aHistory.put(tmpTime.toString());
            SdkPreference.setAccountHistory(aHistory.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        doTokenLogin();
    }

    /**
     * 账号密码登录
     *
     * @param passportId 帐号
     * @param pwd        密码
     */
    public void doLogin(String passportId, String pwd) {
        // An empty account shows a toast; an empty password also clears the password box before
        // returning.
        if (TextUtils.isEmpty(passportId)) {
            CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("ACCOUNT_EMPTY"), Toast.LENGTH_SHORT);
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            mView.setPasswordInput("");
            CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("PASS_EMPTY"), Toast.LENGTH_SHORT);
            return;
        }

        // For example, if the page was prefilled with account "abc" and tmpPwd "a1b2c3d4" and the
        // user presses login unchanged, the saved token is used instead of sending "a1b2c3d4" as a
        // password.
        if (passportId.equals(this.passportId) && pwd.equals(this.tmpPwd)) {
            doTokenLogin();
        } else {
            mView.setPassport(passportId);
            mView.setPassword(pwd);
            this.passportId = mView.getPassport();
            this.password = mView.getPassword();
            KingSoftAccountData.getInstance().setPassportId(this.passportId);
            HttpMethod.setSourceCapChe_Login();
            // mView is passed to loginCall after its passport and password were set above.
            HttpMethod.loginCall(mView, new HttpResponse.RequestListener() {
                public void onSuccess(String strResult) {
                    try {
                        JSONObject jsonResult = new JSONObject(strResult);
                        int code = jsonResult.getInt("code");
                        // Code 1 finishes the page after showing user info, and code 715 only
                        // clears the password box; other codes and onFailure leave the page as it
                        // is.
                        if (code == 1) {
                            ViewType.setFirstOnLogin(true);
                            SdkPreference.setAutoLogin(true);
                            KingSoftAccount.getInstance().showUserInfo();
                            if (!mActivity.isFinishing())
                                mActivity.finish();
                        } else if (code == 715) {
                            mView.setPasswordInput("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onFailure(int statusCode) {
                }
            });
        }
    }

    /**
     * 授权登录
     */
    public void doTokenLogin() {
        // Token login; on success the saved passport, token and uid are copied from preferences
        // into the account data singleton.
        HttpMethod.tokenLoginCall(mView, new HttpResponse.RequestListener() {
            public void onSuccess(String strResult) {
                try {
                    JSONObject jsonResult = new JSONObject(strResult);
                    if (jsonResult.has("code") && jsonResult.getInt("code") == 1) {
                        KingSoftAccountData.getInstance().setSuccessPassport(SdkPreference.getOnSuccessPassport(), SdkPreference.getAuthToken(), SdkPreference.getUid());
                        // optString yields an empty string when the response has no token field.
                        KingSoftAccountData.getInstance().setPassportToken(jsonResult.optString("token"));

                        SdkPreference.setAutoLogin(true);
                        ViewType.setFirstOnLogin(true);

                        // 快速登录用户登录后直接弹出绑定手机
                        if (KingSoftAccountData.getInstance().getAccountType() == 3) {
                            PopupActivity.show(2005, null);
                        } else {
                            KingSoftAccount.getInstance().showUserInfo();
                        }
                        if (!mActivity.isFinishing())
                            mActivity.finish();
                    } else {
                        // On any result other than code 1, the saved token is cleared and the user
                        // is sent back to the login page with a fresh history list and an empty
                        // password box.
                        SdkPreference.clearToken();
                        mView.showLoginPage();
                        setAccountHistory();
                        mView.setPasswordInput("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode) {
            }

        });
    }

    /**
     * 快速登陆
     */
    public void confirmQuickLogin() {
        // The bind type and callback are set before the popup is shown.
        ViewType.setBind(1007);
        ActionCallback.setCallback(107, null);
        // 快速登录用户登录后直接弹出绑定手机
        PopupActivity.show(2005, null);
        if (!mActivity.isFinishing())
            mActivity.finish();
    }

    /**
     * 注册快速登陆
     */
    public void doQuickLogin() {
        HttpMethod.registerExpPlayerCall(mActivity, new HttpResponse.RequestListener() {
            public void onSuccess(String strResult) {
                try {
                    JSONObject jsonResult = new JSONObject(strResult);
                    int code = jsonResult.getInt("code");
                    if (code == 1) {
                        // confirmQuickLogin already finishes the activity, and the isFinishing
                        // check below keeps it from being finished twice.
                        confirmQuickLogin();
                        if (!mActivity.isFinishing())
                            mActivity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode) {
            }
        });
    }

    /**
     * The typed account is passed to popup 1004 under "passportId", then this page closes.
     */
    public void resetPassWrod(String strInput) {
        HashMap<String, Serializable> hashData = new HashMap<String, Serializable>();
        hashData.put("passportId", strInput);
        PopupActivity.show(1004, hashData);
        if (!mActivity.isFinishing())
            mActivity.finish();
    }

    public void registerPhone() {
        PopupActivity.show(1002, null);
        if (!mActivity.isFinishing())
            mActivity.finish();
    }
}
