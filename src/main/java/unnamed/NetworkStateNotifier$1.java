/*
 * Runs checkNetworkState through AsyncHandler, so a queued burst of requests collapses into one
 * check.
 */
package unnamed;

import android.os.Looper;

final class NetworkStateNotifier$1 extends AsyncHandler {
    NetworkStateNotifier$1(Looper looper) {
        super(looper);
    }

    @Override
    final void execute() {
        NetworkStateNotifier.checkNetworkState();
    }
}
