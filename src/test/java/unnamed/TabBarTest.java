package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.opera.android.TabBar;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tab bar of the browser's layout: it shows the tab manager's tabs as they are opened,
 * activated and closed, and its items switch to and close tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
    private final TabManager2 manager = AppContext.getTabManager();
    private TabBar bar;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        View root = activity.getLayoutInflater().inflate(R.layout.browser_activity, null);
        activity.setContentView(root);
        bar = (TabBar) root.findViewById(R.id.tab_bar);
        manager.container = new TestTabs();
    }

    @After
    public void tearDown() {
        for (Tab tab : manager.allTabs()) {
            manager.closeTab(tab);
        }
        manager.container = null;
        // The layout's views (the main menu) leave the bus with the test's window.
        EventBus.flushChannel(BusChannel.Main);
    }

    private View item(Tab tab) {
        return TabBar.getContainer(bar).findTabView(tab);
    }

    @Test
    public void theBarFollowsTheTabsAndItsItemsSwitchAndCloseThem() {
        Tab a = manager.createTab(BrowsingMode.Default, null, true, "https://a.example/", OpenSource.Typed, null);
        Tab b = manager.createTab(BrowsingMode.Default, a, true, "https://b.example/", OpenSource.Typed, null);
        assertEquals(Arrays.asList(a, b), TabBar.getVisibleTabs(bar));
        assertSame(b, TabBar.getSelectedTab(bar));

        // Clicks that follow each other within 200 ms are one click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        item(a).performClick();
        assertSame(a, manager.getActiveTab());
        assertSame(a, TabBar.getSelectedTab(bar));

        item(a).findViewById(R.id.tab_close).performClick();
        assertEquals(Collections.singletonList(b), manager.getTabs());
        assertEquals(Collections.singletonList(b), TabBar.getVisibleTabs(bar));
        assertSame(b, TabBar.getSelectedTab(bar));
        assertEquals(1, TabBar.getContainer(bar).getChildCount());
    }

    @Test
    public void closingTheLastTabOpensANewOneAndPrivateTabsSwitchTheBarsMode() {
        Tab a = manager.createTab(BrowsingMode.Default, null, true, null, OpenSource.Typed, null);
        item(a).findViewById(R.id.tab_close).performClick();
        assertEquals(1, manager.getTabCount());
        Tab fresh = manager.getActiveTab();
        assertNotSame(a, fresh);
        assertEquals(Collections.singletonList(fresh), TabBar.getVisibleTabs(bar));

        Tab secret = manager.createTab(BrowsingMode.Private, null, true, null, OpenSource.Typed, null);
        assertSame(secret, TabBar.getSelectedTab(bar));
        assertEquals(Collections.singletonList(secret), TabBar.getVisibleTabs(bar));
        assertEquals(View.VISIBLE, TabBar.getClosedTabsButton(bar).getVisibility());
    }

    @Test
    public void aTabClosedAsTheLastOneIsNotOfferedAgainByTheNormalTabsButton() {
        // The bottom bar's back on a tab that cannot go back closes it; when it was the last tab
        // a new one opens (BrowserActivity.closeTab).
        Tab a = manager.createTab(BrowsingMode.Default, null, true, null, OpenSource.Typed, null);
        manager.closeTab(a);
        Tab b = manager.createTab(BrowsingMode.Default, null, true, "operaui://startpage", OpenSource.UiLink, null);
        Tab secret = manager.createTab(BrowsingMode.Private, null, true, null, OpenSource.Typed, null);
        manager.activateTab(b);
        // Closed the same way while a private tab is open: the private tab is shown.
        manager.closeTab(b);
        assertSame(secret, TabBar.getSelectedTab(bar));

        // With no normal tab left, the button of the normal tabs opens a new one.
        TabBar.getClosedTabsButton(bar).performClick();
        Tab fresh = manager.getActiveTab();
        assertEquals(BrowsingMode.Default, fresh.getMode());
        assertEquals(2, manager.getTabCount());
        assertEquals(Collections.singletonList(fresh), TabBar.getVisibleTabs(bar));
        assertSame(fresh, TabBar.getSelectedTab(bar));
    }
}
