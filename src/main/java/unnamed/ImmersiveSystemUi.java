package unnamed;

import android.annotation.TargetApi;
import android.view.View;
import android.view.Window;

/**
 * Only the decor view's visibility flags are changed; no window flags are touched.
 */
@TargetApi(19)
final class ImmersiveSystemUi extends SystemUiController {
    protected final void setFlags(Window window, int flags) {
        window.getDecorView().setSystemUiVisibility(flags);
    }

    protected final int getSystemUiFlags() {
        return 5638;
    }

    protected final void clearFlags(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
