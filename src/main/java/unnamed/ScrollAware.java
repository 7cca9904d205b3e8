package unnamed;

/**
 * Told when the list it watches stops scrolling. The implementations and callers name the
 * callback onScrollIdle or onScrolled; each falls back on the other, so an implementation
 * overrides one of them.
 */
public interface ScrollAware {
    default void onScrollIdle() {
        onScrolled();
    }

    default void onScrolled() {
        onScrollIdle();
    }
}
