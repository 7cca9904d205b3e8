/*
 * Value consumer that removes its item from the clip fragment's list whenever it accepts a value,
 * ignoring the value itself.
 */
package unnamed;

final class HolderClickHandler implements ValueConsumer {
    private final ClipListFragment owner;
    private final FeedItem item;

    HolderClickHandler(ClipListFragment clipListFragment, FeedItem task) {
        this.owner = clipListFragment;
        this.item = task;
    }

    @Override
    public final void accept(Object o) {
        this.owner.removeItem(this.item);
    }
}
