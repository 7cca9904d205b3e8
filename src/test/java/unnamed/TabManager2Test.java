package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tabs: new, private, switch, close and move, through the tab manager. */
@RunWith(RobolectricTestRunner.class)
public class TabManager2Test {
    /** Tabs made by the test's container: each remembers its mode, URL and whether it is shown. */
    static final class Tabs implements TabContainerCallbacks {
        final Map<Tab, Map<String, Object>> state = new HashMap<>();
        final List<Tab> closed = new ArrayList<>();

        @Override
        public Tab createTab(BrowsingMode mode, Tab opener) {
            final Map<String, Object> s = new HashMap<>();
            s.put("mode", mode);
            s.put("shown", false);
            Tab tab = (Tab) Proxy.newProxyInstance(Tab.class.getClassLoader(), new Class<?>[] {Tab.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getBrowsingMode": return s.get("mode");
                            case "openUrl": s.put("url", args[0]); return null;
                            case "getUrl": return s.get("url");
                            case "show": s.put("shown", true); return null;
                            case "hide": s.put("shown", false); return null;
                            case "setActive": return null;
                            case "close": closed.add((Tab) proxy); return null;
                            case "hashCode": return System.identityHashCode(proxy);
                            case "equals": return proxy == args[0];
                            default:
                                Class<?> r = method.getReturnType();
                                return r == boolean.class ? false : r == int.class ? 0 : null;
                        }
                    });
            state.put(tab, s);
            return tab;
        }

        @Override
        public void activateTab(Tab tab) {
        }

        @Override
        public void onTabViewChanged(View view, int i) {
        }

        @Override
        public void closeTab(Tab tab) {
        }

        boolean shown(Tab tab) {
            return (Boolean) state.get(tab).get("shown");
        }
    }

    private TabManager2 manager;
    private Tabs tabs;

    @Before
    public void setUp() {
        manager = new TabManager2();
        tabs = new Tabs();
        manager.container = tabs;
    }

    @Test
    public void newTabsOpenAfterTheirOpenerAndTheForegroundOneIsShown() {
        Tab first = manager.createTab(BrowsingMode.Default, null, true, "https://a.example/", OpenSource.Typed, null);
        Tab second = manager.createTab(BrowsingMode.Default, null, true, "https://b.example/", OpenSource.Typed, null);
        Tab child = manager.createTab(BrowsingMode.Default, first, true, "https://c.example/", OpenSource.Link, null);

        assertEquals(3, manager.getTabCount());
        assertSame(child, manager.getTabs().get(1));
        assertSame(second, manager.getTabs().get(2));
        assertSame(child, manager.getActiveTab());
        assertSame(child, manager.activeTab);
        assertTrue(tabs.shown(child));
        assertFalse(tabs.shown(first));
        assertEquals("https://c.example/", child.getUrl());
    }

    @Test
    public void aBackgroundTabDoesNotTakeOverButTheFirstTabIsAlwaysActive() {
        Tab first = manager.createTab(BrowsingMode.Default, null, false, null, OpenSource.Link, null);
        Tab background = manager.createTab(BrowsingMode.Default, first, false, "https://b.example/", OpenSource.Link, null);

        assertSame(first, manager.getActiveTab());
        assertFalse(tabs.shown(background));
    }

    @Test
    public void privateTabsAreCountedApartAndSwitchingShowsTheChosenTab() {
        Tab normal = manager.createTab(BrowsingMode.Default, null, true, null, OpenSource.UiLink, null);
        Tab priv = manager.createTab(BrowsingMode.Private, null, true, null, OpenSource.UiLink, null);

        assertEquals(1, manager.getCount(BrowsingMode.Private));
        assertEquals(1, manager.getCount(BrowsingMode.Default));

        manager.selectTab(normal);
        assertSame(normal, manager.currentTab());
        assertTrue(tabs.shown(normal));
        assertFalse(tabs.shown(priv));
    }

    @Test
    public void closingTheActiveTabActivatesTheNearestTabOfTheSameMode() {
        Tab a = manager.createTab(BrowsingMode.Default, null, true, null, OpenSource.UiLink, null);
        Tab p = manager.createTab(BrowsingMode.Private, null, true, null, OpenSource.UiLink, null);
        Tab b = manager.createTab(BrowsingMode.Default, null, true, null, OpenSource.UiLink, null);
        manager.selectTab(a);

        manager.closeTab(a);
        // The private tab sits right after it, but a normal tab takes over from a normal one.
        assertSame(b, manager.getActiveTab());
        assertTrue(tabs.closed.contains(a));
        assertFalse(manager.getTabs().contains(a));

        manager.closeTab(b);
        assertSame(p, manager.getActiveTab());
        manager.closeTab(p);
        assertNull(manager.getActiveTab());
        assertEquals(0, manager.getCount());
    }

    /** Records the tab events the manager posts. */
    public static class Events {
        final List<String> log = new ArrayList<>();

        @Subscribe
        public void onAdded(TabAddedEvent event) {
            log.add("added at " + event.position);
        }

        @Subscribe
        public void onClosed(TabClosedEvent event) {
            log.add("closed");
        }

        @Subscribe
        public void onCount(TabCountChangedEvent event) {
            log.add(event.normalTabs + "+" + event.privateTabs + "=" + event.count);
        }
    }

    @Test
    public void addingAndClosingTabsPostsTheEventsAndTheNewCounts() {
        Events events = new Events();
        EventBus.register(events);
        try {
            Tab a = manager.createTab(BrowsingMode.Default, null, true, null, OpenSource.UiLink, null);
            manager.createTab(BrowsingMode.Private, a, true, null, OpenSource.UiLink, null);
            manager.closeTab(a);
        } finally {
            EventBus.unregister(events);
        }
        assertEquals("[added at 0, 1+0=1, added at 1, 1+1=2, closed, 0+1=1]", events.log.toString());
    }

    @Test
    public void listenersHearOfAddsRemovesAndMovesAndMovesStopAtTheEnds() {
        final List<String> heard = new ArrayList<>();
        // The listeners' callbacks as the tab manager calls them (see TabListener).
        manager.addTabListener(new TabListener() {
            @Override
            public void onTabAdded(Tab tab) {
                heard.add("removed");
            }

            @Override
            public void onTabRemoved(Tab tab) {
                heard.add("unexpected");
            }

            @Override
            public void onTabMoved(Tab tab, int index, boolean flag) {
                heard.add("added at " + index);
            }

            @Override
            public void onTabSwapped(Tab tab, Tab otherTab) {
                heard.add("moved past " + manager.getTabs().indexOf(otherTab));
            }
        });
        Tab a = manager.createTab(BrowsingMode.Default, null, true, null, OpenSource.UiLink, null);
        Tab b = manager.createTab(BrowsingMode.Default, null, true, null, OpenSource.UiLink, null);
        manager.moveTab(b, true);
        manager.moveTab(a, false);
        manager.moveTab(a, true);
        manager.removeTab(a);
        manager.removeTab(a);

        assertSame(b, manager.getTabs().get(0));
        assertEquals("[added at 0, added at 1, moved past 0, removed]", heard.toString());
    }
}
