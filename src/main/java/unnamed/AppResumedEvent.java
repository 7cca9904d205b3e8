package unnamed;

/**
 * Posted when the app comes back to the foreground; restarted tells whether its process was started anew.
 */
public class AppResumedEvent {
    public final boolean restarted;

    public AppResumedEvent(boolean restarted) {
        this.restarted = restarted;
    }
}
