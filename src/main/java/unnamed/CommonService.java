/*
 * Binder interface for the common service, with one call that registers a status callback.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface CommonService extends IInterface {
    void registerCallback(StatusCallbackInterface statusCallbackInterface) throws RemoteException;
}
