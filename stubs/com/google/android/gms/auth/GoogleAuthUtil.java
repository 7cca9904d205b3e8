/*
 * Stand-in for the Google sign-in library's GoogleAuthUtil token request (the sign-in service cannot
 * be reached here): every request is refused, so the app's sign-in reports the failure.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        throw new GoogleAuthException("Google sign-in is not available");
    }
}
