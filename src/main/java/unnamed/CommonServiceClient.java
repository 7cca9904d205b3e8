/*
 * Client for the common service: it binds using the start action and descriptor strings below,
 * then turns the returned IBinder into a CommonService. When queryLocalInterface finds a
 * CommonService, that object is used directly. Otherwise calls go through a CommonServiceProxy
 * wrapping the binder.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CommonServiceClient extends GmsClient {
    public CommonServiceClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 39, settings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final IInterface createServiceInterface(IBinder service) {
        CommonService commonService;
        // A null binder yields a null service instead of a proxy.
        if (service == null) {
            commonService = null;
        } else {
            // The descriptor queried here must match the one returned by getServiceDescriptor.
            IInterface localInterface = service.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
            if (localInterface instanceof CommonService) {
                commonService = (CommonService) localInterface;
            } else {
                commonService = new CommonServiceProxy(service);
            }
        }
        return commonService;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.ICommonService";
    }
}
