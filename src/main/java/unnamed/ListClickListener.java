/*
 * Clears focus from the popup's focus view when the empty-view area is tapped while the list shows
 * items.
 */
package unnamed;

import android.view.View;

final class ListClickListener implements View.OnClickListener {
    private final SuggestionPopup popup;

    ListClickListener(SuggestionPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        this.popup.clearAnchorFocus();
    }
}
