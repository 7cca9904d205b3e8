/*
 * Finishes a logout request: whatever the reply, it clears the flag and the stored account and
 * restarts syncAccount, which then logs in.
 */
package unnamed;

final class LogoutCallback implements AccountCallback {
	final LoginController outer;
	final String accessToken;

	LogoutCallback(LoginController outer, String infraToken) {
        this.outer = outer;
        this.accessToken = infraToken;
    }

	/**
	 * Success and failure are handled the same, so a failed logout still discards the stored
	 * account.
	 */
	private void finishLogout() {
		LoginController.clearLogoutPending(outer);
		outer.prefs.clearAccount();
		outer.syncAccount();
	}

	@Override public final void onSuccess(AccountResponse response) {
		finishLogout();
	}

	@Override public final void onFailure(Exception e) {
		finishLogout();
	}
}
