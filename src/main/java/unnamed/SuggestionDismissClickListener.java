/*
 * Click handler for the suggestion card's cancel button; it forwards the tap to the holder's
 * dismiss notification.
 */
package unnamed;

import android.view.View;

final class SuggestionDismissClickListener implements View.OnClickListener {
    final SuggestionCardViewHolder owner;

    SuggestionDismissClickListener(SuggestionCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SuggestionCardViewHolder.notifyDismiss(owner);
    }
}
