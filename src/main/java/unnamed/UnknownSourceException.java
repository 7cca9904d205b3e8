package unnamed;

/**
 * Thrown for a known but unsupported SDK source.
 */
public final class UnknownSourceException extends IllegalArgumentException
{
    /**
     * Because this is an IllegalArgumentException, AdLimits.fromJson's catch also skips these
     * sources.
     */
    public UnknownSourceException(String source) {
        super("known but unsupported sdk source: " + source);
    }
}
