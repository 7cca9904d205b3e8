package unnamed;

/**
 * Asks the browser to start another app's activity with the intent and the start flags.
 */
public class ExternalIntentEvent {
    public final android.content.Intent intent;
    public final int flags;

    public ExternalIntentEvent(android.content.Intent intent, int flags) {
        this.intent = intent;
        this.flags = flags;
    }
}
