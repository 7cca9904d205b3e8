/*
 * Stand-in for androidx.work's Constraints (part of the in-process work manager replacement):
 * what must hold on the device before a work request runs.
 */
package androidx.work;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

public final class Constraints {
    public static final Constraints NONE = new Builder().build();

    /** Battery level, in percent, at or below which the battery counts as low. */
    static final int LOW_BATTERY_PERCENT = 15;

    public final NetworkType requiredNetworkType;
    public final boolean requiresBatteryNotLow;

    Constraints(Builder builder) {
        this.requiredNetworkType = builder.requiredNetworkType;
        this.requiresBatteryNotLow = builder.requiresBatteryNotLow;
    }

    /** Whether the device state allows the work to run now. */
    boolean areMet(Context context) {
        if (requiredNetworkType != NetworkType.NOT_REQUIRED) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return false;
            }
            if (requiredNetworkType == NetworkType.UNMETERED && cm.isActiveNetworkMetered()) {
                return false;
            }
        }
        if (requiresBatteryNotLow) {
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                if (level >= 0 && scale > 0 && !charging && level * 100 <= LOW_BATTERY_PERCENT * scale) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Stand-in for androidx.work's Constraints.Builder. */
    public static final class Builder {
        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
        public boolean requiresBatteryNotLow;

        public Constraints build() {
            return new Constraints(this);
        }
    }
}
