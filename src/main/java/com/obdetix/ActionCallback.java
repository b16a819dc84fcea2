/*
 * Holds one pending SDK result, a type code plus string key/value data, in static state and later
 * delivers it to the game's event listener obtained from GameAccount. setCallback stores a result
 * and replaces any earlier one. sendCallback reads the known keys, maps the type to one listener
 * method and then resets the state, so each stored result is delivered at most once. clearCallBack
 * drops a pending result without delivering it. All state is static, so every caller shares the
 * single pending slot.
 */
package com.obdetix;

import com.obdetix.log.KLog;
import com.obdetix.sdk.GameAccount;
import com.obdetix.sdk.module.pay.KPayParamsUtil;

import java.util.HashMap;
import java.util.Iterator;

public class ActionCallback {
    /**
     * Type codes accepted by setCallback; the switch in sendCallback maps each one to a listener
     * method, and codes not listed there are dropped without notice.
     */
    public static final int CALLBACK_QUICK_LOGIN_SUCCESS = 0;
    public static final int CALLBACK_QUICK_LOGIN_FAIL = 1;
    public static final int CALLBACK_LOGIN_SUCCESS = 2;
    public static final int CALLBACK_LOGIN_FAIL = 3;
    public static final int CALLBACK_LOGOUT_SUCCESS = 4;
    public static final int CALLBACK_PAY_SUCCESS = 5;
    public static final int CALLBACK_PAY_FAIL = 6;
    public static final int CALLBACK_MODIFY_INFORMATION_SUCCESS = 7;
    public static final int CALLBACK_REGIST_SUCCESS = 8;
    public static final int CALLBACK_REGIST_FAIL = 9;
    public static final int CALLBACK_AUTO_LOGIN_SUCCESS = 10;
    public static final int CALLBACK_AUTO_LOGIN_FAIL = 11;
    public static final int CALLBACK_SHARE_SUCCESS = 12;
    public static final int CALLBACK_SHARE_FAIL = 13;

    /**
     * These four codes cover dismissal of binding prompts: the first and third report a login
     * cancel, and the second and fourth report a pay failure with the cancel code.
     */
    public static final int CALLBACK_CHOICE_BINDING_TOAST_CLOSE = 107;
    public static final int CALLBACK_CHOICE_BINDING_PAY_TOAST_CLOSE = 108;
    public static final int CALLBACK_CHOICE_BINDING_CLOSE = 1006;
    public static final int CALLBACK_CHOICE_BINDING_PAY_CLOSE = 1009;

    /**
     * Shared data for the pending result. It is created lazily by setCallback or clearCallBack,
     * and the methods here only clear it, never null it. It is public, so other code can read or
     * change it between set and send.
     */
    public static HashMap<String, String> CALLBACK_DATA = null;
    /**
     * -1 means no result is pending, and sendCallback does nothing while it holds -1.
     */
    private static int mCallbackType = -1;
    private static final String TAG = ActionCallback.class.getSimpleName();

    /**
     * Resets to the empty state without notifying the listener; creating the map first lets later
     * code rely on it being non-null.
     */
    public static void clearCallBack() {
        if (CALLBACK_DATA == null) {
            CALLBACK_DATA = new HashMap<>();
        }
        mCallbackType = -1;
        KLog.debug(TAG, "clearCallBack", "");
        CALLBACK_DATA.clear();
    }

    /**
     * Stores a result and discards any unsent one. The entries of data are copied one by one into
     * the shared map, so later changes to the caller's map do not affect what is sent. A null data
     * leaves the map empty, and the listener then receives empty strings.
     */
    public static void setCallback(int type, HashMap<String, String> data) {
        if (CALLBACK_DATA == null) {
            CALLBACK_DATA = new HashMap<>();
        }
        CALLBACK_DATA.clear();
        mCallbackType = type;
        KLog.debug(TAG, "setCallback", "mCallbackType is：" + mCallbackType);
        if (data != null) {
            Iterator it = data.keySet().iterator();
            String key;
            while (it.hasNext()) {
                key = (String) it.next();
                CALLBACK_DATA.put(key, data.get(key));
            }
        }
    }

