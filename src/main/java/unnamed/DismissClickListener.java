/*
 * Click handler for the fullscreen player's dismiss button; a click closes the fullscreen delegate
 * through its host.
 */
package unnamed;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final FullscreenVideoDelegate owner;

    DismissClickListener(FullscreenVideoDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
