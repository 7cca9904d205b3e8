/*
 * TextHintPopup retains a new instance on each show, so it is subscribed only while a hint is up.
 * Gaining focus hides the popup, as do a visibility event that reports visible and the other UI
 * and favorite events.
 */
package unnamed;

/**
 * Listener for basic {@link TextHintPopup} events.
 */
public final class TextHintEventListener {

    final TextHintPopup popup;

    protected TextHintEventListener(TextHintPopup popup) {
        this.popup = popup;
    }

    @Subscribe
    public final void onEvent(FocusEvent event) {
        if (event.focused) {
            popup.hide();
        }
    }

    @Subscribe
    public final void onEvent(UiResetEvent event) {
        popup.hide();
    }

    @Subscribe
    public final void onEvent(FragmentTransition event) {
        popup.hide();
    }

    @Subscribe
    public final void onEvent(VisibilityEvent event) {
        if (event.visible) {
            popup.hide();
        }
    }

    @Subscribe
    public final void onEvent(FavoriteMarker event) {
        popup.hide();
    }

    @Subscribe
    public final void onEvent(FavoriteStateEvent event) {
        popup.hide();
    }

    @Subscribe
    public final void onEvent(UiChangeEvent event) {
        popup.hide();
    }

    @Subscribe
    public final void onLayoutChanged(StringPair2 event) {
        // A change to the app_layout setting reruns onInitialize, which lets BackButtonHint hide
        // itself when it no longer applies.
        if (event.key.equals("app_layout")) {
            popup.onInitialize();
        }
    }
}
