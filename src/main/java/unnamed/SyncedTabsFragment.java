/*
 * Fills the synced pager with one page per synced session, each page a list of that session's
 * tabs. It supplies sessions from getItems, a page and a TabAdapter for each session, titles and
 * dates. It also supplies the index of the last page left, whose session tag onPageLeft stores in
 * the SYNC preferences. Created adapters are kept so an orientation flip can refresh them, and
 * TabAdapter reads portrait and itemHeight to choose and size rows. Tapping a tab opens it and
 * closes the screen; a long press offers open and copy.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.opera.android.sync.SyncedSession;
import com.opera.android.sync.SyncedSessionTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class SyncedTabsFragment extends SyncedPagerFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Every adapter made by createAdapter, removed again by SyncedSessionHolder.release.
     */
    final List<BaseAdapter> adapters;
    int itemHeight;
    boolean portrait;
    private final ArrayList<SyncedSession> sessions;

    public SyncedTabsFragment() {
        super(R.string.addressbar_tack_dialog_syncedtabs_title);
        this.adapters = new ArrayList();
        this.sessions = new ArrayList();
    }

    /**
     * Shows the synced tabs screen: the same as show().
     */
    public static void detachFragment() {
        show();
    }

    @Override
    protected final View createPlaceholder() {
        return MessageRow.createWithDefaultIcon(R.string.synced_tabs_none_description, R.string.synced_tabs_none_title).inflate(this.container);
    }

    @Override
    protected final ListAdapter createAdapter(Object session) {
        TabAdapter adapter = new TabAdapter(this, getActivity(), SyncedSessionTabs.getTabs((SyncedSession) session));
        // Tracked so onConfigurationChanged can tell it to rebuild its rows.
        this.adapters.add(adapter);
        return adapter;
    }

    @Override
    protected final SyncedPageHolder createPage(ViewGroup parent, Object session) {
        ViewGroup view = (ViewGroup) this.inflater.inflate(R.layout.page, parent, false);
        return new SyncedSessionHolder(this, view, (AdapterView) view.findViewById(R.id.tab_list), (SyncedSession) session);
    }

    @Override
    protected final int indexOfSelected(List sessions) {
        String tag = AppContext.getPreferences(PrefName.SYNC).getString("last-shown-synced-tab-tag", null);
        // No saved tag, or no session with that tag, gives -1; otherwise the result is the first
        // match's position, for example 2 when the third session has the tag.
        if (tag == null) {
            return -1;
        }
        int i = 0;
        for (SyncedSession session : (List<SyncedSession>) sessions) {
            if (tag.equals(session.tag)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    protected final String getTitle(Object session) {
        return ((SyncedSession) session).name;
    }

    @Override
    protected final List<SyncedSession> getItems() {
        // Sync is initialized before sessions are read.
        AppContext.ensureSyncInitialized();
        SyncedSession[] sessions = AccountState.getSessions();
        // The same list is cleared and refilled on each call, so a list returned earlier changes
        // too.
        this.sessions.clear();
        this.sessions.ensureCapacity(sessions.length);
        for (SyncedSession session : sessions) {
            this.sessions.add(session);
        }
        return this.sessions;
    }

    @Override
    protected final Date getDate(Object session) {
        return ((SyncedSession) session).lastModified;
    }

    @Override
    protected final void onPageLeft(Object session) {
        // apply writes the tag asynchronously, and indexOfSelected reads it back next time.
        AppContext.getPreferences(PrefName.SYNC).edit().putString("last-shown-synced-tab-tag", ((SyncedSession) session).tag).apply();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        boolean nowPortrait = true;
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, counts as not portrait.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            nowPortrait = false;
        }
        // Adapters are refreshed only when portrait actually flips; TabAdapter then sees rows
        // tagged for the other orientation and inflates new ones.
        if (nowPortrait != this.portrait) {
            this.portrait = nowPortrait;
            for (BaseAdapter adapter : this.adapters) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        super.onCreateView(inflater, parent, savedState);
        this.portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Measure a one-line row to size the portrait rows
        View measureRow = this.inflater.inflate(R.layout.tabs_row_one_line, this.container, false);
        // Measuring with 0 for both specs lets the row take its own height, which TabAdapter gives
        // each portrait row.
        measureRow.measure(0, 0);
        this.itemHeight = measureRow.getMeasuredHeight();
        return this.rootView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tab comes from the row tag that TabAdapter.getView sets.
        sendRequest(tabUrl((SyncedSessionTab) view.getTag(R.id.listItem_session)), OpenSource.SyncedTab);
        close();
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        final SyncedSessionTab tab = (SyncedSessionTab) view.getTag(R.id.listItem_session);
        final String url = tabUrl(tab);
        new DialogMenuPresenter(new MenuSource() {
            @Override
            public final List<MenuEntry> getItems() {
                return Arrays.asList(new MenuEntry[]{MenuEntry.of(R.id.open_tab_menu_item), MenuEntry.of(R.id.copy_menu_item)});
            }

            @Override
            public final void onMenuDismissed(MenuPresenter menu) {
            }

            @Override
            public final boolean onItemClicked(int itemId) {
                // Returns true for every item id, including ids with no case.
                switch (itemId) {
                    case R.id.copy_menu_item:
                        ClipboardHelper.copyText(url);
                        break;
                    case R.id.open_tab_menu_item:
                        TabOpener.launch(getActivity(), url, false, true, OpenSource.SyncedTab, DefaultMode.SAME_AS_LAST_ACTIVE);
                        break;
                }
                return true;
            }
        }, this.container, tab.title).show(view.getContext());
        return true;
    }

    // Prefers the tab's preferred URL, falling back to its plain URL
    private static String tabUrl(SyncedSessionTab tab) {
        String url = tab.preferredUrl;
        // A null or empty preferredUrl falls back to url.
        return TextUtils.isEmpty(url) ? tab.url : url;
    }

    public static void show() {
        FragmentTransitionBuilder transition = FragmentTransition.forFragment(new SyncedTabsFragment());
        // Built with tag synced-fragment and cancelable false, then posted on EventBus.
        transition.tag = "synced-fragment";
        transition.cancelable = false;
        EventBus.post(transition.build());
    }
}
