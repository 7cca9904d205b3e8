/*
 * Subscriber that BackButtonHint supplies through createListenerHandler. It hides that hint on
 * every NavigationEvent2, whichever tab navigated.
 */
package unnamed;

final class BackButtonHintListener {

    final BackButtonHint hint;

    BackButtonHintListener(BackButtonHint hint) {
        this.hint = hint;
    }

    /**
     * hide() after navigation.
     */
    @Subscribe
    public final void onEvent(NavigationEvent2 event) {
        hint.hide();
    }
}
