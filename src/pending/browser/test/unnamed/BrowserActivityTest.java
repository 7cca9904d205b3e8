package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Opening URLs and requests in tabs, closing tabs and going back, through the browser activity. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    public static class Activity extends BrowserActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected BaseSettingsFragment createDelegate() {
            return SettingsFragment.newInstance();
        }

        /** The tests make no components of a variant. */
        @Override
        protected ComponentFactory createFactory() {
            return null;
        }
    }

    /** Tabs that remember their mode, URL and back history. */
    static final class Tabs implements TabContainerCallbacks {
        final Map<Tab, Map<String, Object>> state = new HashMap<>();

        @Override
        public Tab createTab(BrowsingMode mode, Tab opener) {
            final Map<String, Object> s = new HashMap<>();
            s.put("mode", mode);
            s.put("back", 0);
            Tab tab = (Tab) Proxy.newProxyInstance(Tab.class.getClassLoader(), new Class<?>[] {Tab.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getBrowsingMode": return s.get("mode");
                            case "openUrl":
                                if (s.get("url") != null) {
                                    s.put("back", (Integer) s.get("back") + 1);
                                }
                                s.put("url", args[0]);
                                s.put("source", args[2]);
                                return null;
                            case "getUrl": return s.get("url");
                            case "canGoBack": return (Integer) s.get("back") > 0;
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
    }

    private ActivityController<Activity> controller;
    private Activity activity;
    private Tabs tabs;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        tabs = new Tabs();
        activity.tabManager.container = tabs;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aRequestPostedOnTheBusOpensInANewTab() {
        activity.openNewTab();
        EventBus.post(BrowserRequestFactory.create("https://news.example/").setNewTab(true).build());

        assertEquals(2, activity.tabManager.getTabCount());
        assertEquals("https://news.example/", activity.tabManager.getActiveTab().getUrl());
    }

    @Test
    public void aCloseTabEventClosesThatTab() {
        activity.openNewTab();
        Tab first = activity.tabManager.getActiveTab();
        activity.openInNewTab("https://b.example/", OpenSource.Link);
        Tab second = activity.tabManager.getActiveTab();

        EventBus.post(new CloseTabEvent(second));

        assertEquals(1, activity.tabManager.getTabCount());
        assertSame(first, activity.tabManager.getActiveTab());
    }

    @Test
    public void typedUrlOpensInTheActiveTabAndBackBecomesPossible() {
        BrowserActivity.loadUrl(activity, "https://example.com/", OpenSource.Typed);
        Tab tab = activity.tabManager.getActiveTab();
        assertEquals("https://example.com/", tab.getUrl());
        assertEquals(false, BrowserActivity.canGoBack(activity));

        BrowserActivity.loadUrl(activity, "https://example.org/", OpenSource.Typed);
        assertSame(tab, activity.tabManager.getActiveTab());
        assertEquals(1, activity.tabManager.getTabCount());
        assertEquals(true, BrowserActivity.canGoBack(activity));
    }

    @Test
    public void requestsOpenInTheTabAndModeTheyAskFor() {
        activity.openNewTab();
        Tab first = activity.tabManager.getActiveTab();
        assertEquals(BrowserActivity.startPageUrl(), first.getUrl());

        BrowserRequest same = new BrowserRequest("https://a.example/").build();
        assertSame(first, activity.openRequest(same));
        assertEquals("https://a.example/", first.getUrl());

        BrowserRequest background = new BrowserRequest("https://b.example/").setNewTab(true);
        background.background = true;
        Tab b = activity.openRequest(background.build());
        assertSame(first, activity.tabManager.getActiveTab());
        assertSame(b, activity.tabManager.getTabs().get(1));

        BrowserRequest priv = new BrowserRequest("https://c.example/").setNewTab(true);
        priv.mode = DefaultMode.PRIVATE;
        Tab c = activity.openRequest(priv.build());
        assertSame(c, activity.tabManager.getActiveTab());
        assertEquals(BrowsingMode.Private, c.getBrowsingMode());

        BrowserRequest sameMode = new BrowserRequest("https://d.example/").setNewTab(true);
        sameMode.mode = DefaultMode.SAME_AS_LAST_ACTIVE;
        sameMode.openSource = OpenSource.External;
        Tab d = activity.openRequest(sameMode.build());
        assertEquals(BrowsingMode.Private, d.getBrowsingMode());
        assertSame(c, activity.externalOpenerTab);
        assertEquals(OpenSource.External, tabs.state.get(d).get("source"));
    }

    @Test
    public void closingTheLastTabLeavesANewTabOnTheStartPage() {
        BrowserActivity.loadUrl(activity, "https://example.com/", OpenSource.Typed);
        Tab tab = activity.tabManager.getActiveTab();

        BrowserActivity.closeTab(activity);

        assertEquals(1, activity.tabManager.getTabCount());
        assertNotSame(tab, activity.tabManager.getActiveTab());
        assertEquals(BrowserActivity.startPageUrl(), activity.tabManager.getActiveTab().getUrl());
    }
}
