package unnamed;

/**
 * Takes scroll listeners to hear the scrolling of a feed's list.
 */
public interface ScrollConsumer {
    void accept(BaseScrollListener listener);
}
