/*
 * Broadcast receiver that forwards every received intent to DeviceIdleMonitor.notifyIdleChanged,
 * which reads the idle state itself, so the intent's contents are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class IdleReceiver extends BroadcastReceiver {
    final DeviceIdleMonitor monitor;

    private IdleReceiver(DeviceIdleMonitor m) {
        monitor = m;
    }

    IdleReceiver(DeviceIdleMonitor m, byte ignored) {
        this(m);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        monitor.notifyIdleChanged();
    }
}
