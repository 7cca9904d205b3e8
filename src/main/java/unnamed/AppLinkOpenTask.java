/*
 * A Runnable that stores a deep-link URI as a string in the settings manager, then calls
 * TaskScheduler.schedule with a fixed constant.
 */
package unnamed;

import android.net.Uri;

final class AppLinkOpenTask implements Runnable {
    @Override
    public final void run() {
        AppInitializer.getSettingsManager().setFacebookDeeplink(uri.toString());
        TaskScheduler.schedule(33554432);
    }

    AppLinkOpenTask(Uri uri) {
        this.uri = uri;
    }

    private final Uri uri;
}
