/*
 * Makes raw Binder calls to the advertising-id service without a generated stub. Each method
 * writes the interface token into a request Parcel, calls transact with a fixed code, rethrows any
 * remote exception through readException, then reads the reply. getId uses code 1 and reads a
 * string; isLimitAdTracking uses code 2 and reads an int. transact with flags 0 waits for the
 * remote reply, so these calls belong off the main thread.
 */
package com.duapps.ad;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Google Advertising ID Service Proxy
 */
final class AdIdServiceProxy implements IInterface {

    /**
     * Google Play Binder
     */
    private IBinder binder;

    public AdIdServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * 获取 GAID
     *
     * @return
     * @throws RemoteException
     */
    public final String getId() throws RemoteException {
        // 向要远程服务写入的 Parcel
        Parcel obtain = Parcel.obtain();
        // 存放从远程服务读取返回的 Parcel
        Parcel obtain2 = Parcel.obtain();
        try {
            // 请求的接口 token
            obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // 请求的命令参数
            this.binder.transact(1, obtain, obtain2, 0);
            // 读取的异常
            obtain2.readException();
            // 返回结果
            String readString = obtain2.readString();
            return readString;
        } finally {
            // Both parcels come from the pool through obtain, so they are recycled in finally even
            // when transact or readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    /**
     * 是否允许 Limit Ad Tracking
     *
     * @return
     * @throws RemoteException
     */
    public final boolean isLimitAdTracking() throws RemoteException {
        boolean z = true;
        // parcels to remote service
        Parcel obtain = Parcel.obtain();
        // parcels from remote service
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            obtain.writeInt(1);
            this.binder.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            // Any nonzero reply counts as true; only 0 gives false.
            if (obtain2.readInt() == 0) {
                z = false;
            }
            return z;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
