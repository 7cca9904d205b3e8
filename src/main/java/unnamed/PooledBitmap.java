package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import java.util.Iterator;

/**
 * Wraps a bitmap with a reference count so it can go back to a shared pool and be reused by a
 * later obtain() with the same width, height and config.
 */
public final class PooledBitmap {
    /**
     * Reference count; the bitmap is returned to the pool when it drops to zero
     */
    private int refCount;

    /**
     * The bitmap
     */
    public final Bitmap bitmap;

    /**
     * The cache key
     */
    private final String key;

    // Keep a pool of previously used bitmaps for partial reuse
    private static final BitmapPool pool = new BitmapPool();
    /**
     * Nothing in this class reads or writes this list.
     */
    private static final PoolFreeList freeList = new PoolFreeList();

    private PooledBitmap(Bitmap bitmap, String key) {
        this.bitmap = bitmap;
        this.refCount = 0;
        this.key = key;
    }

    /**
     * Obtains a new PooledBitmap instance initialized for use.  A call to obtain()
     * must be balanced with a call to release().
     * <p/>
     * Released bitmaps are placed in a pool and may be handed out again by later calls.
     */
    public static PooledBitmap obtain(int width, int height, Config config) {
        return obtain(width, height, config, 0, null);
    }

    /**
     * @see #obtain(int, int, android.graphics.Bitmap.Config)
     */
    public synchronized static PooledBitmap obtain(int width, int height, Config config,
                                                   int clearColor) {
        return obtain(width, height, config, clearColor, null);
    }

    /**
     * @see #obtain(int, int, android.graphics.Bitmap.Config, int)
     */
    public synchronized static PooledBitmap obtain(int width, int height, Config config,
                                                   int clearColor, String key) {
        return obtain(width, height, config, clearColor, true, key);
    }

    /**
     * Returns null only when no bitmap can be created even after the pool is emptied. The returned
     * instance has one reference, so every successful call needs exactly one matching release().
     */
    public synchronized static PooledBitmap obtain(int width, int height, Config config, int clearColor, boolean clear, String key) {
        PooledBitmap pb = null;

        // See if we can find a suitable bitmap in the pool to recycle
        Iterator<PoolEntry> it = pool.entries.iterator();
        while (it.hasNext()) {
            PoolEntry pe = it.next();
            PooledBitmap item = pe.ref.get();
            // The soft reference was cleared by the collector, so drop the entry and keep
            // scanning.
            if (item == null) {
                pool.removeEntry(it, pe);
                continue;
            }
            // Only exact width, height and config matches are reused. A larger bitmap is never cut
            // down to fit.
            if (item.bitmap.getWidth() == width && item.bitmap.getHeight() == height
                    && item.bitmap.getConfig().equals(config)) {
                pool.removeEntry(it, pe);
                pb = item;
                break;
            }
        }

        if (pb == null) {
            // Try to create a bitmap directly
            final Bitmap result = createBitmap(width, height, config);
            if (result == null) {
                // An empty pool means there is no memory to free by clearing it, so a second
                // attempt would fail the same way.
                if (pool.size == 0) {
                    // Nothing cached and we failed to create bitmap so fail
                    return null;
                } else {
                    // Try again after emptying the pool
                    clearPool();
                    final Bitmap secondResult = createBitmap(width, height, config);
                    if (secondResult == null) {
                        return null;
                    } else {
                        // We've managed to create a bitmap on second attempt
                        pb = new PooledBitmap(secondResult, key);
                    }
                }
            } else {
                // We've managed to create a bitmap on first attempt
                pb = new PooledBitmap(result, key);
            }
        }

        // We now know the bitmap is valid
        if (clear) {
            // A reused bitmap still holds old pixels, so skipping the clear can expose earlier
            // content.
            pb.bitmap.eraseColor(clearColor);
        }
        // acquire() raises the count from zero to one, which pairs with the caller's release().
        pb.acquire();
        return pb;
    }

    /**
     * Passes clearColor 0 with clearing on, so the bitmap comes back fully transparent. The key is
     * still passed through.
     */
    public static PooledBitmap obtainKeyless(
            final int width, final int height, final Config config, final String key) {
        return obtain(width, height, config, 0, key);
    }

    /**
     * Add a bitmap to the pool, trimming the pool when it grows too large
     *
     * @param pb The released bitmap
     */
    private synchronized static void addToPool(PooledBitmap pb) {
        PoolEntry entry = new PoolEntry(pb);
        pool.entries.add(entry);
        pool.size += entry.byteSize;

        // Only keep a few bitmaps in the bitmap pool
        int maxPoolSize = ScreenUtil.getWidth() * 2 * ScreenUtil.getHeight();
        if (pool.size > maxPoolSize) {
            Iterator<PoolEntry> it = pool.entries.iterator();
            // The oldest entries are evicted first, and this can include the entry just added.
            while (it.hasNext() && pool.size > maxPoolSize) {
                PoolEntry pe = it.next();
                PooledBitmap item = pe.ref.get();
                if (item == null) {
                    pool.removeEntry(it, pe);
                } else {
                    pool.removeEntry(it, pe);
                    // Once recycled, the bitmap can no longer be drawn, so a holder that did not
                    // release it correctly will fail.
                    recycle(item);
                }
            }
        }
    }

    /**
     * An OutOfMemoryError is turned into a null result so that the caller can clear the pool and
     * retry.
     */
    private static Bitmap createBitmap(int width, int height, Config config) {
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError oom) {
        }
        return result;
    }

    /**
     * Accepts null, because a soft reference from the pool may already have been cleared.
     */
    private static void recycle(PooledBitmap pb) {
        Bitmap bitmap = pb != null ? pb.bitmap : null;
        if (bitmap != null) bitmap.recycle();
    }

    private synchronized static void clearPool() {

        Iterator<PoolEntry> it = pool.entries.iterator();
        while (it.hasNext()) {
            PoolEntry pe = it.next();
            pool.removeEntry(it, pe);
            // The entry is removed before it is recycled. A cleared reference gives null, which
            // recycle() ignores.
            recycle(pe.ref.get());
        }
    }

    /**
     * Takes another reference to this bitmap.
     */
    public synchronized void acquire() {
        refCount++;
    }

    /**
     * Finished with this bitmap, may be returned to the pool to be reused.
     */
    public synchronized void release() {
        // Releasing more times than acquiring drives the count below zero. Once that happens it
        // never reaches zero again, so the bitmap is never pooled.
        refCount--;
        if (refCount == 0) {
            // This runs while the instance lock is held and then takes the class lock for the
            // pool.
            addToPool(this);
        }
    }
}
