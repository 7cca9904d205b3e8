package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.FindInPage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Find in page: the find bar of the browser's layout sends what is typed and its buttons to the
 * page of the current tab (a web page, its web view the engine that finds), and shows the engine's
 * count of matches.
 */
@RunWith(RobolectricTestRunner.class)
public class FindInPageTest {
    /** The web view's find engine: it records the calls and answers through the page's listener. */
    static final class EngineView extends PullWebView {
        final List<String> calls = new ArrayList<>();
        WebView.FindListener listener;

        EngineView(Context context, WebPage page) {
            super(context, page);
        }

        @Override
        public void setFindListener(WebView.FindListener findListener) {
            listener = findListener;
        }

        @Override
        public void findAllAsync(String text) {
            calls.add("find " + text);
        }

        @Override
        public void findNext(boolean forward) {
            calls.add(forward ? "next" : "previous");
        }

        @Override
        public void clearMatches() {
            calls.add("clear");
        }
    }

    private final BrowserFragmentEventHandler handler = new BrowserFragmentEventHandler(null, (byte) 0);
    private FindInPage bar;
    private EngineView engine;
    private ActivityController<Activity> controller;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        View root = activity.getLayoutInflater().inflate(R.layout.browser_activity, null);
        activity.setContentView(root);
        bar = (FindInPage) root.findViewById(R.id.find_in_page);

        final WebPage page = new WebPage(activity, PageMode.WebviewDirect, BrowsingMode.Default) {
            @Override
            protected PullWebView createWebView(Context context) {
                engine = new EngineView(context, this);
                return engine;
            }
        };
        AppContext.getTabManager().currentTab = (Tab) Proxy.newProxyInstance(Tab.class.getClassLoader(),
                new Class<?>[] {Tab.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getContent")) {
                        return page;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        EventBus.register(handler);
    }

    @After
    public void tearDown() {
        EventBus.unregister(handler);
        AppContext.getTabManager().currentTab = null;
        // The layout's views (the find bar, the main menu, the tab bar) leave the bus with the test's window.
        EventBus.flushChannel(BusChannel.Main);
        controller.pause().stop().destroy();
    }

    @Test
    public void typedTextIsFoundInThePageAndTheButtonsStepThroughTheMatches() {
        EditText input = (EditText) bar.findViewById(R.id.find_in_page_text);
        input.setText("apple");
        assertEquals("[find apple]", engine.calls.toString());

        // The engine counts three matches, the first one active.
        engine.listener.onFindResultReceived(0, 3, true);
        TextView matches = (TextView) bar.findViewById(R.id.find_in_page_matches);
        assertEquals(View.VISIBLE, matches.getVisibility());
        assertEquals("1/3", matches.getText().toString());
        assertTrue(bar.findViewById(R.id.find_next).isEnabled());

        bar.findViewById(R.id.find_next).performClick();
        bar.findViewById(R.id.find_previous).performClick();
        bar.findViewById(R.id.find_close).performClick();
        assertEquals("[find apple, next, previous, clear]", engine.calls.toString());
        // Once closed, clearing the field searches nothing.
        input.setText("");
        assertEquals(4, engine.calls.size());
    }

    @Test
    public void aSingleOrNoMatchLeavesStepping() {
        ((EditText) bar.findViewById(R.id.find_in_page_text)).setText("pear");
        engine.listener.onFindResultReceived(0, 1, false);
        // Only a finished count is shown.
        assertEquals("", ((TextView) bar.findViewById(R.id.find_in_page_matches)).getText().toString());

        engine.listener.onFindResultReceived(0, 1, true);
        assertFalse(bar.findViewById(R.id.find_next).isEnabled());
        engine.listener.onFindResultReceived(0, 0, true);
        assertEquals("0/0", ((TextView) bar.findViewById(R.id.find_in_page_matches)).getText().toString());
        assertFalse(bar.findViewById(R.id.find_previous).isEnabled());
    }

    @Test
    public void switchingToAnotherTabEmptiesTheFindField() {
        EditText input = (EditText) bar.findViewById(R.id.find_in_page_text);
        input.setText("apple");
        bar.findViewById(R.id.find_close).performClick();
        assertEquals("apple", input.getText().toString());

        TabManager2 manager = AppContext.getTabManager();
        manager.container = new TestTabs();
        try {
            manager.createTab(BrowsingMode.Default, null, true, "https://a.example/", OpenSource.Typed, null);
            assertEquals("", input.getText().toString());
        } finally {
            for (Tab tab : manager.allTabs()) {
                manager.closeTab(tab);
            }
            manager.container = null;
        }
    }
}
