package unnamed;

import com.opera.android.browser.BrowserFragment;

/**
 * The browser fragment's listener of the tab manager: a tab taken out of the manager loses the
 * dialogs and sheets it still had queued (and the one it shows).
 */
public final class FragmentTabListener implements TabListener {
    private final BrowserFragment fragment;

    public FragmentTabListener(BrowserFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    /** The tab was taken out of the manager (see TabListener). */
    @Override
    public void onTabAdded(Tab tab) {
        BrowserFragment.removeTab(fragment, tab);
    }

    @Override
    public void onTabRemoved(Tab tab) {
    }

    @Override
    public void onTabMoved(Tab tab, int index, boolean flag) {
    }

    @Override
    public void onTabSwapped(Tab tab, Tab otherTab) {
    }
}
