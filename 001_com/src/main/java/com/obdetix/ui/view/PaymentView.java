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
 * 充值模块
 */
public class PaymentView extends BaseView {

	private boolean isFinishFlag = false;
	private Activity mActivity;
	private WebView webWindowPage; // 用于显示页面的WebView
	private PaymentCtrl.PaymentWebInterface webMethod; // 页面方法
	private final String pageUrl = "/payment.html";

	public PaymentView(Activity activity) {
		if (activity == null) {
			KLog.error(PaymentView.class.getSimpleName(), "InitView", "Cant find Activity", null);
		} else {
			mActivity = activity;
			// isFinishFlag still holds its initial false here, so init runs for every non-null
			// activity.
			if (!isFinishFlag) {
				init();
			}
		}
	}


	private void init() {
		setActivity(mActivity);
		mActivity.setContentView(getWebLayout());
		webWindowPage = getWebView();
		WebUtil.loadWeb(mActivity, webWindowPage, pageUrl,
				new WebUtil.WebPageEvent() {
					@Override
					public void onPageFinished(WebView webView, String url) {
						// 初始化页面加载完毕
						isFinishFlag = true;

					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView webView,
															String url) {
						boolean isOverride = false;
						if (url.indexOf("kingsoft://") > -1) {
							// 如果调用的是KSO方法，则回调给回调类
							isOverride = true;
							webMethod.callMethod(url);
						}
						return isOverride;
					}
				});
		// 开启支持方式
		setDisplayAlipay(KingSoftConfig.isEnableAlipayPayment());
		setDisplayJdpay(KingSoftConfig.isEnableJDPayment());
		setDisplayWxpay(KingSoftConfig.isEnableWXPayment());
		setDisplayMobilepay(KingSoftConfig.isEnableMobilePayment());
		setDisplayQQpay(KingSoftConfig.isEnableQQPayment());
		setDisplayRCardPaypay(KingSoftConfig.isEnableRCARDPayment());
	}

	public void setWebMethod(PaymentCtrl.PaymentWebInterface webMethod) {
		this.webMethod = webMethod;
	}

	public void setProductInfo(PayRequest payRequest) {
		// Three entries in fixed order: name, price line, description.
		String[] pInfo = new String[3];
		pInfo[0] = payRequest.getProductName();
		// Price and title are joined with no separator: a price whose String.valueOf gives "6" and
		// a title "元" become "6元".
		pInfo[1] = String.valueOf(payRequest.getPrice()) + payRequest.getPriceTitle();
		pInfo[2] = payRequest.getProductDec();
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setProductInfo", pInfo));
	}

	public void setDisplayAlipay(boolean enable) {
		// Each display setter sends its boolean to the page function of the same name.
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayAlipay", enable));
	}

	public void setDisplayBankpay(boolean enable) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayBankpay", enable));
	}

	public void setDisplayWxpay(boolean enable) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayWxpay", enable));
	}

	public void setDisplayJdpay(boolean enable) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayJdpay", enable));
	}

	public void setDisplayQQpay(boolean enable) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayQQpay", enable));
	}

	public void setDisplayRCardPaypay(boolean enable){
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayRCardPaypay", enable));
	}

	public void setDisplayMobilepay(boolean enable) {
		WebUtil.loadOnThread(isFinishFlag, webWindowPage, WebUtil.getJS("setDisplayMobilepay", enable));
	}
}
