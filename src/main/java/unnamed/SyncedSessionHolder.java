/*
 * Page holder for one synced session that routes clicks and long clicks on the page's tab_list to
 * the fragment. release undoes this and drops the list's adapter from the fragment's adapters, so
 * later orientation changes no longer refresh it.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.opera.android.sync.SyncedSession;

final class SyncedSessionHolder extends SyncedPageHolder {
    final SyncedTabsFragment fragment;

    SyncedSessionHolder(SyncedTabsFragment fragment, ViewGroup parent, AdapterView adapter, SyncedSession session) {
        super(fragment, parent, adapter, session);
        this.fragment = fragment;
        ListView listView = (ListView) parent.findViewById(R.id.tab_list);
        listView.setOnItemClickListener(fragment);
        listView.setOnItemLongClickListener(fragment);
    }

    @Override
    public final void release() {
        this.fragment.adapters.remove(this.listView.getAdapter());
        ListView listView = (ListView) this.container.findViewById(R.id.tab_list);
        listView.setOnItemClickListener(null);
        listView.setOnItemLongClickListener(null);
    }
}
