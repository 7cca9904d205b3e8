package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The two disk caches of fetched content: the media cache (videos, true) and the image cache
 * (false). Each is opened once, off the main thread, on first use; until then it is not ready, and
 * a cache that could not be opened stays null. Listeners run on the main thread when a cache has
 * become ready (opened or not).
 */
public final class NetworkState2 {
    private static final long MEDIA_CACHE_SIZE = 50L * 1024 * 1024;
    private static final long IMAGE_CACHE_SIZE = 20L * 1024 * 1024;

    private static final Slot media = new Slot("media_cache", MEDIA_CACHE_SIZE);
    private static final Slot images = new Slot("image_cache", IMAGE_CACHE_SIZE);
    private static final List<Runnable> listeners = new ArrayList<>();

    private NetworkState2() {
    }

    private static final class Slot {
        final String folder;
        final long maxSize;
        volatile DiskCache cache;
        volatile boolean ready;
        boolean opening;

        Slot(String folder, long maxSize) {
            this.folder = folder;
            this.maxSize = maxSize;
        }
    }

    private static Slot slot(boolean mediaCache) {
        Slot slot = mediaCache ? media : images;
        synchronized (slot) {
            if (!slot.opening) {
                slot.opening = true;
                open(slot);
            }
        }
        return slot;
    }

    private static void open(final Slot slot) {
        new AsyncTask<Void, Void, DiskCache>() {
            @Override
            protected DiskCache doInBackground(Void... params) {
                File folder = new File(AppContext.getContext().getCacheDir(), slot.folder);
                try {
                    return DiskCache.open(folder, slot.maxSize);
                } catch (IOException | RuntimeException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(DiskCache cache) {
                slot.cache = cache;
                slot.ready = true;
                List<Runnable> toRun;
                synchronized (listeners) {
                    toRun = new ArrayList<>(listeners);
                }
                for (Runnable listener : toRun) {
                    listener.run();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** The cache, or null while it is not open (or could not be opened). */
    public static DiskCache getDiskCache(boolean mediaCache) {
        return slot(mediaCache).cache;
    }

    /** The same as getDiskCache: the cache to fetch through, or null. */
    public static DiskCache getActiveNetwork(boolean mediaCache) {
        return getDiskCache(mediaCache);
    }

    /** Opening the cache has finished, whether or not it opened. */
    public static boolean isReady(boolean mediaCache) {
        return slot(mediaCache).ready;
    }

    /** The cache is open and can be used. */
    public static boolean isAvailable(boolean mediaCache) {
        return getDiskCache(mediaCache) != null;
    }

    /** Runs the listener each time a cache becomes ready; a listener is added once. */
    public static void addListener(Runnable listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /** The key a URL is kept under: the cache takes short lower-case keys. */
    public static String toCacheKey(String url) {
        return StringUtils.hexDigest(url, "MD5", false);
    }
}
