/*
 * Receives the deferred app-link callback and, when it carries a target URI, posts an
 * AppLinkOpenTask for that URI to the UI thread.
 */
package unnamed;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;

public final class AppLinkListener implements AppLinkData.CompletionHandler 
{
    public static final AppLinkData.CompletionHandler LISTENER = new AppLinkListener();

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        Uri deepLinkUri = appLinkData == null ? null : appLinkData.getTargetUri();
        if (deepLinkUri != null) {
            UiThreads.post(new AppLinkOpenTask(deepLinkUri));
        }
    }

    /**
     * Private, so the shared LISTENER stays the only instance.
     */
    private AppLinkListener() {}
}
