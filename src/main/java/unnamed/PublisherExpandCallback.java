package unnamed;

import android.view.View;

/**
 * Applies the expanded state only on success; a failed request leaves the button and content
 * unchanged.
 */
final class PublisherExpandCallback implements ValueConsumer<Boolean> {
    final PublisherCardHolder card;
    final boolean expanded;

    PublisherExpandCallback(PublisherCardHolder card, boolean expanded) {
        this.card = card;
        this.expanded = expanded;
    }

    @Override
    public final void accept(Boolean value) {
        if(card.item != null && value) {
            card.expanded = expanded;
            //Update expand button
            card.expandButton.setImageResource(expanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
            //Update content
            if(card.expandedContent != null) {
                card.expandedContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
            }
        }
    }
}
