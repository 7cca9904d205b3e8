/*
 * Callback for a click on an item, given its view holder and the clicked view.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(ItemViewHolder holder, View view);
}
