/*
 * Works on files through the media provider's "external" files table, keyed by the _data path
 * column. Rows are found by path or inserted, then used to open streams or descriptors, or to
 * delete the file. Every public method catches all exceptions and returns null or false instead.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
final class MediaStoreUtils {
  /**
   * Canonicalises the path and returns the content URI of the matching row with the lowest _id. It
   * returns null when no row matches or the query throws; the cursor is always closed.
   */
  private static Uri queryMediaUri(Context context, String path) {
    Cursor cursor = null;
    path = FileUtils2.canonicalPathOf(path);
    ContentResolver contentResolver = context.getContentResolver();
    try {
      String[] projection = {"_id", "_data"};
      String[] args = {path};
      cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
          projection, "_data = ? ", args, "_id");
      if (cursor != null && cursor.moveToNext()) {
        long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
        return MediaStore.Files.getContentUri("external", rowId);
      }
    } catch (Exception ignored) {
    } finally {
      IoUtils.closeQuietly(cursor);
    }
    return null;
  }

  /**
   * Uses an existing row when one is found, otherwise inserts a row for the path as given.
   */
  private static Uri getOrCreateUri(Context context, String path) throws Exception {
    Uri existingUri = queryMediaUri(context, path);
    if (existingUri == null) {
      existingUri = insertMediaUri(context.getContentResolver(), path);
    }
    return existingUri;
  }

  /**
   * Opens in "wa" mode to append or "w" to write, and returns null on any failure.
   */
  public static OutputStream openOutputStream3(Context context, String path, boolean append) {
    try {
      Uri uri = getOrCreateUri(context, path);
      if (uri != null) {
        return context.getContentResolver().openOutputStream(uri, append ? "wa" : "w");
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  private static void removeFile(File file) {
    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * True on API 19 exactly, not on later versions.
   */
  static boolean isKitKat() {
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
  }

  /**
   * Sets media_type to 1 on the row before deleting it; true when at least one row was deleted.
   */
  private static boolean deleteMediaRow(Context context, Uri mediaUri) throws Exception {
    ContentResolver contentResolver = context.getContentResolver();
    ContentValues values = new ContentValues();
    values.put("media_type", Integer.valueOf(1));
    contentResolver.update(mediaUri, values, null, null);
    return contentResolver.delete(mediaUri, null, null) > 0;
  }

  /**
   * After a successful insert, a write descriptor on the new row is opened and closed at once,
   * ignoring errors. Returns the new row's URI, or null.
   */
  private static Uri insertMediaUri(ContentResolver contentResolver, String path) throws Exception {
    ContentValues values = new ContentValues();
    values.put("_data", path);
    Uri insertedUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
    if (insertedUri != null) {
      try {
        IoUtils.closeQuietly(contentResolver.openFileDescriptor(insertedUri, "w"));
      } catch (Exception ignored) {
      }
    }
    return insertedUri;
  }

  /**
   * True only when a row was found or inserted, deleting it removed at least one row, and the path
   * no longer exists on disk.
   */
  public static boolean deleteMediaFile(Context context, String path) {
    boolean result = false;
    try {
      Uri mediaUri = getOrCreateUri(context, path);
      if (mediaUri != null && deleteMediaRow(context, mediaUri)) {
        File file = new File(path);
        result = !file.exists();
      }
    } catch (Exception ignored) {
    }
    return result;
  }

  /**
   * Returns whether a row could be inserted for the canonical path; no query is made first.
   */
  public static boolean existsInMediaStore(Context context, String path) {
    try {
      path = FileUtils2.canonicalPathOf(path);
      ContentResolver contentResolver = context.getContentResolver();
      return insertMediaUri(contentResolver, path) != null;
    } catch (Exception ignored) {
    }
    return false;
  }

  public static ParcelFileDescriptor openFileDescriptor3(Context context, String path, String mode) {
    try {
      Uri mediaUri = getOrCreateUri(context, path);
      if (mediaUri != null) {
        return context.getContentResolver().openFileDescriptor(mediaUri, mode);
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  /**
   * Drops any row already holding the path (errors ignored) and inserts a fresh one, then deletes
   * that row and the file. The result is whether the file existed beforehand, not whether it is
   * gone now.
   */
  public static boolean deleteFile(Context context, String path) {
    try {
      path = FileUtils2.canonicalPathOf(path);
      Uri existingMediaUri = queryMediaUri(context, path);
      if (existingMediaUri != null) {
        try {
          deleteMediaRow(context, existingMediaUri);
        } catch (Exception ignored) {
        }
      }
      ContentResolver contentResolver = context.getContentResolver();
      Uri probeUri = insertMediaUri(contentResolver, path);
      if (probeUri != null) {
        File originalFile = new File(path);
        boolean originalExists = originalFile.exists();
        deleteMediaRow(context, probeUri);
        removeFile(originalFile);
        return originalExists;
      }
    } catch (Exception ignored) {
    }
    return false;
  }

  /**
   * Inserts and deletes a row for a child of path named by nextTempName, and removes that child
   * file. Returns whether path itself still exists, or false when the insert fails.
   */
  public static boolean deleteFileByHash(Context context, String path) {
    boolean result = false;
    try {
      path = FileUtils2.canonicalPathOf(path);
      ContentResolver contentResolver = context.getContentResolver();
      String pathHash = OperaFile.nextTempName(new File(path));
      String hashedPath = path + '/' + pathHash;
      Uri hashedMediaUri = insertMediaUri(contentResolver, hashedPath);
      if (hashedMediaUri != null) {
        deleteMediaRow(context, hashedMediaUri);
        removeFile(new File(hashedPath));
        File originalFile = new File(path);
        result = originalFile.exists();
      }
    } catch (Exception ignored) {
    }
    return result;
  }
}
