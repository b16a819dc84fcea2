/*
 * Holds the signed-in account's state in one process-wide instance that the result parsers in this
 * package read and write. The setters for uid, passportId, token and account type also pass each
 * value to GameAccount, which keeps the two in step; the other setters only set fields.
 * setSuccessPassport records a successful login and merges it into a JSON account history kept
 * through SdkPreference. clearAccountSession and clearOAuth reset different groups of fields, so a
 * caller has to pick the one that matches the part of the session being dropped.
 */
package com.obdetix.sdk.module.dataresult;

import android.text.TextUtils;

import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.utils.SdkPreference;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KingSoftAccountData {
    private final String TAG = KingSoftAccountData.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call and returned unchanged on every later call.
     */
    private static KingSoftAccountData ksAccountData = null;
    private String uid = null;
    private String passportId = null;
    private String passportToken = null;
    private String tpToken = null;
    private String tpNickName = null;
    private String tpAccountId = null;
    private String bindingPassportId;
    private String bingdingPwd;
    private String expId;
    /**
     * Stays -1 until setAccountType runs. UserResult passes the server's accountType here, and the
     * value 3 selects trial-account naming in its storage step.
     */
    private int accountType = -1;
    private int count = 0;
    /**
     * Starts as true, so identity verification counts as required until a parsed response sets it
     * otherwise.
     */
    private boolean needVerifyIdCard = true;
    private boolean forcedVerifyIdCard = false;
    private boolean canTouristPay = false;
    public String fuzzyMobile;

    public String getTpNickName() {
        return tpNickName;
    }

    public void setTpNickName(String tpNickName) {
        this.tpNickName = tpNickName;
    }

    public String getTpAccountId() {
        return tpAccountId;
    }

    public void setTpAccountId(String tpAccountId) {
        this.tpAccountId = tpAccountId;
    }

    public boolean isNeedVerifyIdCard() {
        return needVerifyIdCard;
    }

    public void setNeedVerifyIdCard(boolean needVerifyIdCard) {
        this.needVerifyIdCard = needVerifyIdCard;
    }

    public boolean isForcedVerifyIdCard() {
        return forcedVerifyIdCard;
    }

    public void setForcedVerifyIdCard(boolean forcedVerifyIdCard) {
        this.forcedVerifyIdCard = forcedVerifyIdCard;
    }

    public boolean isCanTouristPay() {
        return canTouristPay;
    }

    public void setCanTouristPay(boolean canTouristPay) {
        this.canTouristPay = canTouristPay;
    }

    /**
     * The first call builds the instance; every later call returns that same object.
     */
    public static KingSoftAccountData getInstance(){
        if(ksAccountData == null){
            ksAccountData = new KingSoftAccountData();
        }
        return ksAccountData;
    }

    private boolean isBindPhone = false;
    private boolean isBindEmail = false;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        GameAccount.getInstance().setUid(uid);
        this.uid = uid;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        GameAccount.getInstance().setPassportId(passportId);
        this.passportId = passportId;
    }
    /**
     * Clears only the third-party nickname, the third-party account id and expId. tpToken and the
     * passport fields keep their values.
     */
    public void clearOAuth(){

        tpNickName = null;
        tpAccountId = null;
        expId= null;

    }
    public String getPassportToken() {
        return passportToken;
    }
    public void setBindingPassportId(String id){
        bindingPassportId = id ;
    }
    public void setBindingPassportpwd(String password){
        bingdingPwd = password ;
    }
    public String getBindingPassportId(){
        return  bindingPassportId ;
    }
    public String  getBindingPassportpwd(){

        return bingdingPwd ;
    }
    public void setPassportToken(String passportToken) {
        GameAccount.getInstance().setToken(passportToken);
        this.passportToken = passportToken;
    }

    public void setAccountType(int accountType){
        this.accountType = accountType;
        GameAccount.getInstance().setAccoutType(accountType);
    }

    public int getAccountType(){
        return accountType;
    }

    public String getExpId() {
        return expId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public void setFuzzyMobile(String fuzzyMobile) {
        this.fuzzyMobile = fuzzyMobile;
    }

    public String getFuzzyMobile() {
        return fuzzyMobile;
    }

    /**
     * Token and uid are set even when passportId is empty; only the passport id and the history
     * update are skipped in that case. The id is lower-cased first, so "User" and "user" share one
     * history entry.
     */
    public void setSuccessPassport(String passportId,String passportToken,String uid){
        setPassportToken(passportToken);
        setUid(uid);
        if(!TextUtils.isEmpty(passportId)){
            passportId = passportId.toLowerCase();
            setPassportId(passportId);
            try {
                // The history is a JSON array string with two elements. Element 0 is an object
                // string that maps passportId to "token:uid", and element 1 is an object string
                // that maps passportId to the login time in milliseconds. Example:
                // ["{\"abc\":\"t1:42\"}","{\"abc\":<millis>}"].
                String aHistoryStr = SdkPreference.getAccountHistory();
                JSONObject aPasswordHistory, aLoginDate;
                if (!TextUtils.isEmpty(aHistoryStr)) {
                    JSONArray aHistory = new JSONArray(aHistoryStr);
                    aPasswordHistory = new JSONObject(aHistory.getString(0));
                    aLoginDate = new JSONObject(aHistory.getString(1));
                } else {
                    aPasswordHistory = new JSONObject();
                    aLoginDate = new JSONObject();
                }

                // put replaces an existing key, so a repeat login for the same id overwrites its
                // token, uid and time instead of adding a second entry.
                aPasswordHistory.put(passportId, passportToken + ":" + uid);
                aLoginDate.put(passportId, System.currentTimeMillis());

                JSONArray aData = new JSONArray();
                aData.put(aPasswordHistory.toString());
                aData.put(aLoginDate.toString());

                SdkPreference.setAccountHistory(aData.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    /**
     * Reads the same isBindEmail field as isBindEmail(), so this pair and setBindEmail/isBindEmail
     * can be used interchangeably.
     */
    public boolean isBindEmai() {
        return isBindEmail;
    }

    public void setBindEmai(boolean bindEmai) {
        isBindEmail = bindEmai;
    }

    public String getTpToken() {
        return tpToken;
    }

    public void setTpToken(String tpToken) {
        this.tpToken = tpToken;
    }

    public boolean isBindEmail() {
        return isBindEmail;
    }

    public void setBindEmail(boolean bindEmail) {
        isBindEmail = bindEmail;
    }

    /**
     * 释放资源
     */
    public final void clearAccountSession() {
        // Resets only these session fields. accountType, the email flag, the verification flags,
        // tpToken and the binding credentials keep their values, and this method does not update
        // GameAccount.
        uid = null;
        passportId = null;
        passportToken = null;
        isBindPhone = false;
        fuzzyMobile = null;
    }

    /**
     * Returns an empty map when uid is null or empty. Otherwise the map always holds the uid,
     * passportId and token keys, and the last two may map to null.
     */
    public final HashMap<String, String> getUserInfo() {
        HashMap<String, String> response = new HashMap<String, String>();
        if (!TextUtils.isEmpty(getUid())) {
            response.put("uid", uid);
            response.put("passportId", passportId);
            response.put("token", passportToken);
        }

        return response;
    }
}
