/*
 * Runnable posted to the UI thread. It starts an item's icon load with an ItemIconCallback tied to
 * the given condition, so the background thread waiting on that condition is released once the
 * icon arrives.
 */
package unnamed;

import android.content.Context;
import android.os.ConditionVariable;

final class ItemIconTask implements Runnable {
    private final FavoriteBarItem item;
    private final Context context;
    private final int iconSize;
    private final ConditionVariable done;

    ItemIconTask(FavoriteBarItem item, Context context, int iconSize, ConditionVariable done) {
        this.item = item;
        this.context = context;
        this.iconSize = iconSize;
        this.done = done;
    }

    @Override
    public final void run() {
        FavoriteBarItem item = this.item;
        Context context = this.context;
        int iconSize = this.iconSize;
        ConditionVariable done = this.done;
        // loadIcon may answer at once (no URL, letter avatar) or later from the image loader;
        // either way the callback opens done.
        item.loadIcon(context, iconSize, new ItemIconCallback(item, done));
    }
}
