/*
 * Receives the icon from loadIcon, stores it on the item and opens the condition, which wakes the
 * background thread in BitmapLoadTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ConditionVariable;

final class ItemIconCallback implements ValueConsumer {
    private final FavoriteBarItem item;
    private final ConditionVariable done;

    ItemIconCallback(FavoriteBarItem item, ConditionVariable done) {
        this.item = item;
        this.done = done;
    }

    @Override
    public final void accept(Object result) {
        FavoriteBarItem item = this.item;
        ConditionVariable done = this.done;
        // Must be written before open(), because the woken thread reads item.icon and then nulls
        // it.
        item.icon = (Bitmap) result;
        done.open();
    }
}
