package unnamed;

/**
 * Performs follow or unfollow and reports success through the callback.
 */
public interface FollowHandler {
    void follow(PublisherItem item, Callback2<Boolean> callback);
    void unfollow(PublisherItem item, Callback2<Boolean> callback);
}
