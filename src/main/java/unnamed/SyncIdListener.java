/*
 * Keeps AccountState.syncId equal to the sync push token and passes it to the native side as the
 * device id, using an empty string when the token is null.
 */
package unnamed;

import com.opera.android.sync.NativeSyncManager;

final class SyncIdListener implements TokenListener {
    final AccountState owner;

    private SyncIdListener(AccountState accountState) {
        this.owner = accountState;
    }

    SyncIdListener(AccountState accountState, byte b) {
        this(accountState);
    }

    @Override
    public final void onTokenChanged(String token) {
        this.owner.syncId = token;
        NativeSyncManager.setDeviceId(this.owner.syncId != null ? this.owner.syncId : "");
    }
}
