/*
 * Wraps a media id and mutable metadata as one queue entry; equality and hashing use only the id,
 * so two entries with different metadata still match.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

/**
 * Class representing an item in the playback queue, compared by its media id.
 */
public class MediaQueueItem {

    public MediaMetadataCompat metadata;
    public final String mediaId;

    public MediaQueueItem(String mediaId, MediaMetadataCompat metadata) {
        this.metadata = metadata;
        this.mediaId = mediaId;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact class, so a subclass instance never equals a plain item;
        // TextUtils.equals counts two null ids as equal.
        return this == obj || (obj != null && obj.getClass() == MediaQueueItem.class &&
                TextUtils.equals(mediaId, ((MediaQueueItem) obj).mediaId));
    }

    @Override
    public int hashCode() {
        return mediaId.hashCode();
    }
}
