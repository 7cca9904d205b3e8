/*
 * Receives the result of a file-picking intent and reports it to a FileSelectionListener, either
 * as success with a URI string or as a cancel with null. A result with data is accepted when the
 * data's scheme is file or the intent's scheme is content or file. A result without data is
 * treated as a camera capture at cameraUri, which is reported and then handed to the media
 * scanner. The class also answers MIME-type questions from acceptTypes, builds timestamped photo
 * files and looks up display names.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

public final class FileChooser implements IntentResultCallback {
    public static final String[] emptyMimeTypes = new String[]{""};
    private final FileSelectionListener listener;
    public List<String> acceptTypes;
    public boolean multiple;
    /**
     * Must be set before a result with no data arrives, because onResult uses it in that case.
     */
    public Uri cameraUri;

    private FileChooser(FileSelectionListener listener) {
        this.listener = listener;
    }

    public static FileChooser create(FileSelectionListener listener) {
        return new FileChooser(listener);
    }

    /**
     * Falls back to the DCIM directory itself when the subfolder neither exists nor can be
     * created. Names come from the current time in milliseconds, so two calls in the same
     * millisecond return the same path.
     */
    public static File createImageFile() {
        File publicDirectory = FileUtils2.getPublicDirectory(Environment.DIRECTORY_DCIM);
        File file = new File(publicDirectory.getAbsolutePath() + File.separator + "browser-photos");
        if (file.exists() || file.mkdirs()) {
            publicDirectory = file;
        }
        return new File(publicDirectory.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg");
    }

    public static String getFileUriFromIntent(Intent intent) {
        if (intent != null && intent.getData() != null && ("file".equals(intent.getData().getScheme()) || "content".equals(intent.getScheme()) || (intent.getScheme() != null && intent.getScheme().equals("file")))) {
            return intent.getData().toString();
        }
        return null;
    }

    /**
     * Returns an empty string for null arguments, an empty result, a missing display-name column,
     * or a NullPointerException during the query. The cursor is closed whenever one was obtained.
     */
    public static String getDisplayName(Uri uri, ContentResolver contentResolver) {
        if (contentResolver == null || uri == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("_display_name");
                if (columnIndex >= 0) {
                    return cursor.getString(columnIndex);
                }
            }
            return "";
        } catch (NullPointerException unused) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void notifySelected(String str) {
        this.listener.handleSelection(true, str);
    }

    @Override
    public final void onResult(IntentLauncher activityResultHelper, int i, Intent intent) {
        // Any other code than RESULT_OK cancels the selection.
        if (i != Activity.RESULT_OK) {
            cancel();
        } else if (intent == null || intent.getData() == null) {
            // No data returned: the picture was taken with the camera
            FileChooserPrefs.resetFileChooser();
            // The broadcast asks the media scanner to index the newly captured photo.
            notifySelected(this.cameraUri.toString());
            Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", this.cameraUri);
            activityResultHelper.appContext.sendBroadcast(intent2);
        } else if ("file".equals(intent.getData().getScheme())) {
            notifySelected(intent.getData().toString());
        } else if ("content".equals(intent.getScheme())) {
            notifySelected(intent.getData().toString());
        } else if (intent.getScheme() == null || !intent.getScheme().equals("file")) {
            cancel();
        } else {
            notifySelected(intent.getData().toString());
        }
    }

    public final boolean acceptsOnly(String str) {
        boolean z = false;
        // True only when exactly one type is listed and it equals str. TextUtils.equals also
        // treats two nulls as equal.
        if (this.acceptTypes.size() != 1) {
            return false;
        }
        if (TextUtils.equals(this.acceptTypes.get(0), str)) {
            z = true;
        }
        return z;
    }

    /**
     * Matches when every type is accepted, on an exact MIME match, or when a listed type starts
     * with the given prefix. For example, the prefix "image/" matches a listed "image/png".
     */
    public final boolean accepts(String mimeType, String incompleteMimeType) {
        if (acceptsAnyType()) {
            return true;
        }
        if (this.acceptTypes.contains(mimeType)) {
            return true;
        }
        for (String acceptType : this.acceptTypes) {
            if (acceptType.startsWith(incompleteMimeType)) {
                return true;
            }
        }
        return false;
    }

    public final void cancel() {
        this.listener.handleSelection(false, null);
    }

    /**
     * Any list whose size is not exactly one counts as accepting everything, an empty list
     * included.
     */
    public final boolean acceptsAnyType() {
        return this.acceptTypes.size() != 1 || this.acceptTypes.contains("*/*");
    }
}
