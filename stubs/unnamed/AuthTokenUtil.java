/*
 * Stand-in for the Google sign-in library's token request (the sign-in service cannot be reached
 * here): every request is refused, so the app's sign-in reports the failure.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public final class AuthTokenUtil {
    private AuthTokenUtil() {
    }

    public static String getToken(Context context, Account account, String scope)
            throws IOException, AuthRecoverableException, AuthFailureException {
        throw new AuthFailureException("Google sign-in is not available");
    }
}
