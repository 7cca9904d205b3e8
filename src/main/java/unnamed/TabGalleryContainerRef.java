/*
 * Keeps a single tab gallery container reference, set once at construction.
 */
package unnamed;

import com.opera.android.tabui.TabGalleryContainer;

public class TabGalleryContainerRef {
    final TabGalleryContainer container;

    public TabGalleryContainerRef(TabGalleryContainer container) {
        this.container = container;
    }
}
