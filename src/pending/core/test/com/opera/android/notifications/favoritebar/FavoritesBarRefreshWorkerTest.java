package com.opera.android.notifications.favoritebar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.opera.android.MiniActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BrowserStart;
import unnamed.CachedInfo;
import unnamed.DiscoverCategoriesSetting;
import unnamed.FavoriteBarSettings;
import unnamed.InfoKey;
import unnamed.WorkManager;

/**
 * The favorites bar in the notification area: once the server's settings offer it, the app's start
 * schedules its periodic refresh worker with the work manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritesBarRefreshWorkerTest {
    private ActivityController<MiniActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        WorkManager.getInstance().cancelUniqueWork("FavoriteBarRefreshWorker");
    }

    /** The server's settings with only the favorites bar option (262144) set. */
    private static byte[] settingsWithFavoritesBar() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(0);
        out.writeByte(0);
        out.writeUTF("");
        out.writeByte(0);
        out.writeInt(262144);
        return bytes.toByteArray();
    }

    @Test
    public void theStartSchedulesThePeriodicRefreshWhenTheServerOffersTheBar() throws Exception {
        DiscoverCategoriesSetting.getInstance();
        assertTrue(CachedInfo.deliver(InfoKey.RECOMMENDED_SETTINGS, settingsWithFavoritesBar()));
        assertTrue(FavoriteBarSettings.isEnabled());
        controller = BrowserStart.start();

        System.err.println("DBGFB enabled=" + FavoriteBarSettings.isEnabled() + " bar=" + unnamed.NotificationBarController.getInstance().isEnabled() + " shown=" + unnamed.NotificationBarController.getInstance().shown() );
        // Scheduled under its unique name: KEEP takes no second one.
        assertFalse(WorkManager.getInstance().beginUniqueWork("FavoriteBarRefreshWorker", unnamed.WorkPolicy.KEEP,
                new unnamed.OneTimeWorkRequestBuilder(FavoritesBarRefreshWorker.class).build()).getResult());
    }
}
