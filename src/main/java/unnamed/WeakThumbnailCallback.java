/*
 * Hands a loaded bitmap to the thumbnail as its secondary bitmap through a weak reference, which
 * does not keep the thumbnail reachable. Every non-null bitmap it receives is released, whether or
 * not the thumbnail is still there.
 */
package unnamed;

import java.lang.ref.WeakReference;

final class WeakThumbnailCallback implements ValueConsumer<BitmapResource> {
    WeakReference<TabThumbnail> thumbnailRef;
    
    public WeakThumbnailCallback(TabThumbnail thumbnail) {
        super();
        this.thumbnailRef = new WeakReference<>(thumbnail);
    }

    @Override
    public final void accept(BitmapResource bitmap) {
        TabThumbnail thumbnail;
        if (bitmap != null && (thumbnail = thumbnailRef.get()) != null) {
            thumbnail.setSecondaryBitmap(bitmap);
        }

        if (bitmap != null) {
            bitmap.release();
        }
    }
}
