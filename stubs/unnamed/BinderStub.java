/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: a local binder that checks the interface token and hands the call on by its code.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Returns false for a code it does not know. */
    protected abstract boolean dispatchTransaction(int code, Parcel in, Parcel out) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        if (code <= LAST_CALL_TRANSACTION) {
            in.enforceInterface(getInterfaceDescriptor());
            if (dispatchTransaction(code, in, out)) {
                return true;
            }
        }
        return super.onTransact(code, in, out, flags);
    }
}
