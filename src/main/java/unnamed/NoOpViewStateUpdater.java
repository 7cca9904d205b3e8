/*
 * Updater for views without an active look; ignores every change.
 */
package unnamed;

import android.view.View;

final class NoOpViewStateUpdater implements ViewStateUpdater {
    @Override
    public void setViewState(View view, boolean active, boolean animate) {
    }
}
