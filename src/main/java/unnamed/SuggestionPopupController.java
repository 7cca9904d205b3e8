/*
 * Owns the lifetime of at most one SuggestionPopup. It creates the popup on first show, sends
 * typed text to its controller, and on dismiss tears down everything the popup attached. The host
 * gives the action bar, the address bar and mode flags. The container and top offset must be set
 * before show, since they are read at creation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class SuggestionPopupController {
    public final PopupHost host;
    public SuggestionPopup popup;
    public float topOffset;
    /**
     * Must be set before the first show, because the popup adds its content here and changes its
     * visibility.
     */
    public ViewGroup container;

    public SuggestionPopupController(PopupHost host) {
        this.host = host;
    }

    /**
     * A popup that already exists is only reset, not rebuilt.
     */
    public final void show() {
        if (this.popup == null) {
            // The address bar view in the action bar becomes the popup's focus view. The popup
            // follows the host's OmniBar's position only with the tablet UI; otherwise it is given
            // null.
            this.popup = new SuggestionPopup(this.host.getActionBar().findViewById(R.id.omni_bar),
                    this.container, this.host.getSuggestionSource(),
                    AppInitializer.getSettingsManager().shouldShowTabletUi() ? this.host.getOmniBar() : null, this.host);
            // This listener sets popup back to null when dismiss runs, so the next show builds a
            // new popup.
            this.popup.dismissListener = new PopupDismissListener(this);
            this.popup.setTopOffset(topOffset);
        } else {
            this.refresh();
        }
    }

    public final void showSuggestions(String text) {
        // When suggestions are disabled and no popup exists, the text is dropped.
        if (this.popup == null && host.isSuggestionsEnabled()) {
            this.show();
        }

        if (this.popup != null) {
            SuggestionPopup popup = this.popup;
            boolean focused = this.host.isOmniBarFocused();
            // text must not be null, because its length is read for the direction check below.
            popup.hasPendingQuery = true;
            popup.presenter.query(text, focused);
            // The text direction follows the typed text, for example right-to-left input (mode 1
            // is right to left, 0 left to right).
            popup.contentView.getDirectionHelper().setMode(
                    android.text.TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(text, 0, text.length()) ? 1 : 0);
        }
    }

    public final void dismiss() {
        if (this.popup != null) {
            SuggestionPopup popup = this.popup;
            // Teardown order matters. The observer is unregistered first, so clearing the grid and
            // views no longer triggers updateEmptyState.
            popup.adapter.unregisterDataSetObserver(popup.dataObserver);
            if (popup.favoriteGrid != null) {
                popup.favoriteGrid.dropListener = null;
                popup.favoriteGrid.setDataAdapter((TabGridAdapter) null);
                popup.favoriteGrid = null;
            }
            if (popup.layoutListener != null) {
                ViewLayoutListener listener = popup.layoutListener;
                if (listener.view != null) {
                    listener.view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                    listener.view = null;
                }
                popup.layoutListener = null;
            }
            popup.emptyView.setOnClickListener(null);
            popup.container.removeView(popup.contentView);
            popup.container.setVisibility(View.GONE);
            popup.focusView = null;
            // onDismiss sets this.popup to null, which is why the local reference is used for the
            // final reset.
            if (popup.dismissListener != null) {
                popup.dismissListener.onDismiss();
            }
            popup.reset();
        }
    }

    /**
     * With no popup this does nothing.
     */
    public final void refresh() {
        if (this.popup != null) {
            this.popup.reset();
        }
    }
}
