/*
 * Orientation listener that refreshes the tab gallery toolbar's bottom bar on every orientation
 * change. The public constructor ignores its byte argument.
 */
package unnamed;

import com.opera.android.tabui.TabGalleryToolbar;

public final class TabGalleryToolbarListener implements OrientationListener {
    final TabGalleryToolbar toolbar;

    private TabGalleryToolbarListener(TabGalleryToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public TabGalleryToolbarListener(TabGalleryToolbar toolbar, byte marker) {
        this(toolbar);
    }

    @Override
    public final void onOrientationChanged() {
        TabGalleryToolbar.refreshBottomBar(toolbar);
    }
}
