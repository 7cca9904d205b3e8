package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * The page's own actions beside the omnibar (shown for a web page, hidden on the start page, on
 * the app's own pages and without a tab).
 */
public final class PageActions {
    private final BrowserActivity activity;
    private final View view;

    public PageActions(BrowserActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /** Shows or hides the actions for the active tab's page. */
    public final void update() {
        if (view == null) {
            return;
        }
        Tab tab = activity.tabManager.getActiveTab();
        String url = tab != null ? tab.getUrl() : null;
        boolean show = !TextUtils.isEmpty(url) && !UrlUtils.isStartPage(url) && !UrlUtils.isOperaUiUrl(url);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
