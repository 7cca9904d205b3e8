package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.opera.android.settings.SettingsManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AppInitializer;
import unnamed.EnabledState;
import unnamed.TurboStart;

/**
 * The first-run flow of the launcher activity: a new user waits on the install page for the start's
 * content, accepts the terms, answers the personalized ads page, and the browser gets the launch
 * intent; a user whose first run is done goes to the browser without a page of the flow.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunFlowTest {
    private static final Uri URL = Uri.parse("https://example.com/");

    @Before
    public void setUp() {
        // Frames come only as the clock moves, so the looping loading animation ends with the wait.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        TurboStart.awaitEnd();
    }

    @Test
    public void aNewUserGoesThroughInstallTermsAndAdsToTheBrowser() throws Exception {
        Activity flow = Robolectric.buildActivity(FirstRunActivity.class, new Intent(Intent.ACTION_VIEW, URL)).setup().get();

        click(flow, R.id.terms_accept);
        // The one button that the page shows in every locale.
        click(flow, R.id.yes);

        Intent browser = waitForStart(flow);
        assertEquals(MiniActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(URL, browser.getData());
        SettingsManager settings = AppInitializer.getSettingsManager();
        assertTrue(settings.getBoolean("install_fragment_shown"));
        assertTrue(settings.getBoolean("eula_privacy_accepted"));
        assertEquals(EnabledState.ENABLED, settings.getPersonalizedAds());
    }

    @Test
    public void aFinishedFirstRunGoesStraightToTheBrowser() throws Exception {
        // What the flow saved when the user went through it.
        SettingsManager settings = AppInitializer.getSettingsManager();
        settings.setBoolean("install_fragment_shown", true);
        settings.setBoolean("eula_privacy_accepted", true);
        settings.setInt("personalized_ads", EnabledState.DISABLED.ordinal());

        Activity flow = Robolectric.buildActivity(FirstRunActivity.class, new Intent(Intent.ACTION_VIEW, URL)).setup().get();

        Intent browser = waitForStart(flow);
        assertEquals(MiniActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(URL, browser.getData());
        assertNull("a page of the flow was shown", flow.findViewById(R.id.terms_accept));
        assertTrue(flow.isFinishing());
    }

    /** Waits, as a user does, until the button is on the screen, and clicks it. */
    private static void click(Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            View button = activity.findViewById(id);
            if (button != null && button.isShown()) {
                button.performClick();
                return;
            }
            waitAMoment();
        }
        throw new AssertionError("no button " + activity.getResources().getResourceEntryName(id));
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            waitAMoment();
        }
        assertNotNull("the flow started no activity", null);
        return null;
    }

    /** The clock moves on, and the start's loads in the background get a moment to finish. */
    private static void waitAMoment() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(10);
    }
}
