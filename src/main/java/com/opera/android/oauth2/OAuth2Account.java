/*
 * Tracks one OAuth2 account backed by a native object. The constructor creates the native side and
 * records a weak reference in a static map keyed by its pointer, which lets the static onLogin
 * callback find the Java object. Native code reports destruction, logout and login results through
 * the @UsedByNative methods, which clear the map entry, notify the listener, or store the error
 * and user and then notify it.
 */
package com.opera.android.oauth2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.Keep;
import unnamed.OAuth2Listener;
import unnamed.ServiceStatus;
import unnamed.UsedByNative;

/** A class to keep track of a user's OAuth2 account. */
@Keep
public class OAuth2Account {

    private String userName;
    private ServiceStatus loginError = ServiceStatus.NONE;
    public long nativePtr;
    public OAuth2Listener listener;

    /**
     * Weak references let an account be garbage-collected while still registered; onLogin removes
     * entries whose account is already gone.
     */
    private static final HashMap<Long, WeakReference<OAuth2Account>> loginAccounts = new HashMap<>();

    public OAuth2Account(OAuth2Listener listener) {
        this.listener = listener;

        nativePtr = nativeInit();

        loginAccounts.put(nativePtr, new WeakReference<>(this));
    }

    private native long nativeInit();

    private native boolean nativeIsLoggedIn(long nativePtr);

    public native void nativeLoginWithToken(long nativePtr, String userName, String account);

    public native void nativeLogout(long nativePtr);

    @UsedByNative
    private void onDestroy() {
        // After a first call nativePtr is 0, so a second call removes nothing from the map.
        if (nativePtr != 0) {
            loginAccounts.remove(nativePtr);
        }
        nativePtr = 0;
    }

    @UsedByNative
    private void onLoggedOut() {
        if (listener != null) {
            listener.onAccountLoaded(this);
        }
    }

    @UsedByNative
    private static void onLogin(long nativePtr, LoginResult result) {
        WeakReference<OAuth2Account> reference = loginAccounts.get(nativePtr);
        if (reference == null) {
            return;
        }

        OAuth2Account loginAccount = reference.get();
        if (loginAccount == null) {
            loginAccounts.remove(nativePtr);
            return;
        }

        // The error is stored for every result, but the user name is replaced only on success, so
        // a failed login keeps the previous name.
        loginAccount.loginError = result.error;

        boolean loggedIn = loginAccount.loginError == ServiceStatus.NONE;

        if (loggedIn) {
            loginAccount.userName = result.user;
        }

        if (loginAccount.listener != null) {
            loginAccount.listener.onAccountUpdated(loginAccount, loggedIn);
        }
    }
}
