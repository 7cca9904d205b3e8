/*
 * Binder stub for the callbacks descriptor. For transaction code 1 it reads one int, calls
 * onResult with it and writes an empty exception header to the reply. Any other code returns
 * false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class StatusCallbackStub extends BinderStub implements StatusCallbackInterface {
    public StatusCallbackStub() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel in, Parcel out) throws RemoteException {
        boolean success = true;
        if (code == 1) {
            onResult(in.readInt());
            out.writeNoException();
        } else {
            success = false;
        }
        return success;
    }
}
