/*
 * Click listener that forwards a click to an ItemClickListener, passing along the holder it was
 * built for and the clicked view.
 */
package unnamed;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    final ActionViewHolder owner;

    final ItemClickListener listener;

    ActionClickListener(ActionViewHolder actionViewHolder, ItemClickListener itemClickListener) {
        this.owner = actionViewHolder;
        this.listener = itemClickListener;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(owner, view);
    }
}
