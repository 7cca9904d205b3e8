/*
 * Popup dialog that lists recently closed tabs from ClosedTabsStore, one text row per tab, placed
 * at the top corner on the end side: right in left-to-right layouts, left in right-to-left ones.
 * Each row carries its URL as a tag. Clicking a row posts a ClosedTabOpenEvent with that URL,
 * drops the first matching tab from the store, saves the list and dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedList;

final class ClosedTabsDialog extends Dialog implements View.OnClickListener {

    public ClosedTabsDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    private View createRow(ClosedTab tab, ViewGroup parent) {
        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.popup_menu_item, parent, false/* attachToRoot */);

        row.setText(tab.title);
        row.setTag(tab.url);
        row.setOnClickListener(this);

        return row;
    }

    @Override
    public void onClick(View v) {
        // The URL comes from the row tag set in createRow, so only rows built there should use
        // this listener.
        String url = (String) v.getTag();

        EventBus.post(new ClosedTabOpenEvent(url));

        // removing the tab from the closed tabs list
        ClosedTabsStore.ensureInstance();
        ClosedTabsStore instance = ClosedTabsStore.instance;

        final LinkedList<ClosedTab> closedTabs = instance.tabs;
        for (ClosedTab tab : closedTabs) {
            if (url.equals(tab.url)) {
                // Only the first tab with this URL is removed, and the loop breaks right after, so
                // the for-each iterator never advances over the changed list.
                closedTabs.remove(tab);
                // save changes
                instance.saveTabs();
                break;
            }
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_menu);

        // understanding if the app is in RTL or not
        boolean rtl = DirectionHelper.detectDirection(getContext()) == ViewCompat.LAYOUT_DIRECTION_RTL;

        // updating the layout position depending on the layout direction
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | (rtl ? Gravity.LEFT : Gravity.RIGHT);
        Resources res = getContext().getResources();
        // The same margin is used for both offsets, which moves the popup in from the top edge and
        // from the chosen side.
        lp.x = lp.y = res.getDimensionPixelSize(R.dimen.hamburger_menu_margin);
        window.setAttributes(lp);

        TextView header = (TextView) findViewById(R.id.title);
        header.setText(res.getString(R.string.hamburger_recently_closed_tabs));
        ViewGroup root = (ViewGroup) findViewById(R.id.content);

        Iterator<ClosedTab> iterator = ClosedTabsStore.instance.tabs.iterator();
        // The do-while reads a first tab before it tests hasNext, so it relies on
        // ClosedTabsStore.instance being set and holding at least one tab.
        do {
            root.addView(createRow(iterator.next(), root));
        } while (iterator.hasNext());
    }
}
