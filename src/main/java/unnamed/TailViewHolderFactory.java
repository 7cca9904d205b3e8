/*
 * Builds the publisher bar rows that PublisherBarController returns as its secondary factory: the
 * header, the session row and the publisher bar cards. Any other type gets null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class TailViewHolderFactory implements ViewTypeHolderFactory {
    TailViewHolderFactory() {
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        BaseItemHolder holder = null;
        if (itemType == BarHeaderItem.viewType) {
            // The header gets the base holder class, with no binding of its own.
            holder = new BaseItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_bar_header, viewGroup, false));
        } else if (itemType == SessionItem.viewType) {
            holder = new SessionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_session_item, viewGroup, false));
        } else if (itemType == PublisherItem.TYPE_PUBLISHER_BAR) {
            holder = new PublisherCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.publisher_bar_card, viewGroup, false));
        }
        return holder;
    }
}
