/*
 * Holds the favorite nodes and the listener for the bar. refresh empties the shared list and
 * schedules a RefreshItemsTask, which fills it and reports through notifyListener. loadBitmaps
 * starts a BitmapLoadTask for the items' icons.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Class responsible for retrieving favorite items and loading their icons.
 */
public final class FavoriteBarLoader {
    /**
     * Filled by RefreshItemsTask. refresh clears it first, so repeated refreshes do not pile up
     * nodes.
     */
    final List<FavoriteNode> items;
    public FavoriteItemsListener listener;
    final int capacity;

    public FavoriteBarLoader(int itemCount) {
        capacity = itemCount;
        items = new ArrayList<>(itemCount);
    }
    public static void loadBitmaps(Context context, List<FavoriteBarItem> items, int iconSize, ValueConsumer<List<Bitmap>> callback) {
        AsyncTaskHelper.executeSafely(new BitmapLoadTask(context, iconSize, items, callback), new List[]{items});
    }

    public final void refresh() {
        items.clear();
        AppContext.ensureInitialized();
        TaskScheduler.schedule(new RefreshItemsTask(this), 32768);
    }

    final void notifyListener(List<FavoriteBarItem> items) {
        // With no listener set, the loaded items are dropped.
        if (listener != null) {
            listener.onItemsLoaded(items);
        }
    }
}
