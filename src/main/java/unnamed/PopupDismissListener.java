/*
 * Clears the controller's popup reference on dismiss, so the next show builds a fresh popup.
 */
package unnamed;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final SuggestionPopupController owner;

    PopupDismissListener(SuggestionPopupController owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        this.owner.popup = null;
    }
}
