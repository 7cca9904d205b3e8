/*
 * Provider for the sync channel. It is always enabled, so updateEnabled only ever requests
 * REGISTER.
 */
package unnamed;

import android.content.Context;

public final class SyncPushProvider extends PushProvider {
    SyncPushProvider(Context context) {
        super(context, "YOUR_SYNC_SENDER_ID");
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
