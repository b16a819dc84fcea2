/*
 * Turns a user response from JSON into fields and, on success, copies those values into the
 * account singleton, the stored auth token and a saved account record. After the base class's
 * fromJSON runs, a success code leads to reading the optional keys and the required token,
 * recording the login, and saving an AccountInfo row keyed by account name. Any other code picks
 * up only passportId. LoginResult and RegisterResult run this fromJSON before their own steps.
 */
package com.obdetix.sdk.module.dataresult;

import android.app.Activity;

import com.obdetix.sdk.module.bean.AccountInfo;
import com.obdetix.sdk.module.database.DBManager;
import com.obdetix.sdk.utils.RUtil;
import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResult extends BaseResult {
    private String passportId;
    private String token;
    private String uid;
    private String fuzzyMobile;
    /**
     * Stays 0 when the response has no accountType. The value 3 selects the trial-account name
     * used when the record is saved.
     */
    private int accountType;
    private String expId;
    private boolean hasBindedPhone;
    private boolean hasBindedEmail;
    private boolean needVerifyIdCard;
    private boolean forcedVerifyIdCard;
    private boolean canTouristPay;

    /**
     * Used by fromJSON for the string resource and the database helper. A null activity throws at
     * the trial-name lookup for accountType 3; the database step sits inside a catch-all try.
     */
    private Activity mActivity;

    public boolean isHasBindedPhone() {
        return hasBindedPhone;
    }

    public boolean isHasBindedEmail() {
        return hasBindedEmail;
    }

    public void setBindPhoneCode(boolean bindPhoneCode) {
        this.hasBindedPhone = bindPhoneCode;
    }

    public void setBindEmailCode(boolean bindEmailCode) {
        this.hasBindedEmail = bindEmailCode;
    }

    public boolean isCanTouristPay() {
        return canTouristPay;
    }

    public void setCanTouristPay(boolean canTouristPay) {
        this.canTouristPay = canTouristPay;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Setting the token also stores it through SdkPreference.setAuthToken, so fromJSON saves the
     * token as soon as it reads it, before the later keys are read.
     */
    public void setToken(String token) {
        SdkPreference.setAuthToken(token);
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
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

    public String getExpId() {
        return expId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public UserResult(Activity activity) {
        this.mActivity = activity;
    }

    public String getFuzzyMobile() {
        return fuzzyMobile;
    }

    public void setFuzzyMobile(String fuzzyMobile) {
        this.fuzzyMobile = fuzzyMobile;
    }

    @Override
    public void fromJSON(String json) {
        super.fromJSON(json);

        // This check relies on the return code that the base class's fromJSON has just read from
        // the same string.
        if (getReturnCode() == ReturnCode.SUCCESS) {
            try {
                JSONObject params = new JSONObject(json);
                if (params.has("hasBindedPhone")) {
                    setBindPhoneCode(params.getBoolean("hasBindedPhone"));
                    KingSoftAccountData.getInstance().setBindPhone(
                            params.getBoolean("hasBindedPhone"));
                } else if (params.has("hasBindedEmail")) {
                    setBindEmailCode(params.getBoolean("hasBindedEmail"));
                    KingSoftAccountData.getInstance().setBindEmail(
                            params.getBoolean("hasBindedEmail"));
                }
                // Each optional key is copied only when it is present, so a missing key leaves
                // both this object and the singleton with their earlier values.
                if (params.has("expId")) {
                    KingSoftAccountData.getInstance().setExpId(params.getString("expId"));
                    setExpId(params.getString("expId"));
                }

                if (params.has("fuzzyMobile")) {
                    setFuzzyMobile(params.getString("fuzzyMobile"));
                    KingSoftAccountData.getInstance().setFuzzyMobile(params.getString("fuzzyMobile"));
                }

                // token is the only key read without a has check. If it is missing, getString
                // throws JSONException, which jumps to the catch below and skips the passport,
                // uid, login record and database steps.
                setToken(params.getString("token"));

                if (params.has("passportId")) {
                    setPassportId(params.getString("passportId"));
                }
                if (params.has("accountType")) {
                    // accountType is read as a string and then parsed. A non-numeric value throws
                    // NumberFormatException, which the JSONException handler does not catch.
                    setAccountType(Integer.parseInt(params.getString("accountType")));
                }
                if (params.has("uid")) {
                    setUid(params.getString("uid"));
                }
                if (params.has("needVerifyIdCard")) {
                    boolean isNeedVerifyIdCard = params.getBoolean("needVerifyIdCard");
                    setNeedVerifyIdCard(isNeedVerifyIdCard);
                    KingSoftAccountData.getInstance().setNeedVerifyIdCard(isNeedVerifyIdCard);
                }
                if (params.has("forcedVerifyIdCard")) {
                    boolean isForceVerifyIdCard = params.getBoolean("forcedVerifyIdCard");
                    setForcedVerifyIdCard(isForceVerifyIdCard);
                    KingSoftAccountData.getInstance().setForcedVerifyIdCard(isForceVerifyIdCard);
                }

                // canTouristPay goes only to the singleton; this object's own canTouristPay field
                // is not set here.
                if (params.has("canTouristPay")) {
                    boolean isTouristPay = params.getBoolean("canTouristPay");
                    KingSoftAccountData.getInstance().setCanTouristPay(isTouristPay);
                }
                // These two reads set each bind flag whenever its key is present, separately from
                // the branch near the top.
                if (params.has("hasBindedPhone")) {
                    setBindPhoneCode(params.getBoolean("hasBindedPhone"));
                }
                if (params.has("hasBindedEmail")) {
                    setBindEmailCode(params.getBoolean("hasBindedEmail"));
                }
                // Passport, token and uid are recorded together once all keys are read.
                // setSuccessPassport lower-cases the passport id only for the singleton and the
                // history, not for this object's field.
                KingSoftAccountData.getInstance().setSuccessPassport(getPassportId(),getToken(),getUid());
                KingSoftAccountData.getInstance().setAccountType(getAccountType());

                AccountInfo accountInfo = new AccountInfo();
                accountInfo.setAccountType(getAccountType());
                String saveAccount;
                // Trial accounts are stored under a display name built from their expId
                if(getAccountType() == 3){
                    // The name comes from the ks_try_login string resource used as a format
                    // pattern. Example: with a pattern such as "Guest %s" and expId "x7", the
                    // saved name is "Guest x7".
                    saveAccount = String.format(mActivity.getString(RUtil.getString(mActivity,"ks_try_login")),getExpId());
                }else{
                     saveAccount = getPassportId();
                }
                accountInfo.setAccountName(saveAccount);
                accountInfo.setToken(getToken());
                accountInfo.setHasBindedPhone(String.valueOf(isHasBindedPhone()));
                accountInfo.setForcedVerifyIdCard(String.valueOf(isForcedVerifyIdCard()));
                accountInfo.setNeedVerifyIdCard(String.valueOf(isNeedVerifyIdCard()));
                try {
                    DBManager dbManager = DBManager.getInstance(mActivity);
                    // Any row already saved under the same name is deleted before the insert, so
                    // each account name keeps one record with the newest token and flags.
                    boolean isSave = dbManager.queryCount(saveAccount);
                    if(isSave){
                        dbManager.delete(saveAccount);
                    }
                    dbManager.insert(accountInfo);
                }catch (Exception e){

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // On failure only passportId is read, if present. The singleton, the preferences and
            // the database stay unchanged.
            try {
                JSONObject aRetObj = new JSONObject(json);
                if (aRetObj.has("passportId")) {
                    setPassportId(aRetObj.getString("passportId"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public String toJSON() {
        // Keys whose values are null are left out by JSONObject.put, so an object filled from a
        // failure response may hold only code and passportId.
        JSONObject aRetObj = new JSONObject();
        try {
            aRetObj.put("code", getReturnCode());
            aRetObj.put("passportId", getPassportId());
            aRetObj.put("token", getToken());
            aRetObj.put("uid", getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return aRetObj.toString();
    }
}
