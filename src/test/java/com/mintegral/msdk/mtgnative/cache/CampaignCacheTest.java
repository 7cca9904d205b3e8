package com.mintegral.msdk.mtgnative.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.setting.Setting;
import com.mintegral.msdk.setting.SettingManager;
import com.mintegral.msdk.base.controller.SdkController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Mintegral campaign cache: what a load takes, what a removal drops and when entries expire.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignCacheTest {
    private final MemoryCampaignCache cache = new MemoryCampaignCache();

    private static Campaign campaign(String id) {
        Campaign c = new Campaign();
        c.setId(id);
        return c;
    }

    @After
    public void tearDown() {
        cache.clear("unit");
        SettingManager.putSetting("app", new Setting());
    }

    @Test
    public void countZeroTakesAllOnceAndPositiveCountOnlyLooks() {
        cache.put("unit", new ArrayList<>(Arrays.asList(campaign("a"), campaign("b"), campaign("c"))));
        List<?> two = (List<?>) cache.load("unit", 2);
        assertEquals(2, two.size());
        // Looking did not take anything away.
        List<?> all = (List<?>) cache.load("unit", 0);
        assertEquals(3, all.size());
        // A load of all campaigns hands them out once.
        assertNull(cache.load("unit", 0));
    }

    @Test
    public void removeDropsTheCampaignWithThatIdAndExpiredEntriesAreGone() {
        cache.put("unit", new ArrayList<>(Arrays.asList(campaign("a"), campaign("b"))));
        cache.remove("unit", campaign("a"));
        List<?> left = (List<?>) cache.load("unit", 0);
        assertEquals(1, left.size());
        assertEquals("b", ((Campaign) left.get(0)).getId());

        SdkController.getInstance().init(RuntimeEnvironment.getApplication(), "app");
        Setting setting = new Setting();
        setting.setCacheLevel1Timeout(-1);
        SettingManager.putSetting("app", setting);
        cache.put("unit", new ArrayList<>(Arrays.asList(campaign("c"))));
        assertNull(cache.load("unit", 1));
        assertNull(cache.load("unit", 0));
    }
}
