/*
 * Performs follow and unfollow for an item, reporting success through the given callback.
 */
package unnamed;

public interface FollowHandler {
    void follow(PublisherItem item, ValueConsumer<Boolean> callback);
    void unfollow(PublisherItem item, ValueConsumer<Boolean> callback);
}
