package com.opera.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ArticleSettingsManager;
import unnamed.CompressionMode2;
import unnamed.EventBus;
import unnamed.PrefName;
import unnamed.StringPair2;
import unnamed.Subscribe;
import unnamed.ThemeColor;

/**
 * Settings are saved to the settings preferences, read back (with their defaults when unset),
 * and every effective change is announced on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {
    private final List<StringPair2> changes = new ArrayList<>();
    private final Object recorder = new Object() {
        @Subscribe
        public void onChanged(StringPair2 event) {
            changes.add(event);
        }
    };

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        EventBus.register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.unregister(recorder);
    }

    @Test
    public void valuesAreSavedAndReadBackByANewManager() {
        SettingsManager settings = new ArticleSettingsManager();
        assertTrue("javascript is on by default", settings.isEnabled("javascript"));
        settings.setBoolean("javascript", false);
        settings.setAppTheme(ThemeColor.BLUE);
        settings.setString("fb_deeplink", "x://y");

        SettingsManager reread = new ArticleSettingsManager();
        assertFalse(reread.isEnabled("javascript"));
        assertEquals(ThemeColor.BLUE, reread.getAppTheme());
        assertEquals("x://y", reread.getString("fb_deeplink"));
        SharedPreferences prefs = AppContext.getPreferences(PrefName.SETTINGS);
        assertEquals(0, prefs.getInt("javascript", -1));
    }

    @Test
    public void onlyEffectiveChangesAreAnnounced() {
        SettingsManager settings = new ArticleSettingsManager();
        changes.clear();
        settings.setInt("block_popups", 1);   // the default: no change
        settings.setInt("block_popups", 0);
        settings.setInt("block_popups", 0);   // same again: no change
        assertEquals(1, changes.size());
        assertEquals("block_popups", changes.get(0).key);
        assertEquals("0", changes.get(0).value);
    }

    @Test
    public void firstLaunchGetsAnInstallationIdThatIsKept() {
        SettingsManager first = new ArticleSettingsManager();
        String id = first.getString("installation_id");
        assertTrue(id.matches("[0-9a-f]{2} [0-9a-f]{2} [0-9a-f]{2}"));
        assertEquals(id, new ArticleSettingsManager().getString("installation_id"));
    }

    @Test
    public void compressionModeFollowsTheStoredKindAndTheSwitch() {
        SettingsManager settings = new ArticleSettingsManager();
        settings.applyCompressionMode(CompressionMode2.TURBO);
        assertEquals(CompressionMode2.TURBO, settings.getCompressionMode());
        settings.applyCompressionMode(CompressionMode2.NO_COMPRESSION);
        assertEquals(CompressionMode2.NO_COMPRESSION, settings.getCompressionMode());
        // Turning compression on again keeps the last kind.
        settings.setBoolean("compression_enabled", true);
        assertEquals(CompressionMode2.TURBO, settings.getCompressionMode());
    }

    @Test
    public void adBlockingFallsBackToItsDefaultUntilSet() {
        SettingsManager settings = new ArticleSettingsManager();
        assertFalse(settings.isAdBlockingEnabled());
        settings.setInt("default_ad_blocking", 1);
        assertTrue("the default key decides while the setting is unset", settings.isAdBlockingEnabled());
        settings.setAdBlocking(false);
        assertFalse(settings.isAdBlockingEnabled());
    }

    @Test
    public void removingTheThemeFallsBackToTheDefaultAndAnnouncesIt() {
        SettingsManager settings = new ArticleSettingsManager();
        settings.setAppTheme(ThemeColor.GREEN);
        changes.clear();
        settings.setAppTheme(null);
        assertTrue(settings.isAppThemeUnset());
        assertEquals(ThemeColor.RED, settings.getAppTheme());
        assertEquals(1, changes.size());
        assertNotEquals(ThemeColor.GREEN.toString(), changes.get(0).value);
    }
}
