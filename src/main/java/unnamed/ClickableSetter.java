package unnamed;

import android.view.View;

/**
 * Shared on and off instances are held in ActionItem; no state changes per call.
 */
final class ClickableSetter implements Consumer2 {
    private final boolean clickable;

    ClickableSetter(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public final void accept(Object view) {
        ((View) view).setClickable(this.clickable);
    }
}
