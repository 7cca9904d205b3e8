/*
 * Handles the Ad Choices row of the full-screen main options by calling onAdChoicesClick on the
 * view's navigator.
 */
package unnamed;

import android.view.View;

final class FullScreenChoicesListener implements View.OnClickListener {
    final FullScreenAdView owner;

    FullScreenChoicesListener(FullScreenAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.navigator.onAdChoicesClick();
    }
}
