/*
 * Records when the screen turns off for NightModeController: a screen-off broadcast stores the
 * current time and a screen-on broadcast resets it to 0, which isScreenOffTooLong treats as screen
 * on. Broadcasts that arrive while the activity window is GONE, and any other actions, are
 * ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ScreenStateReceiver extends BroadcastReceiver {
    final NightModeController controller;

    @Override
    public void onReceive(Context context, Intent screenStateIntent) {
        if (this.controller.activity.getWindow().getDecorView().getWindowVisibility() != View.GONE) {
            if (screenStateIntent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                this.controller.screenOffTime = System.currentTimeMillis();
            } else if (screenStateIntent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                this.controller.screenOffTime = 0;
            }
        }
    }

    private ScreenStateReceiver(NightModeController controller) {
        this.controller = controller;
    }

    /**
     * The extra byte is ignored; NightModeController's field initializer builds the receiver
     * through this constructor.
     */
    ScreenStateReceiver(NightModeController controller, byte unused) {
        this(controller);
    }
}
