package unnamed;

/** Whether the user has opened the local news feed in this process. */
public final class FeedSession {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void start() {
        active = true;
    }
}
