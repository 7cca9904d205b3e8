package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.ConditionVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * Asynchronously loads item bitmaps.
 */
final class BitmapLoadTask extends AsyncTask {
    final Context context;
    final int iconSize;
    final List items;
    final ValueConsumer callback;

    BitmapLoadTask(Context context, int iconSize, List items, ValueConsumer callback) {
        this.context = context;
        this.iconSize = iconSize;
        this.items = items;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        List<FavoriteBarItem> items = ((List[]) params)[0];
        // A null input list gives a null result, not an empty list.
        List<Bitmap> result = null;

        if (items != null) {
            result = new ArrayList<>(items.size());

            for (FavoriteBarItem item : items) {
                // loadIcon() must be invoked from UI thread
                Context context = this.context;
                int size = this.iconSize;
                UiThreads.dispose();

                ConditionVariable done = new ConditionVariable();
                UiThreads.post(new ItemIconTask(item, context, size, done));
                // wait for loadIcon() to deliver the bitmap, at most as long as the image loader
                // keeps an idle request
                done.block(ImageLoaderManager.IDLE_TIMEOUT);

                // the icon callback stores the bitmap in 'icon' before opening the condition
                Bitmap bitmap = item.icon;
                // Clearing icon keeps the bitmap from being held by the item after it is handed
                // off.
                item.icon = null;

                // add bitmap for the item (even if it is null)
                result.add(bitmap);
            }
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<Bitmap> result2 = (List) result;
        callback.accept(result2);
    }

}
