/*
 * Launches the stored Intent for a result through a ResultHost, always with request code 2, so the
 * result returns to that host; a null Intent makes start do nothing.
 */
package unnamed;

import android.content.Intent;

final class ActivityResultStarter extends Starter {
    private final Intent intent;
    private final ResultHost resultHost;
    private final int requestCode;

    ActivityResultStarter(Intent intent, ResultHost resultHost) {
        this.intent = intent;
        this.resultHost = resultHost;
        this.requestCode = 2;
    }

    @Override
    public final void start() {
        if (this.intent != null) {
            this.resultHost.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
