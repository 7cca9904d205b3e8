/*
 * GmsClient that takes its service interface, start action and descriptor from the ServiceHelper
 * in helper. helper must be set before those calls, because each one dereferences it.
 * createServiceInterface ignores the binder it is given.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class GoogleServiceClient<T extends IInterface> extends GmsClient<T> {
    public ServiceHelper<T> helper;

    @Override
    protected final T createServiceInterface(IBinder binder) {
        return this.helper.create();
    }

    @Override
    protected final String getStartServiceAction() {
        return this.helper.getStartServiceAction();
    }

    @Override
    protected final String getServiceDescriptor() {
        return this.helper.getServiceDescriptor();
    }

    @Override
    public final int getMinApkVersion() {
        return super.getMinApkVersion();
    }

    protected GoogleServiceClient() {
        super(null, null, 0, null, null, null);
    }
}
