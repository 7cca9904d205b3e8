package unnamed;

/**
 * Immutable success and first-push flags that PushContentTask posts on the event bus once a push
 * check finishes.
 */
public class PushResult {
    public final boolean succeeded;
    public final boolean newlyPushed;

    public PushResult(boolean succeeded, boolean newlyPushed) {
        this.succeeded = succeeded;
        this.newlyPushed = newlyPushed;
    }
}
