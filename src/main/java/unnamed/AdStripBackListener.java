/*
 * Handles the strip's back arrow, shown with action options, by calling onClose on the strip's
 * navigator.
 */
package unnamed;

import android.view.View;

final class AdStripBackListener implements View.OnClickListener {
    final AdStripView owner;

    AdStripBackListener(AdStripView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.navigator.onClose();
    }
}
