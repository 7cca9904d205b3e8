/*
 * Status callback stub whose onResult ignores the result; subclasses override it.
 */
package unnamed;

import android.os.RemoteException;

public class NoOpCallbacks extends StatusCallbackStub {
    @Override
    public void onResult(int i) throws RemoteException {
    }
}
