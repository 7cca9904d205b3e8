/*
 * Receives whether the publisher has new content and shows or hides the card's footer to match.
 * When it is shown, the card is registered as a data listener, so that a later onItem for that
 * publisher can hide the footer again.
 */
package unnamed;

import android.view.View;

final class FooterCallback implements ValueConsumer<Boolean> {
    final PublisherCardHolder card;

    FooterCallback(PublisherCardHolder card) {
        this.card = card;
    }

    @Override
    public final void accept(Boolean value) {
        if(card.item != null) {
            if(card.footerView != null) {
                card.footerView.setVisibility(value ? View.VISIBLE : View.GONE);
            }
            //Listen to data changes while the footer is shown
            if(value) {
                PublisherItem item = card.item;
                PublisherCardHolder listener = card;
                item.controller.contentStore.dataListeners.addListener(listener);
            }
        }
    }
}
