package unnamed;

/**
 * Tells that a clip was played, naming the clip's post.
 */
public final class PlaybackEvent {
    public final Post item;

    public PlaybackEvent(Post item) {
        this.item = item;
    }
}
