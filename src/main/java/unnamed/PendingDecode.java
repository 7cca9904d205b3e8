/*
 * Builds the bitmap for one load job on a background thread and puts it in the memory cache.
 * Scheme paths decode downloaded bytes or a cached copy, while local paths yield an APK icon, a
 * media-store thumbnail, or a decode of the file itself. The result is then cropped or scaled,
 * rotated for JPEG EXIF orientation and optionally shrunk, with any failure recorded in the job's
 * loadError. runningCount rises in onPreExecute and falls in finish on both completion and
 * cancellation. ImageLoaderManager.cancel reads that count to decide whether to cancel a decode
 * that has no downloaded bytes.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Decodes an image on a background thread and decides whether to cache the image.
 *
 * <p>The bitmap is cached unless the request's flags ask otherwise.
 */
final class PendingDecode extends AsyncTask<Void, Void, Void> {
  /**
   * Changed only in onPreExecute and finish, which AsyncTask runs on the main thread, so
   * main-thread reads see a consistent count.
   */
  private static int runningCount;

  /**
   * @return the number of decoding tasks in flight
   */
  static int getRunningCount() {
    return runningCount;
  }

  private final ImageLoadTask job;

  PendingDecode(ImageLoadTask job) {
    this.job = job;
  }

  protected void onPreExecute() {
    super.onPreExecute();
    runningCount += 1;
  }

  protected Void doInBackground(Void... params) {
    return decode();
  }

  private Void decode() {
    ImageLoadTask job = this.job;
    try {
      int width = job.key.width;
      int height = job.key.height;
      int flags = job.key.flags;
      String path = job.key.path;

      // Centercrop if flag 0x4 is set.
      boolean centercrop = (flags & 4) != 0;
      if (ImageLoaderManager.canLoadPath(path)) {
        // Downloaded bytes are consumed once; clearing them in finally frees the memory even if
        // decoding throws.
        if (job.imageBytes != null) {
          try {
            job.bitmap = job.writeAndDecode(path, width, height);
          } finally {
            job.imageBytes = null;
          }
        } else {
          job.bitmap = job.decodeCachedImage(path, width, height);
          // Returning here keeps the error set by decodeCachedImage instead of letting it be
          // overwritten with DECODE_ERROR below.
          if (job.bitmap == null && job.loadError != null) {
            return null;
          }
        }
      } else {
        if (ImageLoaderManager.isApk(path)) {
          PackageManager pm = job.context.getPackageManager();
          PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
          Bitmap bitmap = null;
          if (packageInfo != null) {
            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;

            // Point the application info at the archive so that its icon can be loaded.
            applicationInfo.sourceDir = path;
            applicationInfo.publicSourceDir = path;

            final Drawable icon = applicationInfo.loadIcon(pm);
            if (icon instanceof BitmapDrawable) {
              bitmap = ((BitmapDrawable) icon).getBitmap();
            }
          }
          job.bitmap = bitmap;

          // Never crop APK icons.
          centercrop = false;
        } else {
          if ((flags & 1) != 0) {
            job.bitmap = ImageLoadTask.getMediaStoreThumbnail(
                job.context, path,
                MediaStore.Images.Thumbnails.MICRO_KIND);
          } else if ((flags & 2) != 0
              || ImageLoaderManager.isVideo(path)) {
            job.bitmap = ImageLoadTask.getMediaStoreThumbnail(
                job.context, path,
                MediaStore.Images.Thumbnails.MINI_KIND);
          }
        }
        // No thumbnail, so decode the file itself.
        if (job.bitmap == null && (
            (flags & 8) != 0
                || ImageLoaderManager.isImage(path))) {
          Bitmap bitmap = BitmapDecoder.decodeFile(path, width, height);
          // If the sized decode fails, a stream decode is tried unless DeviceInfo.webpLossy is
          // set.
          if (bitmap == null && !DeviceInfo.webpLossy) {
            bitmap = BitmapStreamDecoder.decode(path);
          }
          job.bitmap = bitmap;
        }
      }

      if (job.bitmap != null) {
        // Scale the bitmap.
        if (centercrop) {
          // Centercrop takes precedence over the plain 0x10 stretch.
          job.bitmap = BitmapDecoder.centerCropScale(job.bitmap, width, height);
        } else if ((flags & 0x10) != 0) {
          job.bitmap = Bitmap.createScaledBitmap(
              job.bitmap,
              width, height, true /*filter*/);
        }
      }

      // Orientation is applied after scaling; an unreadable EXIF block leaves the bitmap
      // unchanged.
      if (job.bitmap != null && ImageLoaderManager.isJpeg(path)) {
        try {
          int orientation = new ExifInterface(path).getAttributeInt(
              ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
          job.bitmap = ImageLoaderManager.applyExifOrientation(job.bitmap, orientation);
        } catch (IOException ignored) {
        }
      }

      // Checking enabled here matters because the loader can be disabled after the key was built
      // with flag 0x200 intact.
      if (job.bitmap != null && ImageLoaderManager.enabled && (flags & 0x200) != 0) {
        job.bitmap = ImageLoaderManager.scaleDown(job.bitmap);
      }

      if (job.bitmap != null) {
        MemoryCache cache = MemoryCache.getInstance();
        BitmapEntry entry = (BitmapEntry) cache.get(job.key);
        // If the key was cached meanwhile, that cached bitmap is reused so callers share one
        // instance.
        if (entry != null) {
          // Return the existing one.
          job.bitmap = entry.bitmap;
        } else if ((flags & 0x1000) == 0) {
          // Create the entry and store in cache for future use; flag 0x20 tracks file changes.
          BitmapEntry e = (flags & 0x20) != 0
              ? new BitmapEntry(job.bitmap, new File(path))
              : new BitmapEntry(job.bitmap);
          cache.put(job.key, e);
        }
      } else {
        job.loadError = ImageLoadError.DECODE_ERROR;
      }
    } catch (OutOfMemoryError e) {
      // Running out of memory anywhere in decoding is reported as DECODE_OOM, and the task still
      // completes normally.
      job.loadError = ImageLoadError.DECODE_OOM;
    }
    return null;
  }

  protected void onPostExecute(Void result) {
    finish();
  }

  /**
   * A cancelled task still decrements the count and calls job.finish.
   */
  protected void onCancelled(Void result) {
    finish();
  }

  private void finish() {
    runningCount -= 1;
    job.finish();
  }
}
