package unnamed;

/**
 * Told when the history list scrolled, so that the scroll bars show.
 */
public interface ScrollObserver {
    void wakeScrollBars();
}
