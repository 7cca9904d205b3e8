/*
 * Subscriber of MediaLinksHint that hides it when a toolbar event is not fullscreen or when the
 * active tab navigates. Navigation in other tabs leaves the hint up.
 */
package unnamed;

final class MediaLinksHintListener {

    final MediaLinksHint hint;

    MediaLinksHintListener(MediaLinksHint hint) {
        this.hint = hint;
    }

    @Subscribe
    public final void onEvent(ToolbarVisibilityEvent event) {
        if (!event.fullscreen) {
            hint.hide();
        }
    }

    /**
     * hide() after navigation.
     */
    @Subscribe
    public final void onEvent(NavigationEvent2 event) {
        if (event.tab.isActive()) {
            hint.hide();
        }
    }
}
