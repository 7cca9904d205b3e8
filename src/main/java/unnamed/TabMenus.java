package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/** The long-press menu of the back and forward buttons: the tab's earlier (or later) pages. */
public final class TabMenus {
    private static final int MAX_ITEMS = 10;

    private TabMenus() {
    }

    /** Whether the tab has a page to go back (or forward) to. */
    public static boolean canShow(Tab tab, boolean back) {
        if (tab == null) {
            return false;
        }
        return back ? tab.canGoBack() : tab.canGoForward();
    }

    /** Shows the pages behind (or ahead of) the current one; picking one steps the tab there. */
    public static void show(Context context, final Tab tab, final boolean back, View anchor) {
        EntryList entries = tab.getHistoryEntries();
        if (entries == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        int position = entries.getPosition();
        int step = back ? -1 : 1;
        int count = 0;
        for (int i = position + step; i >= 0 && i < entries.size() && count < MAX_ITEMS; i += step) {
            CachedResource entry = entries.get(i);
            String title = entry.getTitle();
            if (title == null || title.isEmpty()) {
                title = entry.getUrl();
            }
            ++count;
            menu.add(Menu.NONE, count, count, title);
        }
        if (count == 0) {
            return;
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                for (int i = 0; i < item.getItemId(); ++i) {
                    if (back) {
                        tab.goBack();
                    } else {
                        tab.goForward();
                    }
                }
                return true;
            }
        });
        popup.show();
    }
}
