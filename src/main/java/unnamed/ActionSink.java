/*
 * Card actions where showPromo posts an empty stub event and dismiss does nothing.
 */
package unnamed;

public final class ActionSink implements FeedCardActions {
    public final void showPromo() {
        EventBus.post(new EmptyStub());
    }

    public final void dismiss() {}
}
