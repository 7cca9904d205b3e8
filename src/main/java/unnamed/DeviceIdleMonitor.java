/*
 * Tracks whether the device is in Doze idle mode and tells the registered LifecycleCallbacks when
 * that changes. The constructor reads the starting state. IdleReceiver calls notifyIdleChanged on
 * each broadcast, which re-reads the state under the lock and notifies listeners only when the
 * value actually flips. isIdle returns the cached value under the same lock. isVpnActive
 * separately scans the current networks for a VPN transport.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

public final class DeviceIdleMonitor {
    /**
     * Guards idle; notifyIdleChanged also walks the listeners while holding it.
     */
    private final Object lock = new Object();

    private final PowerManager powerManager;
    private boolean idle;

    public final List<LifecycleCallbacks> listeners;
    public final IdleReceiver receiver;
    public final Context context;

    public DeviceIdleMonitor(Context c) {
        listeners = new ArrayList<>();
        receiver = new IdleReceiver(this, (byte) 0);
        context = c;

        // May return null, in which case isIdleMode always reports not idle.
        Object service = c.getSystemService("power");
        powerManager = (PowerManager)service;

        idle = isIdleMode();
    }

    private boolean isIdleMode() {
        // isDeviceIdleMode exists only from API 23, so older devices and a missing service both
        // count as not idle.
        return powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && powerManager.isDeviceIdleMode();
    }

    public final void notifyIdleChanged() {
        UiThreads.init();

        synchronized (lock) {
            boolean isIdle = isIdleMode();

            // Comparing with the cached value keeps repeated broadcasts for the same state from
            // notifying listeners twice.
            if (idle != isIdle) {
                idle = isIdle;

                for (LifecycleCallbacks callback : listeners) {
                    callback.onIdleChanged();
                }
            }
        }
    }

    public final boolean isIdle() {
        synchronized (lock) {
            return idle;
        }
    }

    /** Whether a VPN carries the traffic; only known from API 21. */
    public final boolean isVpnActive() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // Returns on the first network with a VPN transport; networks whose capabilities come back
        // null are skipped.
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }
}
