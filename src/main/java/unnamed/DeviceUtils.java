package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Device state that network states report.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * Whether airplane mode is on and has cut the device off: a Wi-Fi network turned on again in
     * airplane mode counts as connected.
     */
    public static boolean isAirplaneMode(ConnectivityManager connectivityManager) {
        boolean airplaneMode = Settings.Global.getInt(AppContext.getContext().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        if (!airplaneMode || connectivityManager == null) {
            return airplaneMode;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
