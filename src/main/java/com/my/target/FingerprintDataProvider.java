/*
 * A process-wide singleton that gathers device details from four sub-providers into the one string
 * map inherited from DataProvider. collectData first has each sub-provider collect from the
 * Context, then has each write its entries into that shared map, in the same fixed order. The
 * method is synchronized, so two threads cannot interleave clearing and refilling. It refuses to
 * run on the main thread.
 */
package com.my.target;

import android.content.Context;
import android.os.Looper;

import java.util.Map;

public final class FingerprintDataProvider extends DataProvider {

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private final static FingerprintDataProvider instance = new FingerprintDataProvider();

    private final SystemInfoProvider systemInfo;
    private final NetworkInfoProvider networkInfo;
    private final AppInfoProvider appInfo;
    private final SensorInfoProvider sensorInfo;

    private FingerprintDataProvider() {
        systemInfo = new SystemInfoProvider();
        networkInfo = new NetworkInfoProvider();
        appInfo = new AppInfoProvider();
        sensorInfo = new SensorInfoProvider();
    }

    public static FingerprintDataProvider getInstance() {
        return instance;
    }

    public final SystemInfoProvider getSystemInfo() {
        return systemInfo;
    }

    public final NetworkInfoProvider getNetworkInfo() {
        return networkInfo;
    }

    public final AppInfoProvider getAppInfo() {
        return appInfo;
    }

    public final SensorInfoProvider getSensorInfo() {
        return sensorInfo;
    }

    @Override
    synchronized public final void collectData(final Context context) {
        // On the main thread it only logs and returns before removeAll, so data from any earlier
        // run stays in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            DebugLog.log("FingerprintDataProvider: You must not call collectData"
                    + " method from main thread");
            return;
        }

        removeAll();

        systemInfo.collectData(context);
        networkInfo.collectData(context);
        appInfo.collectData(context);
        sensorInfo.collectData(context);

        // All four sub-providers write into the same map returned by getMap.
        final Map<String, String> map = getMap();
        systemInfo.putDataTo(map);
        networkInfo.putDataTo(map);
        appInfo.putDataTo(map);
        sensorInfo.putDataTo(map);
    }

}
