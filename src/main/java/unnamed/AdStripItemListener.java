/*
 * Handles one pill in the strip's action options: it toggles that pill's highlight, then passes
 * the pill's AdInfo child to onItemClick.
 */
package unnamed;

import android.view.View;

final class AdStripItemListener implements View.OnClickListener {
    final AdStripView owner;
    final ChoiceItemView row;
    final AdInfo item;

    AdStripItemListener(AdStripView owner, ChoiceItemView row, AdInfo item) {
        this.owner = owner;
        this.row = row;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        row.toggleSelected();
        owner.navigator.onItemClick(item);
    }
}
