package unnamed;

import android.view.View;

import com.opera.android.browser.BrowserFragment;

/**
 * The browser fragment as the container of the tab manager's tabs: it makes the tabs (in the
 * page engine the fragment picks), shows the active one and lets go of closed ones. Set on the
 * tab manager while the fragment exists.
 */
public final class TabManagerDelegate implements TabContainerCallbacks {
    private final BrowserFragment fragment;
    /** The tab whose views the fragment shows now. */
    private Tab attached;

    public TabManagerDelegate(BrowserFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public Tab createTab(BrowsingMode browsingMode, Tab opener) {
        return BrowserFragment.createTab(fragment, browsingMode, null, OpenSource.UiLink);
    }

    @Override
    public void activateTab(Tab tab) {
        if (tab == attached) {
            return;
        }
        if (attached != null) {
            BrowserFragment.detachTab(fragment, attached);
        }
        attached = tab;
        BrowserFragment.attachTab(fragment, tab);
    }

    /** The active tab's view was replaced: the fragment shows the tab anew. */
    @Override
    public void onTabViewChanged(View view, int index) {
        if (attached != null) {
            BrowserFragment.attachTab(fragment, attached);
        }
    }

    @Override
    public void closeTab(Tab tab) {
        if (tab == attached) {
            BrowserFragment.detachTab(fragment, tab);
            attached = null;
        }
        BrowserFragment.removeTab(fragment, tab);
    }
}
