/*
 * Event-bus subscriber for one tab gallery toolbar. A tab count change updates its new-tab button,
 * and a sync status change refreshes its menu button.
 */
package unnamed;

import com.opera.android.tabui.TabGalleryToolbar;

public final class TabGalleryToolbarEventHandler {
    final TabGalleryToolbar toolbar;

    private TabGalleryToolbarEventHandler(TabGalleryToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * The byte argument is ignored; this forwards to the private constructor.
     */
    public TabGalleryToolbarEventHandler(TabGalleryToolbar toolbar, byte marker) {
        this(toolbar);
    }

    @Subscribe
    public final void onToolbarUpdate(TabCountChangedEvent countChangedEvent) {
        TabGalleryToolbar.updateNewTabButton(toolbar);
    }

    @Subscribe
    public final void onToolbarRefresh(SyncStatusChangedEvent dummy) {
        TabGalleryToolbar.refreshMenuButton(toolbar);
    }
}
