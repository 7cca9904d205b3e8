/*
 * Passes long presses to ReloadStopButton.onLongPress and returns its result, so the press is
 * consumed only in forward mode.
 */
package unnamed;

import android.view.View;

final class ReloadStopLongClickListener implements View.OnLongClickListener {

    private final ReloadStopButton owner;

    ReloadStopLongClickListener(ReloadStopButton owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(final View v) {
        return owner.onLongPress();
    }
}
