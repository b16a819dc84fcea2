package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.KingSoftConfig;
import com.obdetix.log.KLog;
import com.obdetix.pay.PayRequest;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.PaymentCtrl;
import com.obdetix.utils.WebUtil;

/**
 * 支付页面view
 * @Project： ObdeTix_Android  
 * @Description: 支付页面view
 *
 */
public class PaymentView extends BaseView {

    private Activity mActivity;
    private WebView webWindowPage;
    
    /**
     * True once payment.html finishes loading, and passed to every loadOnThread call.
     */
    private boolean isFinishFlag = false;
    
    private PaymentCtrl.PaymentWebInterface webMethod;
    
    public PaymentView(Activity act) {
        if(act == null){
            KLog.error(PaymentView.class.getSimpleName(),"InitView","Cant find Activity",null);
        }else{
            mActivity = act;
            // In the constructor the field still holds its initial false, so this test always
            // passes and init always runs.
            if(!isFinishFlag){
                init();
            }
        }
    }

    private void init(){
        this.setActivity(mActivity);
        mActivity.setContentView(getWebLayout());
        webWindowPage = getWebView();

        // loadWeb is followed immediately by the display calls, so they pass whatever isFinishFlag
        // holds at that moment.
        WebUtil.loadWeb(mActivity, webWindowPage, "/payment.html", new WebUtil.WebPageEvent() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isFinishFlag = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf("kingsoft://") > -1) {
                    webMethod.callMethod(url);
                    return true;
                }
                return false;
            }
        });
        
        // Sets the display for six methods from configuration. Bank display is not set here and is
        // left to setDisplayBankpay callers.
        this.setDisplayAlipay(KingSoftConfig.isEnableAlipayPayment());
        this.setDisplayJdpay(KingSoftConfig.isEnableJDPayment());
        this.setDisplayWxpay(KingSoftConfig.isEnableWXPayment());
        this.setDisplayMobilepay(KingSoftConfig.isEnableMobilePayment());
        this.setDisplayQQpay(KingSoftConfig.isEnableQQPayment());
        this.setDisplayRCardPaypay(KingSoftConfig.isEnableRCARDPayment());
    }

    public void setWebMethod (PaymentCtrl.PaymentWebInterface inf){
        this.webMethod = inf;
    }
    
    /**
     * 设置产品信息
     */
    public void setProductInfo(PayRequest payRequest){
        // Three strings: name, price joined directly to its title (price 6 and title "yuan" gives
        // "6yuan"), then description.
        String[] pInfo = {payRequest.getProductName(),
                payRequest.getPrice()+ "" + payRequest.getPriceTitle(),
                payRequest.getProductDec()};
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setProductInfo", pInfo));
    }
    
    /**
     *显示支付宝标志
     */
    public void setDisplayAlipay(boolean flag){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setDisplayAlipay", flag));
    }
    
    /**
     * 显示网络银行标志
     */
    public void setDisplayBankpay(boolean flag){
        // No caller in this class; other code decides the bank display.
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setDisplayBankpay", flag));
    }
    
    /**
     * 显示微信标志
     */
    public void setDisplayWxpay(boolean flag){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setDisplayWxpay", flag));
    }
    
    /**
     * 显示京东标志
     */
    public void setDisplayJdpay(boolean flag){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setDisplayJdpay", flag));
    }
    
    /**
     * 显示QQ标志
     */
    public void setDisplayQQpay(boolean flag){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setDisplayQQpay", flag));
    }
    
    /**
     * 显示卡号标志
     */
    public void setDisplayRCardPaypay(boolean flag){
        // Sends the flag to the page's setDisplayRCardPaypay function, using that exact name.
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setDisplayRCardPaypay", flag));
    }
    
    /**
     * 显示手机标志
     */
    public void setDisplayMobilepay(boolean flag){
        WebUtil.loadOnThread(isFinishFlag, webWindowPage,
                WebUtil.getJS("setDisplayMobilepay", flag));
    }
}
