/*
 * Reacts to events for the account held by the shared AccountState: a load of that same account
 * object ends the native sync session, and a logged-in update of it records and announces the
 * provider held in pendingProvider.
 */
package unnamed;

import com.opera.android.oauth2.OAuth2Account;
import com.opera.android.sync.NativeSyncManager;

public final class AccountCallback2 implements OAuth2Listener {
    final AccountState owner;

    private AccountCallback2(AccountState accountState) {
        this.owner = accountState;
    }

    public AccountCallback2(AccountState accountState, byte b) {
        this(accountState);
    }

    @Override
    public final void onAccountLoaded(OAuth2Account account) {
        if (this.owner.account == account) {
            NativeSyncManager.loggedOut();
        }
    }

    @Override
    public final void onAccountUpdated(OAuth2Account account, boolean isLoggedIn) {
        // Clearing pendingProvider afterwards means later updates of the same account neither
        // rewrite the preference nor post another success event until it is set again.
        if (this.owner.account == account && isLoggedIn && this.owner.pendingProvider != null) {
            AppContext.getPreferences(PrefName.SYNC).edit().putString("sync_login_provider", this.owner.pendingProvider).apply();
            EventBus.post(new SyncLoginEvent(this.owner.pendingProvider, SyncLoginStatus.SUCCESS));
            this.owner.pendingProvider = null;
        }
    }
}
