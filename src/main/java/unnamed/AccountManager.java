package unnamed;

import android.accounts.Account;
import android.content.Context;

/**
 * The device's accounts as the compressed pages use them: the id of the user's main account (the
 * name of the first Google account), which a page may ask for once the contacts permission (that
 * also grants reading the accounts) is given.
 */
public final class AccountManager {
    private final Context context;

    public AccountManager(Context context) {
        this.context = context;
    }

    /** The name of the first Google account on the device, or null when there is none. */
    public final String getAccountId() {
        try {
            Account[] accounts = android.accounts.AccountManager.get(context).getAccountsByType("com.google");
            return accounts.length > 0 ? accounts[0].name : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
