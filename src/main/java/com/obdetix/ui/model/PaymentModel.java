/*
 * Runs the payment page. Each payment method call stores a channel id in paymentType and calls
 * getOutTradeNo, which posts the PayRequest to create an order and routes the response's extra
 * data to that channel's handler. checkPayRequest must succeed first, because payRequest stays
 * null until it does and getOutTradeNo dereferences it. The Alipay handler calls the Alipay SDK on
 * a worker thread and reports the outcome to the game event listener. The WeChat handler loads a
 * mobile payment URL in a WebView, and the other handlers open another popup page with the order
 * data and close this activity.
 */
package com.obdetix.ui.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.log.KLog;
import com.obdetix.pay.PayNoticeResult;
import com.obdetix.pay.PayRequest;
import com.obdetix.pay.PayURLResult;
import com.obdetix.pay.Result;
import com.obdetix.pay.WechatPayUtil;
import com.obdetix.pay.jingdong.IAPPopupActivityAction;
import com.obdetix.pay.jingdong.JDSharedPreference;
import com.obdetix.sdk.GameAccount;
import com.obdetix.sdk.module.pay.KPayParamsUtil;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.PopupActivity;
import com.obdetix.ui.ViewType;
import com.obdetix.ui.view.PaymentView;
import com.obdetix.utils.CommonMethod;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 */
public class PaymentModel {

    private String TAG = PaymentModel.class.getSimpleName();
    private Activity mActivity;
    private PaymentView mView;
    /**
     * The selected channel id; getOutTradeNo sends it as a string and later switches on it to pick
     * the handler.
     */
    private int paymentType = 0;
    private boolean isBankWay;
    /**
     * Set only by a successful checkPayRequest; order id and trade number are added to it after
     * the order call.
     */
    PayRequest payRequest;
    /**
     * Set by ALIPay from the order's extra data and read on the payment thread.
     */
    String payInfo = null;

    public PaymentModel(Activity activity, PaymentView objView) {
        if (activity == null) {
            KLog.error(TAG, "PaymentModel", "Cant find Activity", null);
            return;
        }

        KLog.debug(TAG, "PaymentModel", "init Model..");
        mActivity = activity;
        mView = objView;
    }

    /**
     * Channel ids sent to the server as the request's channel id and used to choose the handler
     * after the order is created.
     */
    private static final int PAYMENT_TYPE_MOBE = 361;
    private static final int PAYMENT_TYPE_ALIPAY = 376;
    private static final int PAYMENT_TYPE_ALIPAY_BANK = 376;
    public static final int PAYMENT_TYPE_QQ = 405;
    private static final int PAYMENT_TYPE_JDPAY = 391;
    private static final int PAYMENT_TYPE_WXPAY = 401;
    public static final int PAYMENT_TYPE_RECHARGECARD = 406;
    private static final String WEIXIN_PACKAGENAME = "com.tencent.mm";

    public PaymentView getView() {
        return mView;
    }

