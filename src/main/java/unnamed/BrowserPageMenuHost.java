package unnamed;

import android.support.v4.content.pm.ShortcutManagerCompat;
import android.text.TextUtils;

/**
 * The page menu's host: the browser activity's active tab. (The activity itself can't be the
 * host: its getTitle() is Activity's.) Pages of the browser's own (start page, app pages, no page)
 * are "special": nothing of theirs is added, shared or searched.
 */
final class BrowserPageMenuHost implements PageMenuHost {
    private final BrowserActivity activity;

    BrowserPageMenuHost(BrowserActivity activity) {
        this.activity = activity;
    }

    private Tab tab() {
        return activity.tabManager.getActiveTab();
    }

    private String url() {
        Tab tab = tab();
        return tab != null ? tab.getUrl() : null;
    }

    /** The home-screen item, where a shortcut can be pinned. */
    @Override
    public boolean hasExtraAction() {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(activity);
    }

    @Override
    public boolean isSpecial() {
        String url = url();
        return TextUtils.isEmpty(url) || UrlUtils.isStartPage(url) || UrlUtils.isOperaUiUrl(url);
    }

    /** No page of the browser has a name of its own to change. */
    @Override
    public boolean canRename() {
        return false;
    }

    @Override
    public boolean canFindInPage() {
        return !isSpecial();
    }

    @Override
    public void findInPage() {
        activity.setActionBarMode(ActionBarMode.FIND);
    }

    @Override
    public void share() {
        new ShareChooserDialog(activity, getTitle(), url(), "").show();
    }

    @Override
    public String getTitle() {
        Tab tab = tab();
        return tab != null ? tab.getTitle() : null;
    }
}
