package com.obdetix.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.obdetix.log.KLog;
import com.obdetix.ui.BaseView;
import com.obdetix.ui.ctrl.PassportBindingCtrl;
import com.obdetix.utils.WebUtil;

/**
 * 快速登录绑定通行证view
 * @Project： ObdeTix_Android  
 * @Description: 快速登录绑定通行证view
 *
 */
public class PassportBindingView extends BaseView {

    private Activity mActivity;
    private WebView webWindowPage;
    
    /**
     * Written in onPageFinished. No method in this class reads it.
     */
    private boolean isFinishFlag = false;
    
    private PassportBindingCtrl.BindingWebInterface webMethod;
    
    public PassportBindingView(Activity act) {
        if(act == null){
            KLog.error(PassportBindingView.class.getSimpleName(),"InitView","Cant find Activity",null);
        }else{
            mActivity = act;
            init();
        }
    }

    private void init(){
        this.setActivity(mActivity);
        mActivity.setContentView(getWebLayout());
        webWindowPage = getWebView();
        WebUtil.loadWeb(mActivity, webWindowPage, "/binding.html", new WebUtil.WebPageEvent(){
            @Override
            public void onPageFinished(WebView view, String url) {
                isFinishFlag = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A substring match: the scheme may appear anywhere in the URL.
                if(url.indexOf("kingsoft://") > -1){
                    webMethod.callMethod(url);
                    return true;
                }
                return false;
            }
        });
    }
    
    public void setWebMethod (PassportBindingCtrl.BindingWebInterface inf){
        this.webMethod = inf;
    }
}
