/*
 * System UI controller for API 19 and up. It hides the status and navigation bars in sticky
 * immersive mode with content laid out behind them, and clearing shows the bars again.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;
import android.view.Window;

@TargetApi(19)
final class ImmersiveSystemUi extends SystemUiController {
    protected final void setFlags(Window window, int flags) {
        window.getDecorView().setSystemUiVisibility(flags);
    }

    protected final int getSystemUiFlags() {
        return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    protected final void clearFlags(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
