package unnamed;

import com.opera.android.browser.BrowserFragment;

/**
 * Takes what a tab's popup (such as its text selection) reports to the browser fragment: the
 * callback that closes the popup is kept by the fragment, which calls it when the popup must go.
 */
public final class PopupListener implements ActivityObserver {
    private final BrowserFragment fragment;

    public PopupListener(BrowserFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    /** The fragment has no list of its own to put the popup's items in. */
    @Override
    public final void addItem(int index, Titled item) {
    }

    @Override
    public final void addObserver(ActivityCallback observer) {
        fragment.setPopupCallback(observer);
    }
}
