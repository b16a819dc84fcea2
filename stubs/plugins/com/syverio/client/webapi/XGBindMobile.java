// Stand-in for the maker's XGBindMobile plug-in, which can't be had (see README, Stand-ins).
package com.syverio.client.webapi;

import android.text.TextUtils;

import com.syverio.client.api.callback.ActivityCallBack;
import com.syverio.client.api.callback.QueryMobileInfoCallBack;
import com.syverio.client.api.entity.BindMobileInfo;
import com.syverio.client.api.utils.ResponseInfo;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 替身(stand-in): 西瓜运营接口 com.syverio.client.webapi.XGBindMobile (厂商的独立产品, 无法获得).
 * 不连运营服务器: 验证码(手机号 -> 码)和手机绑定关系(uid -> 手机号)存在进程内, 结果经回调(200 成功, 400 参数或验证码不对,
 * 404 未绑定)回给游戏. 发出的验证码打印在标准输出上(代替短信).
 */
public class XGBindMobile {
    private static final Map<String, String> MOBILE_BY_UID = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> CAPTCHA_BY_MOBILE = new ConcurrentHashMap<String, String>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 最近发给该手机的验证码(代替短信) */
    public static String captchaFor(String mobile) {
        return CAPTCHA_BY_MOBILE.get(mobile);
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public ResponseInfo sendCaptcha(BindMobileInfo info, ActivityCallBack callBack) {
        ResponseInfo r;
        if (isMobile(info.getMobile())) {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            CAPTCHA_BY_MOBILE.put(info.getMobile(), code);
            System.out.println("[XGBindMobile stand-in] captcha for " + info.getMobile() + ": " + code);
            r = new ResponseInfo(200, "captcha sent");
        } else {
            r = new ResponseInfo(400, "invalid mobile");
        }
        callBack.onSendCaptchaFinish(r);
        return r;
    }

    public ResponseInfo bindMobile(BindMobileInfo info, String vcode, ActivityCallBack callBack) {
        ResponseInfo r;
        if (!isMobile(info.getMobile()) || TextUtils.isEmpty(info.getUid())) {
            r = new ResponseInfo(400, "invalid mobile or uid");
        } else if (vcode == null || !vcode.equals(CAPTCHA_BY_MOBILE.remove(info.getMobile()))) {
            r = new ResponseInfo(400, "wrong captcha");
        } else {
            MOBILE_BY_UID.put(info.getUid(), info.getMobile());
            r = new ResponseInfo(200, info.getMobile());
        }
        callBack.onBindMobileFinish(r);
        return r;
    }

    public ResponseInfo getBindInfo(String appId, String uidOrMobile, QueryMobileInfoCallBack callBack) {
        ResponseInfo r = byUid(uidOrMobile);
        if (r.getCode() != 200) {
            r = byMobile(uidOrMobile);
        }
        callBack.onGetBindInfo(r);
        return r;
    }

    public ResponseInfo getBindInfoByMobile(String appId, String mobile, QueryMobileInfoCallBack callBack) {
        ResponseInfo r = byMobile(mobile);
        callBack.onGetBindInfoByMobile(r);
        return r;
    }

    public ResponseInfo getBindInfoByUid(String appId, String uid, QueryMobileInfoCallBack callBack) {
        ResponseInfo r = byUid(uid);
        callBack.onGetBindInfoByUid(r);
        return r;
    }

    private static ResponseInfo byUid(String uid) {
        String mobile = uid == null ? null : MOBILE_BY_UID.get(uid);
        return mobile != null ? new ResponseInfo(200, mobile) : new ResponseInfo(404, "not bound");
    }

    private static ResponseInfo byMobile(String mobile) {
        for (Map.Entry<String, String> e : MOBILE_BY_UID.entrySet()) {
            if (e.getValue().equals(mobile)) {
                return new ResponseInfo(200, e.getKey());
            }
        }
        return new ResponseInfo(404, "not bound");
    }
}