    public static void sendCallback() {
        // A key absent from the map leaves its variable as an empty string, so the listener gets
        // "" rather than null unless the map held a null value.
        String code = "", extra = "", tradeNos = "", orderId = "";
        KLog.debug(TAG, "sendCallback", "mCallbackType is：" + mCallbackType);
        if (CALLBACK_DATA != null && mCallbackType != -1) {
            if (CALLBACK_DATA.containsKey("code")) {
                code = CALLBACK_DATA.get("code");
            }
            if (CALLBACK_DATA.containsKey("extra")) {
                extra = CALLBACK_DATA.get("extra");
            }
            // The map key is orderIds, and its value is passed on as the listener's orderId
            // argument.
            if (CALLBACK_DATA.containsKey("orderIds")) {
                orderId = CALLBACK_DATA.get("orderIds");
            }
            if (CALLBACK_DATA.containsKey("tradeNos")) {
                tradeNos = CALLBACK_DATA.get("tradeNos");
            }

            switch (mCallbackType) {
                case CALLBACK_QUICK_LOGIN_SUCCESS:
                    GameAccount.getInstance().getEventListener().onQuickLoginSuccess(code);
                    break;
                case CALLBACK_QUICK_LOGIN_FAIL:
                    GameAccount.getInstance().getEventListener().onQuickLoginFail(code);
                    break;
                case CALLBACK_LOGIN_SUCCESS:
                    GameAccount.getInstance().getEventListener().onLoginToPassportSuccess(code);
                    break;
                case CALLBACK_LOGIN_FAIL:
                    GameAccount.getInstance().getEventListener().onLoginToPassportFail(code, extra);
                    break;
                case CALLBACK_LOGOUT_SUCCESS:
                    GameAccount.getInstance().getEventListener().onLogoutSuccess();
                    break;
                case CALLBACK_PAY_SUCCESS:
                    // Pay results need code to hold a decimal integer. An empty or non-numeric
                    // code makes Integer.parseInt throw NumberFormatException before the listener
                    // is called and before the state is reset.
                    GameAccount.getInstance().getEventListener().onPaySuccess(Integer.parseInt(code), orderId, tradeNos, extra);
                    break;
                case CALLBACK_PAY_FAIL:
                    GameAccount.getInstance().getEventListener().onPayFail(Integer.parseInt(code), orderId, tradeNos, extra);
                    break;
                case CALLBACK_MODIFY_INFORMATION_SUCCESS:
                    GameAccount.getInstance().getEventListener().onModifyPassportInformationSuccess();
                    break;
                case CALLBACK_REGIST_SUCCESS:
                    GameAccount.getInstance().getEventListener().onRegistToPassportSuccess(code);
                    break;
                case CALLBACK_REGIST_FAIL:
                    GameAccount.getInstance().getEventListener().onRegistToPassportFail(code, extra);
                    break;
                case CALLBACK_AUTO_LOGIN_SUCCESS:
                    GameAccount.getInstance().getEventListener().onAutoLoginSuccess();
                    break;
                case CALLBACK_AUTO_LOGIN_FAIL:
                    GameAccount.getInstance().getEventListener().onAutoLoginFail();
                    break;
                case CALLBACK_SHARE_SUCCESS:
                    GameAccount.getInstance().getEventListener().onShareSuccess(code);
                    break;
                case CALLBACK_SHARE_FAIL:
                    GameAccount.getInstance().getEventListener().onShareFail(code, extra);
                    break;
                //取消绑定
                case CALLBACK_CHOICE_BINDING_TOAST_CLOSE:
                case CALLBACK_CHOICE_BINDING_CLOSE:
                    GameAccount.getInstance().getEventListener().onLoginToPassportCancel();
                    break;
                //取消支付
                case CALLBACK_CHOICE_BINDING_PAY_TOAST_CLOSE:
                case CALLBACK_CHOICE_BINDING_PAY_CLOSE:
                    // A cancel is reported through onPayFail with the SDK's cancel code instead of
                    // the stored code, and with null in place of extra.
                    GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_CANCEL, orderId, tradeNos, null);
                    break;
                // This code is forwarded exactly like CALLBACK_PAY_FAIL and also parses the stored
                // code.
                case 1041:
                    GameAccount.getInstance().getEventListener().onPayFail(Integer.parseInt(code), orderId, tradeNos, extra);
                    break;
                default:
                    break;
            }
            // The reset happens only after the listener returns, so if a listener calls
            // setCallback itself, that new result is wiped here.
            mCallbackType = -1;
            CALLBACK_DATA.clear();
        }
    }
}
