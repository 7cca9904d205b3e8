package unnamed;

/**
 * Text attached to a share target.
 */
public final class ShareText {
    /**
     * Text posted in a ShareEvent.
     */
    public final String text;

    ShareText(String text) {
        // Stored as given.
        this.text = text;
    }
}
