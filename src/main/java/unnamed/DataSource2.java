package unnamed;

import java.util.List;

/**
 * Source of items for one direction that callers can wait on and drain.
 */
public interface DataSource2<T> {
    void addWaiter(LoadWaiter listener);

    /*
     * The implementations and their callers name three operations in more than one way
     * (setCallback or setListener, isLoaded or isAvailable or hasMore, takeItems or take); each
     * form falls back on the other, so an implementation overrides one form of each.
     */

    /** The name that CompositeLoader uses for {@link #addWaiter}. */
    default void load(LoadWaiter listener) {
        addWaiter(listener);
    }

    /** The name that CompositeLoader uses for {@link #setCallback}. */
    default void addStateListener(StateListener2 callback) {
        setCallback(callback);
    }

    default void setCallback(StateListener2 callback) {
        setListener(callback);
    }

    default void setListener(StateListener2 callback) {
        setCallback(callback);
    }

    /** Whether items can be taken now. */
    default boolean isLoaded() {
        return isAvailable();
    }

    default boolean isAvailable() {
        return isLoaded();
    }

    default boolean hasMore() {
        return isAvailable();
    }

    default List<T> takeItems() {
        return take();
    }

    default List<T> take() {
        return takeItems();
    }

    /** Drops the items that were not taken yet. */
    default void clear() {
    }
}
