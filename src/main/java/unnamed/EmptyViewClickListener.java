/*
 * Clears focus from the popup's focus view when the empty-list area is tapped.
 */
package unnamed;

import android.view.View;

final class EmptyViewClickListener implements View.OnClickListener {
    private final SuggestionPopup popup;

    EmptyViewClickListener(SuggestionPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        this.popup.clearAnchorFocus();
    }
}
