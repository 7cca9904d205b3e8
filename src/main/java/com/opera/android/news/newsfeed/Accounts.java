/*
 * Wraps a native accounts object whose handle comes from nativeCreate at construction and is
 * passed to the pause, resume, renew and destroy calls. Native code delivers tokens through
 * onToken, which caches the token, schedules a renewal on the UI thread for its expiry time and
 * notifies the listeners.
 */
package com.opera.android.news.newsfeed;

import java.util.HashSet;
import java.util.Iterator;

import unnamed.AccountsTokenListener;
import unnamed.Keep;
import unnamed.UiThreads;
import unnamed.UsedByNative;

@Keep
public class Accounts {
    public final HashSet<AccountsTokenListener> listeners = new HashSet<>();
    public final Runnable renewTokenTask = new Runnable() {
        @Override
        public final void run() {
            Accounts.this.renewToken();
        }
    };
    public AccountsToken token;
    public long nativeHandle = nativeCreate();

    private native long nativeCreate();

    public native void nativeDestroy(long nativeHandle);

    public native void nativePause(long nativeHandle);

    private native void nativeRenewToken(long nativeHandle);

    public native void nativeResume(long nativeHandle);

    @UsedByNative
    private void onToken(AccountsToken accountsToken) {
        long delayMillis;
        if (this.token != null) {
            UiThreads.cancel(this.renewTokenTask);
            this.token = null;
        }
        if (accountsToken != null) {
            delayMillis = accountsToken.expiryTime - System.currentTimeMillis();
            if (delayMillis <= 0) {
                renewToken();
                return;
            }
            UiThreads.postDelayed(this.renewTokenTask, delayMillis);
        }
        this.token = accountsToken;
        // Iterates over a copy, so a listener may add or remove listeners during its callback.
        Iterator it = new HashSet<>(this.listeners).iterator();
        while (it.hasNext()) {
            ((AccountsTokenListener) it.next()).onTokenReceived(accountsToken);
        }
    }

    /**
     * Cancels any pending renewal and clears the cached token before asking native for a new one,
     * which later arrives through onToken.
     */
    public final void renewToken() {
        if (this.token != null) {
            UiThreads.cancel(this.renewTokenTask);
            this.token = null;
        }
        nativeRenewToken(this.nativeHandle);
    }
}
