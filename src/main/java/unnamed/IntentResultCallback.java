/*
 * Receives an activity result code and its Intent data, along with the launcher that reported
 * them.
 */
package unnamed;

import android.content.Intent;

public interface IntentResultCallback {
    void onResult(IntentLauncher launcher, int resultCode, Intent data);
}
