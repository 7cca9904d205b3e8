package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service that is about to show itself in the foreground: from Android 8 on this must go
 * through startForegroundService.
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static ComponentName startServiceCompat(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.startForegroundService(intent);
        }
        return context.startService(intent);
    }
}
