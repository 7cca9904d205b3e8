/*
 * Lazily created store of closed tabs, kept in its own SharedPreferences file as indexed title and
 * URL key pairs. The list is public and mutable, so callers change it and then call saveTabs to
 * persist it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.LinkedList;

public final class ClosedTabsStore {

    public static ClosedTabsStore instance;
    public final LinkedList<ClosedTab> tabs = new LinkedList<ClosedTab>();
    private final SharedPreferences prefs;

    private ClosedTabsStore() {
        prefs = AppContext.getPrefs(PrefName.CLOSED_TABS);
        loadTabs();
    }

    public static boolean hasNoClosedTabs() {
        ensureInstance();
        return instance.tabs.isEmpty();
    }

    public static void ensureInstance() {
        if (instance == null)
            instance = new ClosedTabsStore();
    }

    private void loadTabs() {
        tabs.clear();

        // At most ten slots, 0 to 9, are read, and a slot whose URL is empty or missing is
        // skipped.
        for (int i = 0; i < 10; ++i) {
            String title = prefs.getString("recently_closed_tabs_item_title_" + i, "");
            String url = prefs.getString("recently_closed_tabs_item_url_" + i, "");

            if (!TextUtils.isEmpty(url))
                tabs.add(new ClosedTab(title, url));
        }
    }

    public final void saveTabs() {
        SharedPreferences.Editor editor = prefs.edit();

        // Clearing first drops keys left over from a longer earlier list; for example, two tabs
        // then write only title_0/url_0 and title_1/url_1.
        editor.clear();
        int i = 0;
        for (ClosedTab tab : tabs) {
            editor.putString("recently_closed_tabs_item_title_" + i, tab.title);
            editor.putString("recently_closed_tabs_item_url_" + i, tab.url);
            ++i;
        }

        editor.apply();
    }
}
