/*
 * Forwards each click on the reload/stop view to its owning ReloadStopButton's performAction,
 * which acts on the current mode.
 */
package unnamed;

import android.view.View;

final class ReloadStopClickListener implements View.OnClickListener {
    private final ReloadStopButton owner;

    ReloadStopClickListener(ReloadStopButton owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        owner.performAction();
    }
}
