/*
 * Handles only the PublisherCard view type, inflating the single publisher card layout into a
 * PublisherCardViewHolder; every other type gets null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class SingleViewHolderFactory implements ViewTypeHolderFactory {
    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        BaseItemHolder holder = null;
        if (itemType == PublisherCard.viewType) {
            holder = new PublisherCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.publisher_single_card, viewGroup, false));
        }
        return holder;
    }
}
