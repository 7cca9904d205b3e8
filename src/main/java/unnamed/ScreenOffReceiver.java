package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Cancels the news bar's scheduled refresh while the screen is off; UserPresentReceiver schedules
 * it again with the remaining time when the user unlocks.
 */
public final class ScreenOffReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            AppLifecycle appLifecycle = AppLifecycle.getInstance();
            if (appLifecycle.isNewsBarEnabled()) {
                appLifecycle.cancelRefresh(context);
            }
        }
    }
}
