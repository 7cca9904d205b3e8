/*
 * Builds one list row per SyncedSessionTab, in a layout chosen by the fragment's portrait flag.
 * Each row carries that flag as its plain tag, so a recycled row is reused only for the same
 * orientation. Each row also carries its tab under listItem_session for the fragment's click
 * handlers. Rows show the tab title, a normalized URL and an icon named by the raw URL.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opera.android.custom_views.SyncedIconView;
import com.opera.android.sync.SyncedSessionTab;

final class TabAdapter extends ArrayAdapter<SyncedSessionTab> {
    final SyncedTabsFragment fragment;

    public TabAdapter(SyncedTabsFragment fragment, Context context, SyncedSessionTab[] tabs) {
        super(context, 0, tabs);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View reusable;
        // Only reuse rows inflated for the current orientation
        if (convertView != null) {
            Object tag = convertView.getTag();
            // The keyed tags set below leave the plain tag alone, so it stays the orientation
            // Boolean.
            if (tag == null || !(tag instanceof Boolean)) {
                reusable = null;
            } else if (((Boolean) tag).booleanValue() == this.fragment.portrait) {
                reusable = convertView;
            } else {
                reusable = null;
            }
        } else {
            reusable = null;
        }
        RelativeLayout v = (RelativeLayout) reusable;
        if (v == null) {
            int layout = this.fragment.portrait ? R.layout.tabs_row_portrait : R.layout.tabs_row;
            v = (RelativeLayout) this.fragment.inflater.inflate(layout, parent, false);
            if (this.fragment.portrait) {
                ViewGroup.LayoutParams params = v.getLayoutParams();
                // Portrait rows take the height measured in SyncedTabsFragment.onCreateView.
                params.height = this.fragment.itemHeight;
                v.setLayoutParams(params);
            }
            v.setTag(Boolean.valueOf(this.fragment.portrait));
        }

        TextView titleView = (TextView) v.findViewById(R.id.textLeft);
        TextView urlView = (TextView) v.findViewById(R.id.textRight);
        SyncedIconView icon = (SyncedIconView) v.findViewById(R.id.tabIcon);
        SyncedSessionTab tab = getItem(position);
        v.setTag(R.id.listItem_session, tab);
        titleView.setText(tab.title);
        String uri = UrlUtils.normalizeUrl(tab.url);
        // Drops the last character only when the first char 47 is the final one, so it occurs
        // exactly once, at the end; an empty string is left as is.
        if (!(uri.isEmpty() || uri.indexOf(47) != uri.length() - 1)) {
            uri = uri.substring(0, uri.length() - 1);
        }

        urlView.setText(uri);
        icon.setIconName(tab.url);
        // Every row gets true under both keys, whatever its position.
        v.setTag(R.id.last_element, Boolean.valueOf(true));
        v.setTag(R.id.last_visible, Boolean.valueOf(true));
        return v;
    }
}
