/*
 * Holds the carousel's "more" card. The constructor resets the card's background tint and gives
 * the button black text. Attach and detach register and unregister this holder with the shared
 * AnimatedViewGroups, keyed by the bound item's tag.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.CardView;

/**
 * View holder for more publisher card.
 */
final class MoreCardViewHolder extends CarouselHolder {
    private AnimatedViewGroups actionHandler;

    MoreCardViewHolder(View itemView, ViewGroup parent, AnimatedViewGroups actionHandler) {
        super(itemView, parent);

        CardView card = (CardView) itemView;
        card.resetBackgroundTint();

        TextView txtMoreFrom = (TextView) itemView.findViewById(R.id.carouselMoreBtnText);
        txtMoreFrom.setTextColor(ContextCompat.getColor(txtMoreFrom.getContext(), R.color.black_100));
        txtMoreFrom.setText(R.string.more_text);
        this.actionHandler = actionHandler;
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        super.attachRecyclerView(recyclerView);
        // The same item.tag key is used on detach to remove this entry.
        actionHandler.addItem(item.tag, this);
    }

    @Override
    public void detachRecyclerView(RecyclerView recyclerView) {
        super.detachRecyclerView(recyclerView);
        actionHandler.removeItem(item.tag, this);
    }
}
