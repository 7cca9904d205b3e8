package unnamed;

/**
 * Thrown for an ad source that this build knows of but no longer supports.
 */
public final class UnsupportedAdSourceException extends IllegalArgumentException {
    public UnsupportedAdSourceException(String source) {
        super("Unsupported ad source: " + source);
    }
}
