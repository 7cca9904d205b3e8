/*
 * Holds the state of one image load and the steps that produce its bitmap: reading the disk cache,
 * caching and decoding downloaded bytes, or fetching a MediaStore thumbnail. ImageHttpRequest
 * fills imageBytes, loadError, responseCode and elapsedMillis. decodeCachedImage sets the failed
 * flag, and finish consumes it. On a failed cache read finish re-queues the key; otherwise it
 * removes the job and notifies each waiting listener once.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

final class ImageLoadTask {
  final Context context;
  final ImageKey key;
  /**
   * finish removes each listener as it notifies it, and a rescheduled load keeps the list
   * untouched.
   */
  final List<ImageLoadListener> listeners = new ArrayList<ImageLoadListener>(1);
  PendingDecode request;
  Bitmap bitmap;
  /**
   * Stays -1 until a successful response records the download time.
   */
  long elapsedMillis = -1L;
  int failureCount;
  ImageLoadError loadError = ImageLoadError.UNKNOWN;
  int responseCode;
  private boolean failed;
  /**
   * Written in ImageHttpRequest.onResponse and read by writeAndDecode; volatile makes the write
   * visible across threads.
   */
  volatile byte[] imageBytes;

  ImageLoadTask(Context context, ImageKey loadKey) {
    this.context = context;
    key = loadKey;
  }

  ImageLoadTask(Context context, ImageKey loadKey, byte ignored) {
    this(context, loadKey);
  }

  /**
   * Finds the MediaStore row whose DATA column equals key, in the video or image table as
   * ImageLoaderManager.isVideo decides. It returns that row's thumbnail, with target passed as the
   * thumbnail kind. It returns null when the query gives no cursor or no row.
   */
  static Bitmap getMediaStoreThumbnail(Context context, String key, int target) {
    ContentResolver cr = context.getContentResolver();
    boolean video = ImageLoaderManager.isVideo(key);
    Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    Cursor cursor = cr.query(uri, new String[] { BaseColumns._ID }, MediaStore.MediaColumns.DATA + "=?", new String[] { key }, null);
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
          // Thumbnail requests are serialized on ImageLoaderManager.lock.
          synchronized (ImageLoaderManager.lock) {
            return video ?
                MediaStore.Video.Thumbnails.getThumbnail(cr, id, target, null) :
                MediaStore.Images.Thumbnails.getThumbnail(cr, id, target, null);
          }
        }
      } finally {
        // Runs on the early return too, so the cursor is closed whenever the query returned one.
        cursor.close();
      }
    }
    return null;
  }

  static void addListener(ImageLoadTask task, ImageLoadListener listener) {
    task.listeners.add(listener);
  }

  final void addListener(ImageLoadListener listener) {
    listeners.add(listener);
  }

  /**
   * Decodes the cached file for key at the given width and height. A missing cache, missing entry,
   * I/O error or non-file stream sets failed and returns null. An entry that both decoders reject
   * returns null without setting failed.
   */
  final Bitmap decodeCachedImage(String key, int width, int height) {
    DiskCache diskCache = NetworkState2.getDiskCache(false);
    if (diskCache != null) {
      CacheSnapshot snapshot = null;
      try {
        snapshot = diskCache.get(NetworkState2.toCacheKey(key));
        if (snapshot != null) {
          FileInputStream stream = (FileInputStream) snapshot.streams[0];
          Bitmap b = BitmapUtils.decodeFileDescriptor(stream.getFD(), width, height);
          // Skipped when DeviceInfo.webpLossy is true, in which case a null first decode is
          // returned as is.
          if (b == null && !DeviceInfo.webpLossy) {
            // first decode failed; try the fallback decoder on the same stream
            b = NetworkStateNotifier.decode(stream);
          }
          return b;
        }
      } catch (IOException e) {
        // disk cache I/O error -> marked as failed
      } catch (ClassCastException e) {
        // the cached stream is not a FileInputStream -> marked as failed
      } finally {
        // Closes the snapshot on every exit, including the return above.
        IoUtils.closeQuietly(snapshot);
      }
    }
    failed = true;
    return null;
  }

  final void finish() {
    request = null;
    // A failed cache read keeps the job and its listeners and queues the key again instead of
    // reporting to them.
    if (failed) {
      failed = false;
      synchronized (ImageLoaderManager.jobs) {
        // reading from the disk cache failed -- reschedule the job
        ImageLoaderManager.enqueue(key);
      }
    } else {
      synchronized (ImageLoaderManager.jobs) {
        // remove this job from the map
        ImageLoaderManager.jobs.remove(key);
      }
      // drainQueue runs after the job has left the map and outside the lock, and before any
      // listener is called.
      ImageLoaderManager.drainQueue();
      // notify the listeners that the request completed
      while (!listeners.isEmpty()) {
        if (bitmap != null) {
          listeners.remove(0).onImageLoaded(bitmap, false, elapsedMillis);
        } else {
          ImageLoadError err = loadError;
          // Listeners get responseCode only for RESPONSE_ERROR and -1 otherwise, so a TIMEOUT is
          // reported as (TIMEOUT, -1).
          listeners.remove(0).onLoadFailed(err, err == ImageLoadError.RESPONSE_ERROR ? responseCode : -1);
        }
      }
    }
  }

  /**
   * Stores imageBytes in the disk cache under key, then decodes the same bytes. A missing cache or
   * a failed write does not stop the decode.
   */
  final Bitmap writeAndDecode(String key, int width, int height) {
    DiskCache diskCache = NetworkState2.getDiskCache(false);
    if (diskCache != null) {
      CacheEditor editor = null;
      boolean written = false;
      try {
        editor = diskCache.edit(NetworkState2.toCacheKey(key));
        if (editor != null) {
          OutputStream os = editor.newOutputStream();
          os.write(imageBytes);
          os.close();
          // written turns true before commit, so if commit throws, the finally block does not
          // abort the edit.
          written = true;
          editor.commit();
        }
      } catch (IllegalStateException e) {
        // the disk cache refused the edit -- noop
      } catch (IOException e) {
        // writing to disk cache failed -- noop
      } finally {
        // only an edit whose data was not fully written is aborted
        if (editor != null && !written) {
          try {
            editor.abort();
          } catch (IOException e) {}
        }
      }
    }
    Bitmap decoded = BitmapUtils.decodeByteArray(imageBytes, width, height);
    // As in decodeCachedImage, the fallback decoder is skipped when DeviceInfo.webpLossy is true.
    if (decoded == null && !DeviceInfo.webpLossy) {
      // first decode failed; try the fallback decoder
      return NetworkStateNotifier.decode(new ByteArrayInputStream(imageBytes));
    }
    return decoded;
  }
}
