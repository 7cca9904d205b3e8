// Stand-in for the myTarget ad SDK's network data (the SDK is not served by any registry): the kind of the
// active connection.
package com.my.target;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkInfoProvider extends DataProvider {
    @Override
    public void collectData(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        put("connection", info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase());
    }
}
