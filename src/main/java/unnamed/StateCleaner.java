package unnamed;

import android.webkit.GeolocationPermissions;
import android.webkit.WebViewDatabase;

/**
 * Drops the web view's per-site state that must not pass from one browsing mode to the other:
 * the location permissions given to sites and the HTTP logins it keeps.
 */
public final class StateCleaner {
    private StateCleaner() {
    }

    /** Clears the state; done (may be null) runs afterwards on the same thread. */
    public static void clear(Runnable done) {
        GeolocationPermissions.getInstance().clearAll();
        WebViewDatabase.getInstance(AppContext.getContext()).clearHttpAuthUsernamePassword();
        if (done != null) {
            done.run();
        }
    }
}
