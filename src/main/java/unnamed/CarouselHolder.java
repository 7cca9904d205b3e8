/*
 * Binds a publisher group cell into a carousel row and gives the base class the row's container
 * view. A click asks the feed controller to refresh.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class CarouselHolder extends CarouselViewHolder2 {
    protected PublisherGroupItem item;

    public CarouselHolder(View itemView, ViewGroup parent) {
        super(itemView, parent);
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        this.item = (PublisherGroupItem)item;
    }

    @Override
    protected final ViewGroup updatePriority() {
        return (ViewGroup) itemView.findViewById(R.id.container);
    }

    @Override
    public void onClick(View v) {
        // A click before any bind does nothing, because item is only set in bind.
        if(this.item != null) {
            NewsFeedController.postFeedRefresh();
        }
    }
}
