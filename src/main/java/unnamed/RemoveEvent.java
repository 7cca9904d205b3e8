package unnamed;

/**
 * Posted when a post of the social feed is gone (deleted, or reported away), so that lists drop it.
 */
public final class RemoveEvent {
    public final Post post;

    public RemoveEvent(Post post) {
        this.post = post;
    }
}
