package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reader mode: an article opened with its reader version (as the news feed opens it) can be
 * switched to that version and back; the reader version is shown in the reader page engine.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderModeTest {
    private static final String ORIGINAL = "https://site.example/story";
    private static final String READER = "https://reader.example/story";

    /** The page engines the browser made for the tab, and what each was asked to show. */
    private final List<String> engines = new ArrayList<>();
    private TabImpl tab;

    /** A page engine: a load commits at once as the page's next entry. */
    private TabContentView engine(final PageMode mode) {
        final ArrayEntryList history = new ArrayEntryList();
        final Object[] listener = new Object[1];
        engines.add(mode.toString());
        final int number = engines.size() - 1;
        return (TabContentView) Proxy.newProxyInstance(TabContentView.class.getClassLoader(), new Class<?>[] {TabContentView.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPageMode": return mode;
                        case "getBrowsingMode": return BrowsingMode.Default;
                        case "setUiListener": listener[0] = args[0]; return null;
                        case "getHistory": return history;
                        case "restoreHistory":
                            EntryList entries = (EntryList) args[0];
                            for (int i = 0; i < entries.size(); i++) {
                                history.add(entries.get(i));
                            }
                            history.position = entries.getCurrentIndex();
                            engines.set(number, mode + " " + entries.get(entries.getCurrentIndex()).getUrl());
                            return null;
                        case "reload":
                            CachedResource current = history.get(history.getCurrentIndex());
                            ((TabController) listener[0]).onNavigationCommitted(current.getId(), current.getUrl(), current.getUrl(), null, "Story", false);
                            return null;
                        case "loadUrl":
                            int id = history.size() + 1;
                            history.add(new SimpleCachedResource(id, "Story", (String) args[0], null, true));
                            history.position = history.size() - 1;
                            engines.set(number, mode + " " + args[0]);
                            ((TabController) listener[0]).onNavigationCommitted(id, (String) args[0], (String) args[0], null, "Story", false);
                            return null;
                        default: return TestTabs.none(method.getReturnType());
                    }
                });
    }

    @After
    public void tearDown() {
        AppContext.getTabManager().currentTab = null;
    }

    @Before
    public void setUp() throws Exception {
        // As the browser's start does: the saved pages' model, that tells local pages apart.
        SpeedDialStart.ensureLoaded();
        final TabContentView first = engine(PageMode.WebviewDirect);
        tab = new TabImpl(first, null);
        first.setUiListener(tab);
        tab.setNavigationHost((NavigationHost) Proxy.newProxyInstance(NavigationHost.class.getClassLoader(),
                new Class<?>[] {NavigationHost.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "createEngine": return engine((PageMode) args[0]);
                        case "choosePageMode": return PageMode.WebviewDirect;
                        case "getBrowsingMode": return BrowsingMode.Default;
                        default: return TestTabs.none(method.getReturnType());
                    }
                }));
    }

    @Test
    public void theBadgeOfAnArticleWithAReaderVersionSwitchesToItAndBack() {
        // The omnibar's badge follows the active tab; a click on it comes as the badge's state.
        AppContext.getTabManager().currentTab = tab;
        ReaderModeBadgeController badge = new ReaderModeBadgeController(AppContext.getTabManager());
        BadgeEventHandler clicks = new BadgeEventHandler(badge);

        tab.load(ORIGINAL, null, OpenSource.Link,
                new Details("Site", "Read it", ORIGINAL, READER, null, OpenType2.TRANSCODED));
        assertEquals(BadgeState.ReaderModeOn, badge.computeState(BadgeState.WebPage));

        clicks.onReaderModeRequest(new OmniBadgeStateView(null, BadgeState.ReaderModeOn, null));
        assertEquals("[WebviewDirect " + ORIGINAL + ", Reader " + READER + "]", engines.toString());
        assertEquals(READER, tab.getUrl());
        assertEquals(BadgeState.ReaderModeOff, badge.computeState(BadgeState.ReaderModeOn));

        clicks.onReaderModeRequest(new OmniBadgeStateView(null, BadgeState.ReaderModeOff, null));
        assertEquals("WebviewDirect " + ORIGINAL, engines.get(2));
        assertFalse(tab.isReaderModeOn());
    }

    @Test
    public void aPageWithoutAReaderVersionHasNoReaderMode() {
        tab.load(ORIGINAL, null, OpenSource.Link, null);
        assertFalse(tab.isReaderModeSupported());
        tab.toggleReaderMode();
        tab.load(ORIGINAL, null, OpenSource.Link,
                new Details("Site", "Read it", ORIGINAL, READER, null, OpenType2.ORIGINAL));
        // A version meant to be read in the original never counts as a reader version.
        assertFalse(tab.isReaderModeSupported());
        assertEquals(1, engines.size());
    }
}
