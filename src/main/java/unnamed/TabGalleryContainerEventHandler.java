/*
 * Event-bus subscriber that hides its tab gallery container whenever a BooleanOption event arrives
 * with enabled set to false.
 */
package unnamed;

import com.opera.android.tabui.TabGalleryContainer;

public final class TabGalleryContainerEventHandler {
    final TabGalleryContainer container;

    private TabGalleryContainerEventHandler(TabGalleryContainer container) {
        this.container = container;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    public TabGalleryContainerEventHandler(TabGalleryContainer container, byte marker) {
        this(container);
    }

    @Subscribe
    public final void onTabStateChanged(BooleanOption booleanOption) {
        if (!booleanOption.enabled) TabGalleryContainer.hideContainer(container);
    }
}
