/*
 * Menu callback for the tab gallery. While a menu is open it sets the gallery controller's peek
 * amount to 0.7, and it puts it back to 1.0 on dismiss. One item reopens the newest closed tab as
 * a foreground new tab. The other enters through the controller directly, but shows the close-all
 * confirmation first when there are more than three thumbnails.
 */
package unnamed;

import com.opera.android.tabui.TabGalleryContainer;

public final class TabGalleryMenuListener implements MenuCallback {
    final TabGalleryContainer container;
    /**
     * Set in setController and cleared in onDismiss; cancelPending uses it to tell whether a menu
     * is open.
     */
    private MenuItemController pendingCallback;

    private TabGalleryMenuListener(TabGalleryContainer container) {
        this.container = container;
    }

    public TabGalleryMenuListener(TabGalleryContainer container, byte marker) {
        this(container);
    }

    @Override
    public final void setController(MenuItemController controller) {
        pendingCallback = controller;
        TabGalleryContainer.getController(container).setPeekAmount(0.7f);
    }

    @Override
    public final void onDismiss() {
        TabGalleryContainer.getController(container).setPeekAmount(1.0f);
        pendingCallback = null;
    }

    @Override
    public final boolean onItemClick(int itemId) {
        switch (itemId) {
            case R.string.tabgallery_menu_closed_tabs:
                ClosedTabsStore.ensureInstance();
                ClosedTabsStore store = ClosedTabsStore.instance;
                ClosedTab closedTab;
                // An empty store yields null, and the click then reports false, meaning not
                // handled.
                if (store.tabs.isEmpty()) {
                    closedTab = null;
                } else {
                    // Popping removes the entry from the store, so the same closed tab does not
                    // reopen twice.
                    closedTab = store.tabs.pop();
                }
                if (closedTab == null) {
                    return false;
                }
                BrowserRequest request = BrowserRequestFactory.create(closedTab.url);
                request.origin = OpenSource.UiLink;
                // Opens as a new foreground tab whose parent is the gallery's current tab, posted
                // now or deferred through the event bus.
                BrowserRequest newSameMode = request.setNewTab(true);
                newSameMode.background = false;
                newSameMode.parentTab = TabGalleryContainer.getController(container).getCurrentTab();
                EventBus.postOrDefer(newSameMode.build());
                return true;

            case R.string.tabgallery_menu_custom_order:
                // For example, 4 thumbnails gives 3 > 2 and shows the dialog, while 3 gives 2 and
                // enters directly.
                if (TabGalleryContainer.getController(container).thumbnailManager.tabs.size() - 1 > 2) {
                    CloseTabsDialogFragment dialog = new CloseTabsDialogFragment();
                    dialog.tabModel = TabGalleryContainer.getController(container);
                    dialog.requestShow(container.getContext());
                } else {
                    TabGalleryContainer.getController(container).enter();
                }
                return true;
        }
        // Unknown item ids are also reported as handled.
        return true;
    }

    /**
     * Returns false when no menu is open; otherwise it dismisses that menu and returns true,
     * leaving onDismiss to clear the field.
     */
    public final boolean cancelPending() {
        if (pendingCallback == null) {
            return false;
        }
        pendingCallback.dismiss();
        return true;
    }
}
