package unnamed;

/**
 * Posted when a post of the social feed has changed (its counts, its state), so that lists that
 * show it bind it again.
 */
public final class PostUpdatedEvent {
    public final Post post;

    public PostUpdatedEvent(Post post) {
        this.post = post;
    }
}
