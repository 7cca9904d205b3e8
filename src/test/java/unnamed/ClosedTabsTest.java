package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Recently closed tabs: closed pages are offered again by the browser's menu, the last closed
 * first and private ones never; choosing one opens it again and takes it off the list, which is
 * kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosedTabsTest {
    private final TabManager2 manager = AppContext.getTabManager();
    private final List<String> reopened = new ArrayList<>();
    private final Object opener = new Object() {
        @Subscribe
        public void onOpen(ClosedTabOpenEvent event) {
            reopened.add(event.url);
        }
    };

    @Before
    public void setUp() {
        manager.container = new TestTabs();
        // The store as the app's start finds it (this test's preferences), not one of an earlier test.
        ClosedTabsStore.instance = null;
        EventBus.register(opener);
    }

    @After
    public void tearDown() {
        EventBus.unregister(opener);
        manager.container = null;
    }

    @Test
    public void closedPagesAreOfferedLastFirstAndOpenAgain() {
        Tab a = manager.createTab(BrowsingMode.Default, null, true, "https://a.example/", OpenSource.Typed, null);
        Tab secret = manager.createTab(BrowsingMode.Private, null, true, "https://secret.example/", OpenSource.Typed, null);
        Tab b = manager.createTab(BrowsingMode.Default, null, true, "https://b.example/", OpenSource.Typed, null);
        manager.closeTab(a);
        manager.closeTab(secret);
        manager.closeTab(b);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClosedTabsDialog menu = new ClosedTabsDialog(activity);
        menu.show();
        ViewGroup rows = (ViewGroup) menu.findViewById(R.id.content);
        assertEquals(2, rows.getChildCount());
        assertEquals("Page https://b.example/", ((TextView) rows.getChildAt(0)).getText().toString());

        rows.getChildAt(1).performClick();
        assertEquals("[https://a.example/]", reopened.toString());

        // What is left is read back as the app's next start does.
        ClosedTabsStore.instance = null;
        ClosedTabsStore.ensureInstance();
        assertEquals(1, ClosedTabsStore.instance.tabs.size());
        assertEquals("https://b.example/", ClosedTabsStore.instance.tabs.get(0).url);
    }
}
