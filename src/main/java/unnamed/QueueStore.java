/*
 * Owns the private preferences file where DownloadQueue stores each task's position, keyed by file
 * URI. saveQueue writes it and restoreQueue reads it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

final class QueueStore {
    final DownloadQueue queue;
    final SharedPreferences prefs;

    QueueStore(DownloadQueue queue, Context context) {
        this.queue = queue;
        this.prefs = context.getSharedPreferences("downloads_queue", Context.MODE_PRIVATE);
    }

    static void putOrder(SharedPreferences.Editor editor, Download task, int order) {
        editor.putInt(DownloadHistory.keyFor(task), order);
    }
}
