/*
 * Holds the immutable result of a login that native code builds through one of two factories: a
 * failure carries the status for an error code and no user, and a success carries the user with
 * ServiceStatus.NONE.
 */
package com.opera.android.oauth2;

import unnamed.Keep;
import unnamed.ServiceStatus;
import unnamed.UsedByNative;

@Keep
class LoginResult {

    public final ServiceStatus error;
    public final String user;

    private LoginResult(ServiceStatus error, String user) {
        this.error = error;
        this.user = user;
    }

    @UsedByNative
    private static LoginResult forError(int error) {
        return new LoginResult(ServiceStatus.fromCode(error), null);
    }

    @UsedByNative
    private static LoginResult forUser(String user) {
        return new LoginResult(ServiceStatus.NONE, user);
    }
}
