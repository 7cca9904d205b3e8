/*
 * Polls the night-mode overlay by re-posting itself on a view while the controller is active and
 * the overlay showing. After more than ten minutes of screen-off it turns night mode off and
 * removes the overlay; when the activity window is GONE it only removes the overlay.
 */
package unnamed;

import android.view.View;

public final class OverlayPollTask implements Runnable {
    final NightModeController controller;
    final long startTime;
    final View view;

    public OverlayPollTask(NightModeController controller, long startTime, View view) {
        this.controller = controller;
        this.startTime = startTime;
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.controller.active && this.controller.overlay.isShowing()) {
            if (this.controller.isScreenOffTooLong()) {
                NightModeController.disableNightMode();
                this.controller.removeOverlay();
            } else if (this.controller.activity.getWindow().getDecorView().getWindowVisibility() == View.GONE) {
                this.controller.removeOverlay();
            } else {
                // poll often right after start, then once a second
                long delay = System.currentTimeMillis() - this.startTime < 2000L ? 100L : 1000L;
                this.view.postDelayed(this, delay);
            }
        }
    }
}
