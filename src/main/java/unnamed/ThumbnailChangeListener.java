/*
 * Shows the gallery when an active tab's thumbnail changes while the gallery is being entered
 * (state 1), and requests a redraw in any non-idle state.
 */
package unnamed;

final class ThumbnailChangeListener implements TabThumbnailListener {
    final TabGalleryController2 owner;

    ThumbnailChangeListener(TabGalleryController2 t) {
        this.owner = t;
    }

    @Override
    public final void onThumbnailChanged(TabThumbnail thumbnail) {
        if (thumbnail.isActive && this.owner.state == 1) {
            TabGalleryController2.showGallery(this.owner);
        }

        if (this.owner.state != 0) {
            this.owner.view.requestRender();
        }
    }
}
