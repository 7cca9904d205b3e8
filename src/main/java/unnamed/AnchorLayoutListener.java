/*
 * Keeps the suggestion panel lined up with its anchor view: on every global layout pass the
 * panel's left margin and width are copied from the anchor's on-screen position and width.
 */
package unnamed;

import android.view.ViewGroup;

final class AnchorLayoutListener extends ViewLayoutListener {
    final SuggestionPopup popup;

    AnchorLayoutListener(SuggestionPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onGlobalLayout() {
        int[] location = new int[2];
        int width = this.popup.anchor.getWidth();
        this.popup.anchor.getLocationOnScreen(location);
        int left = location[0];
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.popup.contentView.getLayoutParams();
        // With no layout params nothing changes. For example, an anchor at screen x 120 and 600 px
        // wide gives leftMargin 120 and width 600.
        if (params != null) {
            params.leftMargin = left;
            params.width = width;
            this.popup.contentView.setLayoutParams(params);
        }
    }
}
