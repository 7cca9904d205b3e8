/*
 * Sends a single file URI to a web view callback, either after a media scan finishes or when a
 * file selection ends.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.io.File;

final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener, FileSelectionListener {
    private final ValueCallback<Uri> callback;

    MediaScanCallback(ValueCallback<Uri> valueCallback) {
        this.callback = valueCallback;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // If the scanner gives no URI, the scanned path becomes a file URI, so the callback always
        // gets a value here.
        if (uri == null) {
            uri = Uri.fromFile(new File(path));
        }
        this.callback.onReceiveValue(uri);
    }

    @Override
    public final void handleSelection(boolean success, String path) {
        // A failed selection or a null path sends null to the callback.
        if (success && path != null) {
            this.callback.onReceiveValue(Uri.parse(path));
        } else {
            this.callback.onReceiveValue(null);
        }
    }
}
