package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppInitializer;
import unnamed.ReferrerType;
import unnamed.ReferrerUtils;
import unnamed.UtmParam;

/**
 * The install referrer that the store broadcasts after install: stored once the settings are
 * ready, and read back by the code that reports where the install came from.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {
    private static void broadcast(Application app, String referrer) {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        if (referrer != null) {
            intent.putExtra("referrer", referrer);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void referrerIsStoredAndItsCampaignRead() {
        Application app = RuntimeEnvironment.getApplication();
        broadcast(app, "utm_source=store&utm_campaign=spring%20sale");
        assertEquals("utm_source=store&utm_campaign=spring%20sale",
                AppInitializer.getSettingsManager().getString("install_referrer"));
        assertEquals("spring sale", ReferrerUtils.getReferrerParam(UtmParam.CAMPAIGN, ReferrerType.INSTALL));
        assertEquals("utmcsr=store&utmccn=spring sale", ReferrerUtils.getReferrer(ReferrerType.UTM));
        // A broadcast without a referrer keeps the stored one.
        broadcast(app, null);
        assertEquals("store", ReferrerUtils.getReferrerParam(UtmParam.SOURCE, ReferrerType.INSTALL));
    }
}
