/*
 * Loads the device's Android bookmarks once, on the AsyncTask background thread or through a
 * direct call to loadBookmarks. A one-count latch lets any other thread block in awaitBookmarks
 * until the list is ready.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

final class BookmarkLoadTask extends AsyncTask {
    private final Context context;

    private List<BookmarkEntry> bookmarks;

    /**
     * The latch is counted down only after the bookmarks field is written. Its happens-before
     * guarantee makes the list visible to threads that return from await.
     */
    CountDownLatch loadedLatch = new CountDownLatch(1);

    @Override
    protected final Object doInBackground(Object[] objects) {
        loadBookmarks();
        return null;
    }

    final void loadBookmarks() {
        this.bookmarks = BookmarkUtils.loadAndroidBookmarks(this.context);
        this.loadedLatch.countDown();
    }

    /**
     * Blocks until loading has finished. If the waiting thread is interrupted, it gets a new empty
     * list instead of the loaded one.
     */
    public final List<BookmarkEntry> awaitBookmarks() {
        try {
            this.loadedLatch.await();
        } catch (InterruptedException e) {
            return new ArrayList<>();
        }

        return this.bookmarks;
    }

    BookmarkLoadTask(Context context) {
        this.context = context;
    }
}
