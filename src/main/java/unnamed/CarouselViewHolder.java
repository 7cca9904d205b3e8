/*
 * Binds a CarouselItem to a horizontal nested RecyclerView and keeps its scroll position across
 * recycling. detachRecyclerView saves the layout manager state into the item, and
 * attachRecyclerView restores it through a posted task. Binding reuses the item's own adapter, so
 * moving between items swaps adapters instead of rebuilding them.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.opera.android.custom_views.FadingRecyclerView;

final class CarouselViewHolder extends BaseItemHolder {
    final FadingRecyclerView carouselView;
    CarouselItem carouselItem;

    CarouselViewHolder(View itemView) {
        super(itemView);
        carouselView = (FadingRecyclerView) itemView.findViewById(R.id.carousel_content);
        LinearLayoutManager llm = new LinearLayoutManager(
                carouselView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Lets the layout manager recycle its child views when this nested list is detached from
        // the window.
        llm.setRecycleChildrenOnDetach(true);
        carouselView.setLayoutManager(llm);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Clearing the item here makes the posted restore and the footer button skip work once the
        // holder no longer belongs to a carousel.
        carouselView.setAdapter(null);
        carouselItem = null;
    }

    @Override
    public final void layoutItem(int i, int i2, int i3, int i4) {}

    @Override
    public final void attachRecyclerView(RecyclerView parent) {
        // Posted to the view's queue so the restore runs after the current pass; the null check
        // skips it if the holder was unbound before then.
        carouselView.post(new Runnable() {
            @Override
            public final void run() {
                if (carouselItem != null) {
                    carouselView.getLayoutManager().onRestoreInstanceState(carouselItem.savedState);
                }
            }
        });
        super.attachRecyclerView(parent);
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        carouselItem = (CarouselItem) item;
        if (carouselView.getAdapter() != carouselItem.adapter) {
            if (carouselView.getAdapter() != null) {
                // With true, the old adapter's views are removed and recycled, since the two
                // adapters' view types may not match.
                carouselView.swapAdapter(carouselItem.adapter, true);
            } else {
                carouselView.setAdapter(carouselItem.adapter);
            }
        }
        itemView.findViewById(R.id.user_profile_new_card_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (carouselItem != null) {
                            CarouselItem carousel = carouselItem;
                            NewsFeedController.postSessionRefresh();
                        }
                    }
                });
    }

    @Override
    public final void detachRecyclerView(RecyclerView parent) {
        if (carouselItem != null) {
            carouselItem.savedState = carouselView.getLayoutManager().onSaveInstanceState();
        }
        super.detachRecyclerView(parent);
    }
}
