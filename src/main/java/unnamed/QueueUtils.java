/*
 * Reports whether index addresses an element of queue; a null queue gives false.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

public final class QueueUtils {
    public static boolean isValidIndex(int index,
                                     List<MediaSessionCompat.QueueItem> queue) {
        return queue != null && index >= 0 && index < queue.size();
    }
}
