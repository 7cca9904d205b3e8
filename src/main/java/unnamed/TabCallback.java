package unnamed;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps what the tabs hand back to the browser: the last thumbnail of each tab (full size and
 * small), which of them changed since the last flush, and the saving of the tab session. The tab
 * gallery reads the thumbnails through the two loaders and is told of new ones while it is shown.
 */
public final class TabCallback {
    /** Delay in ms between a new thumbnail and the flush of changed thumbnails. */
    public static final long FLUSH_DELAY = 2000L;

    /** Hands the stored thumbnail of a tab to a callback, or null when there is none. */
    public interface ThumbnailLoader {
        void load(Tab tab, ValueConsumer<BitmapResource> callback);
    }

    public final Map<Tab, BitmapResource> thumbnailCache = new ThumbnailMap();
    public final Map<Tab, BitmapResource> smallThumbnailCache = new ThumbnailMap();
    /** Tabs whose thumbnails changed since the last flush. */
    public final Set<Tab> dirtyTabs = new LinkedHashSet<>();
    public boolean flushEnabled = true;
    public Runnable flushTask;
    /** The tab gallery while it is shown; it gets each new thumbnail. */
    public TabThumbnailSource thumbnailSource;
    public boolean resumed;
    public AsyncTask<Void, Void, Void> saveTask;

    public final ThumbnailLoader primaryLoader = new ThumbnailLoader() {
        @Override
        public void load(Tab tab, ValueConsumer<BitmapResource> callback) {
            callback.accept(acquire(thumbnailCache, tab));
        }
    };

    public final ThumbnailLoader secondaryLoader = new ThumbnailLoader() {
        @Override
        public void load(Tab tab, ValueConsumer<BitmapResource> callback) {
            callback.accept(acquire(smallThumbnailCache, tab));
        }
    };

    /** The caller of the loaders releases the bitmap it gets, so each one handed out is counted. */
    static BitmapResource acquire(Map<Tab, BitmapResource> cache, Tab tab) {
        BitmapResource bitmap = cache.get(tab);
        if (bitmap != null) {
            bitmap.addRef();
        }
        return bitmap;
    }

    /** The task that the tabs post after a new thumbnail: it marks the changed tabs as handled. */
    public final Runnable newFlushTask() {
        return new Runnable() {
            @Override
            public void run() {
                flushTask = null;
                dirtyTabs.clear();
            }
        };
    }

    /** Handles the changed thumbnails now instead of after the delay. */
    public final void flush() {
        Runnable task = flushTask;
        if (task != null) {
            UiThreads.cancel(task);
            task.run();
        }
    }

    /** Drops the thumbnails of a closed tab. */
    public final void remove(Tab tab) {
        dirtyTabs.remove(tab);
        thumbnailCache.remove(tab);
        smallThumbnailCache.remove(tab);
    }

    /**
     * Saves the session (every tab that is not private) to appstate.bin, at once when sync is
     * set, else on a background thread; a save still pending is dropped first.
     */
    public final void save(boolean sync) {
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        final SessionState2 state = SessionRestore.captureState();
        if (sync) {
            SessionRestore.saveState(state);
            return;
        }
        saveTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SessionRestore.saveState(state);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (saveTask == this) {
                    saveTask = null;
                }
            }
        };
        saveTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /** Holds one reference on each stored bitmap and gives it up when it is replaced or removed. */
    private static final class ThumbnailMap extends HashMap<Tab, BitmapResource> {
        @Override
        public BitmapResource put(Tab tab, BitmapResource bitmap) {
            if (bitmap != null) {
                bitmap.addRef();
            }
            BitmapResource old = super.put(tab, bitmap);
            if (old != null) {
                old.release();
            }
            return old;
        }

        @Override
        public BitmapResource remove(Object tab) {
            BitmapResource old = super.remove(tab);
            if (old != null) {
                old.release();
            }
            return old;
        }
    }
}
