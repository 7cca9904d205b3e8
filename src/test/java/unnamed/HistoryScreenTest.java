package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.opera.android.autocomplete.Suggestion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The history: visited pages are listed in the history search, found by the words typed, opened
 * from the list, and gone once browsing history is cleared in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
    private ActivityController<UiHostActivity> controller;
    private UiHostActivity activity;
    private final List<BrowserRequest> opened = new ArrayList<>();
    private final Object recorder = new Object() {
        @Subscribe
        public void onOpen(BrowserRequest request) {
            opened.add(request);
        }
    };

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // As at the start, once a process: the speed dial's tabs are loaded (the history search
        // skips open pages).
        SpeedDialStart.ensureLoaded();
        HistoryManagerImpl.getInstance().clear();
        controller = Robolectric.buildActivity(UiHostActivity.class).setup();
        activity = controller.get();
        EventBus.register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.unregister(recorder);
        controller.pause().stop().destroy();
    }

    private HistorySearchFragment openSearch() {
        HistorySearchFragment.showHistoryFragment();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistorySearchFragment) {
                return (HistorySearchFragment) f;
            }
        }
        throw new AssertionError("the history search is not shown");
    }

    private static List<String> listed(HistorySearchFragment search) {
        ShadowLooper.idleMainLooper();
        ListView list = search.getView().findViewById(R.id.page_fragment_url_search_list);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            urls.add(((Suggestion) list.getAdapter().getItem(i)).getString());
        }
        return urls;
    }

    @Test
    public void visitedPagesAreListedFoundOpenedAndCleared() {
        HistoryManager history = AppContext.getHistoryService();
        history.recordVisit("Daily Weather Report", "http://weather.example/today", "");
        history.recordVisit("Garden tools", "http://shop.example/garden", "");

        HistorySearchFragment search = openSearch();
        assertEquals(Arrays.asList("http://weather.example/today", "http://shop.example/garden"), listed(search));
        EditText field = search.getView().findViewById(R.id.page_fragment_url_search_field);
        field.setText("garden");
        assertEquals(Collections.singletonList("http://shop.example/garden"), listed(search));

        ListView list = search.getView().findViewById(R.id.page_fragment_url_search_list);
        list.getAdapter().getView(0, null, list).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://shop.example/garden", opened.get(0).url);

        // Settings, clear browsing data, with browsing history ticked.
        activity.show(SettingsFragment.newInstance());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.settings_clear_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.browsing_history_checkbox).performClick();
        dialog.findViewById(R.id.positive_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, history.getEntries().size());
        assertTrue(listed(openSearch()).isEmpty());
    }
}
