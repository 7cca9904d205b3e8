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

import com.opera.android.MiniActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Private tabs: while any is open an ongoing notification says so, and its action closes them all
 * and goes back to a normal tab; a browser activity made again keeps them private.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateTabsTest {
    private final TabManager2 manager = AppContext.getTabManager();
    private final Context context = AppContext.getContext();
    private PrivateTabsNotifier notifier;
    private ActivityController<MiniActivity> browser;

    @Before
    public void setUp() {
        manager.container = new TestTabs();
        // As the browser does when it starts.
        notifier = AppContext.getPrivateTabsNotifier();
        manager.addListener(notifier);
    }

    @After
    public void tearDown() {
        if (browser != null) {
            browser.pause().stop().destroy();
        }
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

    /** The browser activity made again in the same process keeps a private tab private. */
    @Test
    public void aPrivateTabStaysPrivateInABrowserMadeAgain() throws Exception {
        browser = BrowserStart.start();
        browser.get().openNewPrivateTab();
        Tab secret = manager.getActiveTab();
        int privateTabs = manager.getCount(BrowsingMode.Private);
        browser.pause().stop().destroy();
        browser = Robolectric.buildActivity(MiniActivity.class).setup();
        BrowserStart.idle();
        assertEquals(BrowsingMode.Private, secret.getBrowsingMode());
        assertEquals(privateTabs, manager.getCount(BrowsingMode.Private));
    }

    @Test
    public void closingTheLastPrivateTabTakesTheNotificationAway() {
        Tab secret = manager.createTab(BrowsingMode.Private, null, true, null, OpenSource.Typed, null);
        assertNotNull(shown());
        manager.closeTab(secret);
        assertNull(shown());
    }
}
