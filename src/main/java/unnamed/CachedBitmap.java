/*
 * Wraps a decoded bitmap for the memory cache, reports its size as the byte count from
 * BitmapUtils, and marks it as not recyclable.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Sized cache entry for a bitmap.
 */
final class CachedBitmap implements CacheValue {
  final Bitmap bitmap;

  private CachedBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  CachedBitmap(Bitmap bitmap, byte unused) {
    this(bitmap);
  }

  @Override
  public final boolean isRecyclable() {
    return false;
  }

  @Override
  public final int getSize() {
    return BitmapUtils.getBitmapByteCount(bitmap);
  }
}
