/*
 * Stand-in for Google Play services' ClientIdentity (Play services are not on this machine): the
 * uid and package name of a calling client, as ClientIdentityCreator reads them.
 */
package com.google.android.gms.common.internal;

public final class ClientIdentity {
    public final int uid;
    public final String packageName;

    public ClientIdentity(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }
}
