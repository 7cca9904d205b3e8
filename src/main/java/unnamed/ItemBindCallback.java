/*
 * Called with the list and the item right before a card opens it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface ItemBindCallback {
	void onItemBound(RecyclerView recyclerView, AdapterItem item);
}
