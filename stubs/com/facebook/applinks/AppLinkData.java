/*
 * Stand-in for the Facebook app links SDK (its server cannot be reached here): only the members
 * the app calls. A deferred app link is the link that sent the user to install the app; with no
 * server there is none, so a fetch reports null.
 */
package com.facebook.applinks;

import android.net.Uri;

public class AppLinkData {
    private final Uri targetUri;

    public AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    /** Asks the server for the deferred app link; with no server there is none (null). */
    public static void fetchDeferredAppLinkData(android.content.Context context, CompletionHandler handler) {
        handler.onDeferredAppLinkDataFetched(null);
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
