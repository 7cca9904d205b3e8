/*
 * Handles the strip's report pill: it toggles the pill's highlight, then calls onAction with
 * REPORT on the strip's navigator.
 */
package unnamed;

import android.view.View;

final class AdStripReportListener implements View.OnClickListener {
    final AdStripView owner;
    final ChoiceItemView row;

    AdStripReportListener(AdStripView owner, ChoiceItemView row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.toggleSelected();
        owner.navigator.onAction(AdAction.REPORT);
    }
}
