/*
 * Stand-in for the Google sign-in library's GoogleAuthException, the failure of a token request
 * (the sign-in service cannot be reached here).
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
