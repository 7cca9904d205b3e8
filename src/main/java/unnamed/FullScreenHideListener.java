/*
 * Handles the hide row of the full-screen main options by calling onAction with HIDE on the view's
 * navigator.
 */
package unnamed;

import android.view.View;

final class FullScreenHideListener implements View.OnClickListener {
    final FullScreenAdView owner;

    FullScreenHideListener(FullScreenAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.navigator.onAction(AdAction.HIDE);
    }
}
