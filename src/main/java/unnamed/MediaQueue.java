/*
 * Holds the process-wide prepared media queue. A lazily created singleton keeps track metadata in
 * insertion order, plus lookups by id for queue items and for their MediaSource callbacks. addItem
 * writes all three together, so any id added there is present in both maps.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 Currently prepared media queue
 */
public final class MediaQueue {
    public final List<MediaMetadataCompat> queue = new ArrayList<MediaMetadataCompat>();
    public final ConcurrentMap<String, MediaQueueItem>
    itemsById = new ConcurrentHashMap<String, MediaQueueItem>();

    public final ConcurrentMap<String, MediaSource>
    callbacks = new ConcurrentHashMap<String, MediaSource>();
    /**
     Queue item counter
     */
    private static long idCounter;

    private static MediaQueue instance;

    public static MediaQueue getInstance() {
        if(instance == null)
            instance = new MediaQueue();
        return instance;
    }

    private MediaQueue() {}

    /**
     * Ids are decimal strings from a static counter that starts at 1: the first call returns "1",
     * the second "2".
     */
    public static String nextId() {
        ++idCounter;
        return String.valueOf(idCounter);
    }

    public final MediaSource getCallback(String id) {
        return callbacks.get(id);
    }

    public final
    void addItem(String itemId, MediaMetadataCompat trackMetadata, MediaSource callback) {
        // Re-adding an existing id appends a second metadata entry to the list, while both map
        // values are replaced.
        queue.add(trackMetadata);
        itemsById.put(itemId, new MediaQueueItem(itemId, trackMetadata));
        callbacks.put(itemId, callback);
    }
}
