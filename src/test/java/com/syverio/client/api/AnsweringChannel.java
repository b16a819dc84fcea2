package com.syverio.client.api;

import android.app.Activity;

import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.utils.XGChannelUtil;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.inner.XGChannel;
import com.syverio.client.inner.callback.UserCallBackWrapper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test channel standing as the only loaded channel (login and pay channel): records what SYVERIO hands it and
 * answers login and pay through the callbacks SYVERIO gives it. install() takes the loaded channels out,
 * uninstall() puts them back.
 */
public class AnsweringChannel extends XGChannel {
    public static final String AUTH_INFO = "eyJhdXRoVG9rZW4iOiJ0b2sifQ=="; // base64 of {"authToken":"tok"}

    public final List<String> calls = new ArrayList<String>();
    public PayInfo payInfo;
    public RoleInfo roleInfo;
    private final List<XGChannel> saved = new ArrayList<XGChannel>();

    public static AnsweringChannel install() {
        AnsweringChannel channel = new AnsweringChannel();
        channel.saved.addAll(SDKFactory.getSDKs());
        SDKFactory.getSDKs().clear();
        SDKFactory.getSDKs().add(channel);
        // an init answer the loaded channels saved for a game callback still to come (onCreate with none set) is theirs
        UserCallBackWrapper.initResult = null;
        // as at application start: SYVERIO hands the login channel its user callback
        SYVERIO.getInstance().onApplicationCreate(RuntimeEnvironment.getApplication());
        return channel;
    }

    public void uninstall() {
        SDKFactory.getSDKs().clear();
        SDKFactory.getSDKs().addAll(saved);
        SYVERIO.getInstance().setUserCallBack(null);
        SYVERIO.getInstance().setXGMessageCallBack(null);
        SYVERIO.getInstance().setXgGenericCallBack(null);
        XGInfo.setAuthToken(null); // set from AUTH_INFO by a login answer
    }

    @Override public String getChannelId() { return XGChannelUtil.getLoginChannelId(); }

    @Override
    public void login(Activity activity, String customParams) {
        calls.add("login " + customParams);
        getUserCallBack().onLoginSuccess(200, AUTH_INFO);
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
        calls.add("pay " + payInfo.getProductId());
        this.payInfo = payInfo;
        payCallBack.onPaySuccess(payInfo, new PayResult(200, "paid", "ch-200"));
    }

    @Override
    public void onEnterGame(RoleInfo roleInfo) {
        calls.add("onEnterGame " + roleInfo.getRoleId());
        this.roleInfo = roleInfo;
    }
}