    /**
     * A null or invalid request shows a toast, resets the popup's back-listener status and returns
     * false without replacing the stored request.
     */
    public boolean checkPayRequest(PayRequest check) {
        if (check == null) {
            CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("PAY_REQUEST_EMPTY"), Toast.LENGTH_SHORT);
            PopupActivity.setBackLsnrHandlerStatus(false);
            return false;
        } else if (!check.check()) {
            CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("PAY_PARAMETER_ILLEGAL"), Toast.LENGTH_SHORT);
            PopupActivity.setBackLsnrHandlerStatus(false);
            return false;
        }

        payRequest = check;
        return true;
    }


    /**
     * 支付宝快速支付
     */
    public void alipay() {
        paymentType = PAYMENT_TYPE_ALIPAY;
        isBankWay = false;
        getOutTradeNo();
    }

    /**
     * 支付宝网银支付
     */
    public void alipayBank() {
        paymentType = PAYMENT_TYPE_ALIPAY_BANK;
        isBankWay = true;
        getOutTradeNo();
    }

    /**
     * 京东支付
     */
    public void jdpay() {
        paymentType = PAYMENT_TYPE_JDPAY;
        getOutTradeNo();
    }

    /**
     * 微信支付
     */
    public void wxpay() {
        paymentType = PAYMENT_TYPE_WXPAY;
        getOutTradeNo();
    }

    /**
     * qq支付
     */
    public void qqpay() {
        paymentType = PAYMENT_TYPE_QQ;
        getOutTradeNo();
    }

    /**
     * 充值卡支付
     */
    public void rechargeCardPay() {
        paymentType = PAYMENT_TYPE_RECHARGECARD;
        getOutTradeNo();
    }

    /**
     * 话费支付
     */
    public void mobilepay() {
        paymentType = PAYMENT_TYPE_MOBE;
        getOutTradeNo();
    }

    /**
     * 发送第一步支付请求
     */
    public void getOutTradeNo() {
        // For example, wxpay() sets 401, so the channel id sent is "401".
        payRequest.setChannelId(Integer.toString(paymentType));

        HttpMethod.orderAddrCall(mActivity, payRequest, new HttpResponse.RequestListener() {
            public void onSuccess(String strResult) {
                try {
                    JSONObject jsonResult = new JSONObject(strResult);
                    int code = jsonResult.getInt("code");
                    if (code == 1) {
                        // The order id and trade number are stored before dispatch because the
                        // Alipay and recharge card handlers read them; a missing field throws
                        // JSONException, which skips the dispatch.
                        PopupActivity.setBackLsnrHandlerStatus(false);
                        String extra = jsonResult.getString("extra");
                        payRequest.setOrderId(jsonResult.getString("orderId"));
                        payRequest.setTradeNo(jsonResult.getString("tradeNo"));
                        // WeChat must be installed before its payment data is parsed; otherwise a
                        // toast is shown and no handler runs.
                        if (paymentType == PAYMENT_TYPE_WXPAY) {
                            if (!isWeixinAvilible(mActivity)) {
                                CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("COM_KINGSOFT_TOAST_NO_EXIT_WEIXIN"), Toast.LENGTH_LONG);
                                return;
                            }
                            WechatPayUtil.ParseJson(jsonResult);
                        }
                        // alipayBank uses the same id as alipay, so both reach ALIPay.
                        switch (paymentType) {
                            case PAYMENT_TYPE_ALIPAY:
                                ALIPay(extra);
                                break;
                            case PAYMENT_TYPE_JDPAY:
                                jingdongPay(extra);
                                break;
                            case PAYMENT_TYPE_WXPAY:
                                WXPay();
                                break;
                            case PAYMENT_TYPE_QQ:
                                qqPay(extra);
                                break;
                            case PAYMENT_TYPE_RECHARGECARD:
                                rCardPay(extra);
                                break;
                            case PAYMENT_TYPE_MOBE:
                                MobilePay();
                                break;
                            default:
                                break;
                        }
                    } else if (code == 806) {
                        ViewType.setBind(1003);
                        PopupActivity.show(2003, null);
                        mActivity.finish();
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
     * Scans the installed package list for the WeChat package name; a null list counts as not
     * installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (WEIXIN_PACKAGENAME.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 支付宝支付
     *
     * @param extra 支付扩展信息
     */
    private void ALIPay(String extra) {
        try {
            // If extra cannot be parsed, payInfo keeps its previous value, null at first, and that
            // value is still passed to pay.
            payInfo = new JSONObject(extra).getString("payInfo");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        KLog.info(TAG, "ALIPay", "payURL---:" + payInfo);
        // PayTask.pay blocks until the payment ends, so it runs on a new thread, and the listener
        // callbacks below run on that thread too.
        new Thread() {
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                boolean isShowLoading = true;
                String result = alipay.pay(payInfo, isShowLoading);

                // 解析pay
                Result resultObj = Result.getResult(result);
                // A result that cannot be parsed is reported as onPayFail with -1.
                if (resultObj == null) {
                    // 支付宝支付失败后走onPayFail
                    GameAccount.getInstance().getEventListener().onPayFail(-1,
                            payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
                    mActivity.finish();
                    return;
                }

                String resultStatus = resultObj.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付宝支付成功后走onPaySuccess
                    GameAccount.getInstance().getEventListener().onPaySuccess(KPayParamsUtil.PAY_SUCCESS,
                            payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());

                    // 支付结果的通知
                    PayNoticeResult.sendRechargeResult(mActivity, resultObj.getResult(), payRequest);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    //支付结果确认中result判断成功失败
                    PayNoticeResult.sendRechargeResult(mActivity, resultObj.getResult(), payRequest);
                    CommonMethod.runOnUiToast(mActivity, CommonMethod.getString("PAY_WAITING"), Toast.LENGTH_LONG);
                } else if (TextUtils.equals(resultStatus, "4000")) {
                    // 4000 maps to PAY_FAIL, 6001 to PAY_CANCEL, 6002 is passed through as 6002,
                    // and any other status is reported as -1.
                    GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL,
                            payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_CANCEL,
                            payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    GameAccount.getInstance().getEventListener().onPayFail(6002,
                            payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
                } else {
                    GameAccount.getInstance().getEventListener().onPayFail(-1,
                            payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
                }
                // The activity is closed after every status.
                mActivity.finish();
            }
        }.start();
    }

    /**
     * 微信支付
     */
    private void WXPay() {
        // Replaces the page content with a web layout whose WebView shows the mobile payment page.
        BaseView base = new BaseView();
        base.setActivity(mActivity);
        mActivity.setContentView(base.getWebLayout());
        Log.d(TAG, "wxpay,the mActivity is-->" + mActivity);

        base.getWebView().getSettings().setDefaultTextEncodingName("UTF-8");
        base.getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        base.getWebView().getSettings().setJavaScriptEnabled(true);
        base.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//是否允许JS打开新窗口
        base.getWebView().getSettings().setUseWideViewPort(true);
        base.getWebView().getSettings().setLoadWithOverviewMode(true);
        base.getWebView().getSettings().setSupportZoom(true);
        base.getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        base.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            @SuppressLint("NewApi")
            public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isOverride = true;
                Uri uri = Uri.parse(url);
                Log.i(TAG, "scheme=" + uri.getScheme());
                // Links with the weixin scheme are handed to the system as a view intent and the
                // WebView is cleared; every other URL is reloaded in the same WebView with the
                // Referer header.
                if ("weixin".equals(uri.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mActivity.startActivityForResult(intent, 1);
                    Log.d(TAG, "333 weixin");
                    view.loadUrl("about:blank");
                    isOverride = super.shouldOverrideUrlLoading(view, url);

                } else {
                    Log.d(TAG, "444 weixin else");
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", PayURLResult.getPreferer());
                    view.loadUrl(url, extraHeaders);
                }
                return isOverride;
            }

        });

        // The first load carries the same Referer header as later in-page loads.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", PayURLResult.getPreferer());
        base.getWebView().loadUrl(PayURLResult.getMweb_url(), extraHeaders);
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * 话费支付
     */
    private void MobilePay() {
        HashMap<String, Serializable> hashData = new HashMap<String, Serializable>();
        ((HashMap) hashData).put("payRequest", payRequest);
        PopupActivity.show(4001, hashData);
        mActivity.finish();
    }

    /**
     * 京东支付
     */
    private void jingdongPay(String str) {
        HashMap<String, Serializable> hashData = new HashMap<String, Serializable>();
        hashData.put("payExtra", str);
        IAPPopupActivityAction iapPopupActivityAction = IAPPopupActivityAction.getInstance();
        // The request reaches popup 7001 through this singleton; the bundle carries only the extra
        // data.
        iapPopupActivityAction.setPayRequest(payRequest);
        PopupActivity.show(7001, hashData);
        // 重置京东支付标志位
        if (JDSharedPreference.getValue(mActivity, false)) {
            JDSharedPreference.commit(mActivity, false);
        }
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * QQ支付
     */
    private void qqPay(String str) {
        HashMap<String, Serializable> hashData = new HashMap<String, Serializable>();
        hashData.put("payExtra", str);
        PopupActivity.show(7002, hashData);
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * 充值卡支付
     */
    private void rCardPay(String objStr) {
        // Along with the extra data, the page receives the order id and trade number from the
        // order response under "orderIds" and "tradeNos".
        HashMap<String, Serializable> hashData = new HashMap<String, Serializable>();
        hashData.put("payExtra", objStr);
        //订单号
        hashData.put("orderIds", payRequest.getOrderId());
        hashData.put("tradeNos", payRequest.getTradeNo());
        PopupActivity.show(7003, hashData);
        if (mActivity != null) {
            mActivity.finish();
        }
    }

}
