/*
 * Memory LRU of decoded images that spills evicted entries into the owner's byte cache. An LRU
 * eviction starts a MemoryStoreTask unless the owner is clearing caches or an encoded copy already
 * exists.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.LruCache;

final class MemoryEvictionCache extends LruCache<Integer, NativeImage> {
    final ImageCache owner;

    MemoryEvictionCache(ImageCache imageCache, int maxSize) {
        super(maxSize);
        this.owner = imageCache;
    }

    @Override
    protected final void entryRemoved(boolean evicted, Integer key, NativeImage oldValue, NativeImage newValue) {
        Integer keyHash = key;
        NativeImage value = oldValue;
        if (evicted) {
            if (!this.owner.evicting && this.owner.byteCache.get(keyHash) == null) {
                AsyncTask task = new MemoryStoreTask(this.owner, keyHash);
                AsyncTaskHelper.executeOnExecutorSafely(AppContext.getExecutor(), task, new NativeImage[]{value});
            }
        } else {
            // Explicit removal or replacement also drops the encoded copy, so it cannot outlive
            // the image.
            this.owner.byteCache.remove(keyHash);
        }

    }
}
