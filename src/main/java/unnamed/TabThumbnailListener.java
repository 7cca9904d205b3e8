package unnamed;

/**
 * Simple listener interface for thumbnail producers.
 */
public interface TabThumbnailListener {
    /**
     * Called whenever the bitmaps or fade state of a thumbnail change.
     */
    void onThumbnailChanged (TabThumbnail thumbnail);
}
