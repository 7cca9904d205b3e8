/*
 * On a sync state change, clears the stored expiry when the user is no longer signed in, forcing a
 * token renewal on the next sync.
 */
package unnamed;

final class SignOutListener {
	final LoginController outer;

	SignOutListener(LoginController outer) {
        this.outer = outer;
    }

	@Subscribe
	public final void onSignOut(SyncStateEvent event) {
		AppContext.getSyncManager();
		if (!AccountState.isReady()) {
			LoginController.clearExpireTime();
		}
	}
}
