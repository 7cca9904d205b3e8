package unnamed;

/**
 * Posted once, the first time more than one item of a feed's secondary list is active at the
 * same time.
 */
public final class MultiItemEvent {
}
