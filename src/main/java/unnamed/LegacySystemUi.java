/*
 * System UI controller that dims the system bars with the low-profile flag and hides the status
 * bar through the window's FLAG_FULLSCREEN. Clearing restores both.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Also toggles FLAG_FULLSCREEN alongside the visibility flags, set before and cleared after them.
 */
final class LegacySystemUi extends SystemUiController {
    protected final void clearFlags(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected final void setFlags(Window window, int flags) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(flags);
    }

    protected final int getSystemUiFlags() {
        return View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }
}
