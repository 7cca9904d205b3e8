/*
 * Handles a tap on one option pill of an AdOptionsPanel: it toggles that pill's highlight, then
 * passes the pill's AdInfo child to onItemClick.
 */
package unnamed;

import android.view.View;

final class AdOptionsPanelItemListener implements View.OnClickListener {
    final AdOptionsPanel owner;
    final ChoiceItemView row;
    final AdInfo item;

    AdOptionsPanelItemListener(AdOptionsPanel owner, ChoiceItemView row, AdInfo item) {
        this.owner = owner;
        this.row = row;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        row.toggleSelected();
        owner.listener.onItemClick(item);
    }
}
