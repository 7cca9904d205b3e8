package com.opera.android.features;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.PrefName;

/**
 * The feature-flag receiver that a developer reaches by broadcast: it answers each request with
 * "success" or the reason of the error, and stores the ad test settings that the ad code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureFlagReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.DUMP");
    }

    private String send(Intent intent) {
        final List<String> answers = new ArrayList<>();
        intent.setPackage(app.getPackageName());
        app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                answers.add(getResultData());
            }
        }, null, Activity.RESULT_OK, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void testDeviceIdIsStoredForTheAdLoader() {
        Intent intent = new Intent("com.opera.android.features.SET_ADMOB_TEST_DEVICE_ID").putExtra("device_id", "device-1");
        assertEquals("success", send(intent));
        assertEquals("device-1", AppContext.getPreferences(PrefName.ADS).getString("ADMOB_TEST_DEVICE_ID", ""));
    }

    @Test
    public void flagsAreFoundByNameOrDescriptionAndBadRequestsAnswerAnError() {
        assertEquals("success", send(new Intent("com.opera.android.features.SET_FLAG").putExtra("name", "EbookReader")));
        assertEquals("success", send(new Intent("com.opera.android.features.SET_FLAG").putExtra("name", "Ebook Reader").putExtra("enable", false)));
        assertEquals("error: unknown feature flag: NoSuchFlag",
                send(new Intent("com.opera.android.features.SET_FLAG").putExtra("name", "NoSuchFlag")));
        assertEquals("error: \"name\" extra missing from the intent.", send(new Intent("com.opera.android.features.SET_FLAG")));
        // "DEFAULT" restores the default test server.
        assertEquals("success", send(new Intent("com.opera.android.features.SET_AD_TEST_SERVER").putExtra("url", "default")));
        assertEquals("http://ads-test.example", AppContext.getPreferences(PrefName.ADS).getString("AD_TEST_SERVER_ADDRESS", null));
        assertEquals("error: \"url\" extra missing from the intent.", send(new Intent("com.opera.android.features.SET_AD_TEST_SERVER")));
    }
}
