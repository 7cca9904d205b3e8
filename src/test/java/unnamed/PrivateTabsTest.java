package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Private tabs: while any is open an ongoing notification says so, and its action closes them all
 * and goes back to a normal tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateTabsTest {
    private final TabManager2 manager = AppContext.getTabManager();
    private final Context context = AppContext.getContext();
    private PrivateTabsNotifier notifier;

    @Before
    public void setUp() {
        manager.container = new TestTabs();
        // As the browser does when it starts.
        notifier = AppContext.getPrivateTabsNotifier();
        manager.addListener(notifier);
    }

    @After
    public void tearDown() {
        manager.removeListener(notifier);
        for (Tab tab : manager.allTabs()) {
            manager.closeTab(tab);
        }
        manager.container = null;
    }

    private Notification shown() {
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getNotification("privateTabExist", 1);
    }

    @Test
    public void theNotificationOfPrivateTabsClosesThemAll() {
        Tab normal = manager.createTab(BrowsingMode.Default, null, true, null, OpenSource.Typed, null);
        assertNull(shown());
        manager.createTab(BrowsingMode.Private, null, true, null, OpenSource.Typed, null);
        manager.createTab(BrowsingMode.Private, null, true, null, OpenSource.Typed, null);
        Notification notification = shown();
        assertNotNull(notification);

        Intent action = shadowOf(notification.contentIntent).getSavedIntent();
        context.sendBroadcast(action);
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList(normal), manager.getTabs());
        assertSame(normal, manager.getActiveTab());
        assertNull(shown());
    }

    @Test
    public void closingTheLastPrivateTabTakesTheNotificationAway() {
        Tab secret = manager.createTab(BrowsingMode.Private, null, true, null, OpenSource.Typed, null);
        assertNotNull(shown());
        manager.closeTab(secret);
        assertNull(shown());
    }
}
