package unnamed;

/**
 * How a request is loaded by the turbo scheduler; 0 means no mode yet (wait). The compression
 * setting itself is CompressionMode2.
 */
public final class CompressionMode {
    public static final int OBML = 1;
    public static final int TURBO = 2;
    public static final int NO_COMPRESSION = 3;
    public static final int NONE = 4;

    private CompressionMode() {
    }
}
