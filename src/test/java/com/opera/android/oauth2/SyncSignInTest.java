package com.opera.android.oauth2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.OAuth2Listener;

/**
 * Sync sign-in: the account reports the answer of the sign-in service to its listener: signed in
 * for the token that the login page handed over, then signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncSignInTest {
    @Test
    public void signInWithTheTokenAndLogoutAreReported() {
        final List<String> calls = new ArrayList<>();
        OAuth2Account account = new OAuth2Account(new OAuth2Listener() {
            @Override
            public void onAccountLoaded(OAuth2Account a) {
                calls.add("loaded");
            }

            @Override
            public void onAccountUpdated(OAuth2Account a, boolean loggedIn) {
                calls.add("updated " + loggedIn);
            }
        });
        account.nativeLoginWithToken(account.nativePtr, "user@example.com", "token");
        account.nativeLogout(account.nativePtr);
        assertEquals("[updated true, loaded]", calls.toString());
    }
}
