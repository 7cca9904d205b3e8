/*
 * Receives the Activity once it is ready, plus a separate reset signal.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityReady(Activity activity);

    void onReset();
}
