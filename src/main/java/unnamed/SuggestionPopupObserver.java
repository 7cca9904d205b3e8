/*
 * Re-checks the popup's empty state whenever its adapter reports a change. Invalidation is not
 * handled.
 */
package unnamed;

import android.database.DataSetObserver;

final class SuggestionPopupObserver extends DataSetObserver {
    final SuggestionPopup popup;

    SuggestionPopupObserver(SuggestionPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onChanged() {
        this.popup.updateEmptyState();
    }
}
