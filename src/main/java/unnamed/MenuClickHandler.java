/*
 * Handles clicks on, and dismissal of, a context menu for one tab. Each menu id reads what it
 * needs from the ContextMenuTarget (link URL and text, source URL, file name, referrer). It then
 * copies, downloads through the target's delegate, shares, posts a bookmark event, shows
 * description or options, or opens the URL in this tab or a new one. onItemClicked returns true
 * for every id, unknown ones included, so every click counts as handled.
 */
package unnamed;

import android.content.Context;

import com.opera.android.settings.SettingsManager;

import java.util.List;

public final class MenuClickHandler implements MenuCallback2 {
    private final TabImpl tabs;
    private final ContextMenuTarget browserState;
    private final Context context;

    public MenuClickHandler(TabImpl tabs, ContextMenuTarget browserState, Context context) {
        this.tabs = tabs;
        this.browserState = browserState;
        this.context = context;
    }

    public static void addItem(List<MenuEntry> list, int textRes, int id) {
        list.add(MenuEntry.of(textRes, id));
    }

    @Override
    public final void onMenuDismissed(MenuPresenter menuPresenter) {
        // Every dismissal is reported to the target's delegate.
        browserState.getDelegate().onMenuClosed();
    }

    @Override
    public final boolean onItemClicked(int id) {
        BookmarkLinkEvent keyValuePair3;
        switch (id) {
            case R.id.menu_bookmark:
                // Pairs the link text with the link URL and posts the pair on the event
                // bus.
                keyValuePair3 = new BookmarkLinkEvent(browserState.getLinkText(), browserState.getLinkUrl());
                EventBus.post(keyValuePair3);
                break;
            case R.id.menu_copy:
                ClipboardHelper.copyText(browserState.getSrcUrl());
                break;
            case R.id.menu_delegate_action:
                browserState.getDelegate();
                break;
            case R.id.menu_description:
                browserState.showDescription();
                break;
            case R.id.menu_new_tab:
            case R.id.menu_incognito_tab:
            case R.id.menu_open_image_new_tab:
                // Three ids share this path. The new tab keeps this tab's browsing mode unless the
                // incognito id forces Private, and it opens the source URL with the referrer. It
                // goes to the background when the tab disposition is BACKGROUND. Only FOREGROUND
                // then posts a TabHolder event for the new tab.
                SettingsManager settingsManager = AppInitializer.getSettingsManager();
                boolean inBackground = settingsManager.getTabDisposition() == TabDisposition.BACKGROUND;
                BrowsingMode bmode = tabs.getBrowsingMode();
                if (id == R.id.menu_incognito_tab) {
                    bmode = BrowsingMode.Private;
                }
                Tab tab = tabs.navigationHost.openTab(bmode, tabs, inBackground, browserState.getSrcUrl(), OpenSource.Link, browserState.getReferrer());
                if (settingsManager.getTabDisposition() == TabDisposition.FOREGROUND) {
                    EventBus.post(new TabHolder(tab));
                }
                break;
            case R.id.menu_open_image:
                // Opens the image in this tab.
                tabs.openUrl(browserState.getSrcUrl(), null, OpenSource.Link);
                break;
            case R.id.menu_open:
                // Opens the link URL in a background tab with no referrer; the new-tab items above
                // use the source URL and the referrer instead.
                tabs.navigationHost.openTab(tabs.getBrowsingMode(), tabs, true, browserState.getLinkUrl(), OpenSource.Link, null);
                break;
            case R.id.menu_options:
                browserState.showOptions();
                break;
            case R.id.menu_save_image:
                // Both save actions download with the target's file name and referrer; the image
                // uses the source URL and the link uses the link URL.
                browserState.getDelegate().download(browserState.getSrcUrl(), browserState.getFileName(), browserState.getReferrer());
                break;
            case R.id.menu_save_link_as:
                browserState.getDelegate().download(browserState.getLinkUrl(), browserState.getFileName(), browserState.getReferrer());
                break;
            case R.id.menu_share_link:
                String str = browserState.getLinkUrl();
                // The link URL is passed as both of the first two share arguments, with an empty
                // third.
                new ShareChooserDialog(this.context, str, str, "").show();
                break;
            default:
                break;
        }
        return true;
    }
}
