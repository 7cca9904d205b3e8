package com.opera.android.io;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.FileNotFoundException;

import unnamed.ResourceUri;
import unnamed.UrlUtils;

/**
 * A content provider that serves another Uri, passed in the "o" query parameter, to callers
 * from other processes.
 */
@TargetApi(13)
public class OperaFileContentProvider extends ContentProvider {
  /**
   * The fixed base; wrapped Uris differ from it only in their query.
   */
  private static final Uri baseUri = Uri.parse("content://opera.mini.native.beta.operafile/");

  /**
   * Wraps a Uri into a Uri of this provider.
   *
   * @param realUri A valid Uri pointing to the file.
   * @return A Uri with a key value of "o" that refers to the file Uri.
   */
  public static Uri toOperaFileUri(Uri realUri) {
    Uri.Builder builder = baseUri.buildUpon();
    builder.appendQueryParameter("o", realUri.toString());
    return builder.build();
  }

  private static boolean isCallingFromSelf() {
    // Binder.getCallingPid returns the caller's process id during a binder call and this process's
    // own id otherwise, so direct in-process calls also match.
    return Binder.getCallingPid() == android.os.Process.myPid();
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // Not implemented
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    // Calls from this process are not served
    if (isCallingFromSelf()) return null;

    // Get the query parameter value
    String realUri = UrlUtils.getQueryParameterOrNull(uri, "o");

    return TextUtils.isEmpty(realUri) ? "*/*" : ResourceUri.fromUriString(realUri).getMimeType();
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // Not implemented
    return null;
  }

  @Override
  public boolean onCreate() {
    // There is nothing to set up; returning true reports that the provider loaded.
    return true;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri operaFileUri, String mode) throws FileNotFoundException {
    // Calls from this process are not served
    if (isCallingFromSelf()) return null;

    // Get the file Uri that was passed by the caller
    String realUri = UrlUtils.getQueryParameterOrNull(operaFileUri, "o");

    // If the specified value was valid, attempt to retrieve the content using the
    // retrieved Uri
    return !TextUtils.isEmpty(realUri)
        ? ResourceUri.fromUriString(realUri).openFileDescriptor2(mode)
        : null;
  }

  @Override
  public Cursor query(Uri operaFileUri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    // Calls from this process are not served
    if (isCallingFromSelf()) return null;

    // Get the file Uri that was passed by the caller
    String realUri = UrlUtils.getQueryParameterOrNull(operaFileUri, "o");

    // If the specified value was valid, attempt to retrieve the content using the
    // retrieved Uri
    if (!TextUtils.isEmpty(realUri)) {
      ResourceUri ruri = ResourceUri.fromUriString(realUri);
      try {
        // Projection, selection, arguments and sort order are forwarded unchanged to whichever
        // provider serves the target Uri.
        return this.getContext().getContentResolver()
            .query(ruri.getUri(), projection, selection, selectionArgs, sortOrder);
      } catch (RuntimeException re) {
        // A failing target provider yields no cursor
      }
    }

    // Reached for a missing parameter or a failed query.
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // Not implemented
    return 0;
  }
}
