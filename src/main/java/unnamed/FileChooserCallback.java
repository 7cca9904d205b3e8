/*
 * Passes a file chooser's outcome to the web view's callback as an array of URIs.
 */
package unnamed;

import android.annotation.TargetApi;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

@TargetApi(21)
final class FileChooserCallback implements FileSelectionListener {
    private final ValueCallback<Uri[]> callback;
    final WebChromeClient.FileChooserParams params;

    public FileChooserCallback(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams params) {
        this.callback = valueCallback;
        this.params = params;
    }

    @Override
    public final void handleSelection(boolean success, String path) {
        // A failed selection or a null path completes the chooser with null; otherwise the array
        // holds the single parsed path.
        if (!success || path == null) {
            this.callback.onReceiveValue(null);
        } else {
            this.callback.onReceiveValue(new Uri[]{Uri.parse(path)});
        }
    }
}
