/*
 * Starts the stored Intent for a result from a support Fragment, so the result comes back to that
 * Fragment with the given request code. A null Intent is ignored.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

final class FragmentStarter extends Starter {
    private final Intent intent;
    private final Fragment fragment;
    private final int requestCode;

    FragmentStarter(Intent intent, Fragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void start() {
        if (this.intent != null) {
            this.fragment.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
