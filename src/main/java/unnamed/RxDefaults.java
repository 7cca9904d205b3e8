package unnamed;

/**
 * Default sizes of the stream classes.
 */
public final class RxDefaults {
    private static final int BUFFER_SIZE = 128;

    private RxDefaults() {
    }

    public static int bufferSize() {
        return BUFFER_SIZE;
    }
}
