/*
 * Binder callback interface that receives one int result code.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface StatusCallbackInterface extends IInterface {
    void onResult(int i) throws RemoteException;
}
