package unnamed;

/**
 * Supplies the loads for LoadMoreAdapter.
 */
public interface MoreItemsLoader {
    /**
     * Returns a task that loads more items and then invokes the given callback.
     */
    Runnable load(ValueConsumer<Boolean> onLoaded);
}
