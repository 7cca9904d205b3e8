/*
 * Handles the strip's Ad Choices pill: it toggles the pill's highlight, then calls
 * onAdChoicesClick on the strip's navigator.
 */
package unnamed;

import android.view.View;

final class AdStripChoicesListener implements View.OnClickListener {
    final AdStripView owner;
    final ChoiceItemView row;

    AdStripChoicesListener(AdStripView owner, ChoiceItemView row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.toggleSelected();
        owner.navigator.onAdChoicesClick();
    }
}
