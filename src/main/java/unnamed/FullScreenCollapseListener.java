/*
 * Handles taps on the full-screen backdrop by calling onExpandChange(false) on the view's
 * navigator, asking it to collapse.
 */
package unnamed;

import android.view.View;

final class FullScreenCollapseListener implements View.OnClickListener {
    final FullScreenAdView owner;

    FullScreenCollapseListener(FullScreenAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.navigator.onExpandChange(false);
    }
}
