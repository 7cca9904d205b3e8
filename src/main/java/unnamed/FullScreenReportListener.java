/*
 * Handles the report row of the full-screen main options by calling onAction with REPORT on the
 * view's navigator.
 */
package unnamed;

import android.view.View;

final class FullScreenReportListener implements View.OnClickListener {
    final FullScreenAdView owner;

    FullScreenReportListener(FullScreenAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.navigator.onAction(AdAction.REPORT);
    }
}
