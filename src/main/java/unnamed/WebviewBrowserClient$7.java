/*
 * Callback for the HTTP login prompt. Cancel aborts the auth request. Proceed saves the entered
 * user and password through DownloadFileUtils.putUrlInfo and passes them to the handler.
 */
package unnamed;

import android.webkit.HttpAuthHandler;

final class WebviewBrowserClient$7 implements AuthCallback {
    final WebviewBrowserClient client;
    final HttpAuthHandler authHandler;
    final String realm;
    
    WebviewBrowserClient$7(final WebviewBrowserClient client, final String realm, final HttpAuthHandler authHandler) {
        this.client = client;
        this.realm = realm;
        this.authHandler = authHandler;
    }
    
    @Override
    public final void onCancel() {
        this.authHandler.cancel();
    }
    
    @Override
    public final void onProceed(final String s, final String s2) {
        // The key is the text before the first ':', or the whole string if there is none. For
        // example, "host:8080" is stored as "host".
        final int index = this.realm.indexOf(":");
        String substring;
        if (index != -1) {
            substring = this.realm.substring(0, index);
        }
        else {
            substring = this.realm;
        }
        DownloadFileUtils.putUrlInfo(substring, s, s2);
        this.authHandler.proceed(s, s2);
    }
}
