/*
 * Debounces file-input clicks reported from page script. The first click in a 300 ms window
 * schedules one check on the web view's thread, which forwards to
 * FileUploadHook.onFileInputClicked only if hookEnabled is set at that moment.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.opera.android.browser.webview.SecureJsInterface;

final class FileInputClickBridge extends SecureJsInterface {
    final FileUploadHook host;

    /**
     * Volatile because script calls and the delayed runnable run on different threads.
     */
    volatile boolean pending;

    FileInputClickBridge(FileUploadHook host) {
        this.host = host;
    }

    // Further clicks are ignored until the delayed check has run.
    @JavascriptInterface
    public final void onFileInputClicked() {
        if (!pending) {
            pending = true;
            host.tab.getRawWebView().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    pending = false;
                    if (FileUploadHook.hookEnabled) FileUploadHook.onFileInputClicked(host);
                }
            }, 300);
        }
    }
}
