package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * The page's own actions beside the omnibar (shown for a web page, hidden on the start page, on
 * the app's own pages and without a tab). A click opens the page menu (PageMenuPresenter).
 */
public final class PageActions {
    private final BrowserActivity activity;
    private final View view;

    public PageActions(BrowserActivity activity, View view) {
        this.activity = activity;
        this.view = view;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu();
                }
            });
        }
    }

    /** The page menu; its items are addressed by their text ids, as PageMenuPresenter has them. */
    final void showMenu() {
        PageMenuPresenter presenter = new PageMenuPresenter(activity, new BrowserPageMenuHost(activity));
        new ActionMenuBuilder(activity, presenter, view)
                .addTextItem(R.string.menu_item_find_in_page)
                .addTextItem(R.string.page_menu_add_to_bookmarks)
                .addTextItem(R.string.page_menu_add_to_speed_dial)
                .addTextItem(R.string.page_menu_add_to_home_screen)
                .addTextItem(R.string.download_menu_share_link)
                .addTextItem(R.string.page_menu_rename)
                .show();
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
