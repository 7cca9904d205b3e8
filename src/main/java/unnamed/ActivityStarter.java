/*
 * Starts the stored Intent for a result from an Activity, using a request code chosen by the
 * caller. A null Intent is accepted and start then does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

final class ActivityStarter extends Starter {
    private final Intent intent;
    private final Activity activity;
    private final int requestCode;

    ActivityStarter(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void start() {
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
