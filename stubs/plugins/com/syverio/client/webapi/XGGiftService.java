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
 * 不连运营服务器: 每个玩家每个礼包码只能兑换一次(记在进程内); 结果经回调(200 成功, 400 参数不对, 409 已兑换)回给游戏.
 */
public class XGGiftService {
    private static final Set<String> EXCHANGED = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public ResponseInfo exchangeGiftCode(String uid, String giftCode, String serverId, String gameId, String partyId, ActivityCallBack callBack) {
        ResponseInfo r;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(giftCode)) {
            r = new ResponseInfo(400, "uid and gift code required");
        } else if (!EXCHANGED.add(gameId + "|" + serverId + "|" + uid + "|" + giftCode)) {
            r = new ResponseInfo(409, "gift code already used");
        } else {
            r = new ResponseInfo(200, giftCode);
        }
        callBack.onExchangeGiftCodeFinish(r);
        return r;
    }
}
