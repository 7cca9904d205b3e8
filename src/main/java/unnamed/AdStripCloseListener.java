/*
 * Handles the strip's close cross, shown with the main options, by calling onClose on its
 * navigator.
 */
package unnamed;

import android.view.View;

final class AdStripCloseListener implements View.OnClickListener {
    final AdStripView owner;

    AdStripCloseListener(AdStripView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.navigator.onClose();
    }
}
