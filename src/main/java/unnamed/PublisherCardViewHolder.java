/*
 * Holder for a single publisher card. It shows the card title, opens the share chooser when the
 * divider view is tapped, and delegates the action bar to a compact meta holder that is reset on
 * unbind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class PublisherCardViewHolder extends BaseItemHolder {
    private TextView titleView;
    private View divider;
    /**
     * Field initializers run after the superclass constructor, so itemView is already set when
     * these lookups run.
     */
    private final FeedbackBar metaHolder = new CompactCardHolder((ViewGroup) this.itemView.findViewById(R.id.action_bar), (TextView) this.itemView.findViewById(R.id.title), this.itemView.findViewById(R.id.fresh), true);

    PublisherCardViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.event_discovery_card_menu_item_name);
        this.divider = view.findViewById(R.id.shadow);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        this.metaHolder.reset();
    }

    @Override
    public final void layoutItem(int i, int i2, int i3, int i4) {
    }

    @Override
    public final void bind(AdapterItem adapterItem) {
        super.bind(adapterItem);
        PublisherCard card = (PublisherCard) adapterItem;
        this.titleView.setText(card.getTitle());
        CardViewBinder.bindClickListener(this.divider, card);
        this.metaHolder.bind(null, card);
    }
}
