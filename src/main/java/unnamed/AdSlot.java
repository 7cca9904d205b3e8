package unnamed;

/**
 * A place that hands out one ready ad when it is time to show it, and is told when the shown
 * ad is released so it can get the next one ready.
 *
 * @param <T> the kind of ad the slot hands out
 */
public interface AdSlot<T> {
    /** The ad to show now, or null when none is ready. */
    T getAd();

    void release();
}
