/*
 * Immutable token string and expiry time, built only by the native-called create; Accounts
 * compares expiryTime against System.currentTimeMillis() to schedule renewal.
 */
package com.opera.android.news.newsfeed;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
public class AccountsToken {
    public final long expiryTime;
    public final String token;

    private AccountsToken(String token, long expiryTime) {
        this.token = token;
        this.expiryTime = expiryTime;
    }

    @UsedByNative
    private static AccountsToken create(String token, long expiryTime) {
        return new AccountsToken(token, expiryTime);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
