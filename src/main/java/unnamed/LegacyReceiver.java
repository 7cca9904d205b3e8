package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Watches the connectivity broadcast; its receiver runs on the UI thread.
 */
final class LegacyReceiver extends ConnectivityReceiver {
    LegacyReceiver(ReceiverCallback callback) {
        super(callback);
    }

    @Override
    final void register() {
        AppContext.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LegacyReceiver.this.callback.resetAndRefresh();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
