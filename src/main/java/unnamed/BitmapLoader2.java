package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Cached loader for bitmap resources.
 */
public final class BitmapLoader2 {
  /**
   * Obtains a bitmap, either by retrieving it from
   * cache, or by decoding the resource and caching the result for future use.
   *
   * @param context the context used to decode the resource
   * @param resourceId the resource from which to obtain a bitmap
   * @return the requested bitmap, or null if it could not be loaded
   */
  public static Bitmap loadBitmap(Context context, int resourceId) {
    // Keys compare by resource id only, so each resource is decoded at most once while cached.
    BitmapKey key = new BitmapKey(resourceId, (byte) 0);
    MemoryCache cache = MemoryCache.getInstance();
    
    CachedBitmap bitmap = (CachedBitmap) cache.get(key);
    if (bitmap == null) {
      // A failed decode returns null and caches nothing, so the next call tries again.
      final Bitmap loadedBitmap = BitmapUtils.loadDrawableBitmap(context, resourceId);
      if (loadedBitmap == null) {
        return null;
      }
      
      bitmap = new CachedBitmap(loadedBitmap, (byte) 0);
      cache.put(key, bitmap);
    }
    
    return bitmap.bitmap;
  }
}
