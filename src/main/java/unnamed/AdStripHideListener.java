/*
 * Handles the strip's hide pill: it toggles the pill's highlight, then calls onAction with HIDE on
 * the strip's navigator.
 */
package unnamed;

import android.view.View;

final class AdStripHideListener implements View.OnClickListener {
    final AdStripView owner;
    final ChoiceItemView row;

    AdStripHideListener(AdStripView owner, ChoiceItemView row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.toggleSelected();
        owner.navigator.onAction(AdAction.HIDE);
    }
}
