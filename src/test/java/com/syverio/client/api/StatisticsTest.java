package com.syverio.client.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.data.XGDataAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: SYVERIO's event and role-statistics calls reach the data monitor (loaded at application start) with their arguments. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private static Object[] last(XGDataAgent agent, String name) {
        Object[] found = null;
        for (Object[] call : agent.calls) {
            // role-less onEvent calls come from the SDK's own logging (the questionnaire's refresh thread after onEnterGame)
            if (call[0].equals(name) && call[1] != null) {
                found = call;
            }
        }
        assertNotNull(name + " not received", found);
        return found;
    }

    @Test
    public void eventAndRoleCallsReachTheDataMonitor() throws Exception {
        XGDataAgent agent = (XGDataAgent) SDKFactory.getDataMonitor();
        RoleInfo role = new RoleInfo();
        role.setUid("u1");
        role.setRoleId("r1");
        role.setRoleLevel("10");
        JSONObject extra = new JSONObject().put("map", "forest");
        SYVERIO sdk = SYVERIO.getInstance();
        sdk.onEvent(role, "e1", "battle", 3, extra);
        sdk.onEnterGame(role);
        sdk.onRoleLevelup(role);
        sdk.onMissionSuccess(role, "m1", "first", 1, 2, "rec1");
        sdk.onVirtualCurrencyPurchase(role, 60, "gold", 160, "T1");
        assertArrayEquals(new Object[] {"onEvent", role, "e1", "battle", 3, extra}, last(agent, "onEvent"));
        assertArrayEquals(new Object[] {"onEnterGame", role, ""}, last(agent, "onEnterGame"));
        assertArrayEquals(new Object[] {"onRoleLevelUp", role, ""}, last(agent, "onRoleLevelUp"));
        assertArrayEquals(new Object[] {"onMissionSuccess", role, "first", "m1", 1, 2, "rec1"}, last(agent, "onMissionSuccess"));
        assertArrayEquals(new Object[] {"onVirtualCurrencyPurchase", role, 60, "gold", 160, "T1"}, last(agent, "onVirtualCurrencyPurchase"));
    }
}
