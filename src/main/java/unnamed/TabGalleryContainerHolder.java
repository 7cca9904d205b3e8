/*
 * Keeps one tab gallery container reference. The public constructor ignores its byte argument and
 * forwards to the private one.
 */
package unnamed;

import com.opera.android.tabui.TabGalleryContainer;

public class TabGalleryContainerHolder {
    final TabGalleryContainer container;

    private TabGalleryContainerHolder(TabGalleryContainer container) {
        this.container = container;
    }

    public TabGalleryContainerHolder(TabGalleryContainer container, byte marker) {
        this(container);
    }
}
