package com.syverio.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syverio.client.api.utils.XGHelpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rule the hot-update asset step rests on: build numbers compare as numbers, part by part. */
@RunWith(RobolectricTestRunner.class)
public class BuildNumberCompareTest {
    @Test
    public void compare() {
        assertTrue(XGHelpUtils.compare("10", "9") > 0);
        assertTrue(XGHelpUtils.compare("1.9", "1.10") < 0);
        assertEquals(0, XGHelpUtils.compare("2.0", "2"));
        assertTrue(XGHelpUtils.compare("1", null) > 0);
        assertTrue(XGHelpUtils.compare(null, "1") < 0);
    }
}
