/*
 * Handles the back arrow in an AdOptionsPanel header by calling onClose on the panel's listener.
 */
package unnamed;

import android.view.View;

final class AdOptionsPanelBackListener implements View.OnClickListener {
    final AdOptionsPanel owner;

    AdOptionsPanelBackListener(AdOptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onClose();
    }
}
