package unnamed;

/**
 * What a feed's ad inserter needs to watch scrolling: the conversion of the config's distances
 * to pixels, and the consumer that attaches scroll listeners to the feed's list.
 */
final class ListenerPair {
    final ValueFunction function;
    final ScrollConsumer consumer;

    ListenerPair(ValueFunction function, ScrollConsumer consumer) {
        this.function = function;
        this.consumer = consumer;
    }
}
