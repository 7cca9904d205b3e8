/*
 * Callback that receives a feed view holder of any item type.
 */
package unnamed;

public interface ItemConsumer {
    void accept(FeedViewHolder<?> holder);
}
