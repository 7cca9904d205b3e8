package unnamed;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

/**
 * Watches the networks through a network callback (API 21 and later); the callback runs on a
 * system thread, so each change is handed to the UI thread.
 */
@TargetApi(21)
final class ModernReceiver extends ConnectivityReceiver {
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            ModernReceiver.this.callback.resetAndRefresh();
        }
    };

    ModernReceiver(ReceiverCallback callback) {
        super(callback);
    }

    @Override
    final void register() {
        AppContext.getConnectivityManager().registerNetworkCallback(new NetworkRequest.Builder().build(),
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        UiThreads.post(ModernReceiver.this.refresh);
                    }

                    @Override
                    public void onLost(Network network) {
                        UiThreads.post(ModernReceiver.this.refresh);
                    }
                });
    }
}
