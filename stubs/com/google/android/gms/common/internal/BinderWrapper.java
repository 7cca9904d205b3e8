/*
 * Stand-in for Google Play services' BinderWrapper (Play services are not on this machine): a
 * binder carried in a parcel, read back by the project's BinderWrapperCreator.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class BinderWrapper {
    public final IBinder binder;

    public BinderWrapper(Parcel in, byte unused) {
        this.binder = in.readStrongBinder();
    }
}
