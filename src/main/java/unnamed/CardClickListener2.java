/*
 * Callback given the RecyclerView and item when RecommendationCardHolder handles a click.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface CardClickListener2 {
    void onItemBound(RecyclerView recyclerView, AdapterItem item);
}
