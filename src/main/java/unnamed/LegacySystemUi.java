package unnamed;

import android.view.Window;

/**
 * Also toggles window flag 1024 alongside the visibility flags, set before and cleared after them.
 */
final class LegacySystemUi extends SystemUiController {
    protected final void clearFlags(Window window) {
        window.getDecorView().setSystemUiVisibility(0);
        window.clearFlags(1024);
    }

    protected final void setFlags(Window window, int flags) {
        window.addFlags(1024);
        window.getDecorView().setSystemUiVisibility(flags);
    }

    protected final int getSystemUiFlags() {
        return 1;
    }
}
