/*
 * Wraps a cached bitmap, reporting its byte size and, when a source file is given, whether that
 * file has changed since the entry was made.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

final class BitmapEntry implements CacheValue {
  final Bitmap bitmap;
  private final File file;
  private final long lastModified;

  BitmapEntry(Bitmap bitmap) {
    this(bitmap, null);
  }

  BitmapEntry(Bitmap bitmap, File file) {
    this.bitmap = bitmap;
    this.file = file;
    // Without a file, isStale always returns false.
    this.lastModified = this.file != null ? this.file.lastModified() : 0;
  }

  public boolean isStale() {
    return file != null && file.lastModified() != lastModified;
  }

  public int getSize() {
    return BitmapUtils.getBitmapByteCount(bitmap);
  }
}
