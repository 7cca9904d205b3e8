/*
 * Click handler for a suggestion card's accept button; it forwards the tap to the holder's engage
 * notification, which drops taps while unbound.
 */
package unnamed;

import android.view.View;

final class AcceptClickListener implements View.OnClickListener {
    final SuggestionCardViewHolder owner;

    AcceptClickListener(SuggestionCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SuggestionCardViewHolder.notifyEngage(owner);
    }
}
