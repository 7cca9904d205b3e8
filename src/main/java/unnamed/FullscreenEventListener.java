/*
 * Copies each fullscreen flag event's value into the owning controller's fullscreen field.
 */
package unnamed;

final class FullscreenEventListener {
    final DragDropController owner;

    FullscreenEventListener(DragDropController owner) {
        this.owner = owner;
    }

    @Subscribe
    public final void onFullscreenEvent(FlagEvent2 event) {
        owner.fullscreen = event.value;
    }
}
