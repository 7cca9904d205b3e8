package unnamed;

import com.opera.android.oauth2.OAuth2Account;

/** Listener for account changes. */
public interface OAuth2Listener {
    /**
     * Called when an account is loaded.
     *
     * @param account The account.
     */
    void onAccountLoaded(OAuth2Account account);

    /**
     * Called when an account is updated.
     *
     * @param account The account.
     * @param auth    Extra state passed with the update.
     */
    void onAccountUpdated(OAuth2Account account, boolean auth);
}
