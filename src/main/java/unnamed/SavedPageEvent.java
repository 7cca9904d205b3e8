package unnamed;

/**
 * Event carrying a saved page source.
 */
public class SavedPageEvent {
    /**
     * Event carrying the saved page source to open.
     */
    public final SavedPageSource source;

    public SavedPageEvent(final SavedPageSource source) {
        this.source = source;
    }
}
