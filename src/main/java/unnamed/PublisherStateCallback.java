/*
 * Passes the controller's followed-or-not answer on to the next callback, then stores it on the
 * publisher. Because the store comes second, the next callback still sees the old flag.
 */
package unnamed;

final class PublisherStateCallback implements ValueConsumer<Boolean> {
    final PublisherItem item;
    final ValueConsumer<Boolean> callback;

    PublisherStateCallback(PublisherItem item, ValueConsumer<Boolean> callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void accept(Boolean value) {
        callback.accept(value);
        //Update whether the publisher is followed
        item.publisher.extra.followed = value;
    }
}
