/*
 * Wraps a handler callback. Only on success does it record the requested following state on the
 * item. It then forwards the result to the wrapped callback, if one was given.
 */
package unnamed;

final class FollowResultCallback implements ValueConsumer<Boolean> {
    final PublisherItem item;
    final boolean following;
    final ValueConsumer<Boolean> callback;

    FollowResultCallback(PublisherItem item, boolean following, ValueConsumer<Boolean> callback) {
        this.item = item;
        this.following = following;
        this.callback = callback;
    }

    @Override
    public final void accept(Boolean value) {
        if(value) {
            this.item.following = following;
        }
        if (this.callback != null) {
            this.callback.accept(value);
        }
    }
}
