// Stand-in for the maker's XGGiftService plug-in, which can't be had (see README, Stand-ins).
package com.syverio.client.webapi;

import android.text.TextUtils;

import com.syverio.client.api.callback.ActivityCallBack;
import com.syverio.client.api.utils.ResponseInfo;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 替身(stand-in): 西瓜礼包码接口 com.syverio.client.webapi.XGGiftService (厂商的独立产品, 无法获得).
 * 不连运营服务器: 发放过的礼包码记在进程内(开始时有 XGWELCOME, 测试可用 issue 发自己的), 每个玩家(uid)每个码只能兑换一次;
 * 结果经回调(200 成功, 400 参数不对, 404 没有这个礼包码, 409 已兑换)回给游戏.
 */
public class XGGiftService {
    private static final Set<String> ISSUED = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private static final Set<String> EXCHANGED = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    static {
        issue("XGWELCOME");
    }

    /** 发放一个礼包码 */
    public static void issue(String giftCode) {
        ISSUED.add(giftCode);
    }

    /** 参数次序同 IActivity.exchangeGiftCode(uid, token, serverCode, roleId, code, callBack): 礼包码在第五位 */
    public ResponseInfo exchangeGiftCode(String uid, String token, String serverCode, String roleId, String giftCode, ActivityCallBack callBack) {
        ResponseInfo r;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(giftCode)) {
            r = new ResponseInfo(400, "uid and gift code required");
        } else if (!ISSUED.contains(giftCode)) {
            r = new ResponseInfo(404, "no such gift code");
        } else if (!EXCHANGED.add(uid + "|" + giftCode)) {
            r = new ResponseInfo(409, "gift code already used");
        } else {
            r = new ResponseInfo(200, giftCode);
        }
        callBack.onExchangeGiftCodeFinish(r);
        return r;
    }
}
