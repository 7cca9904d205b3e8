package unnamed;

/**
 * The data compression kind chosen in the settings.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class CompressionSetting {
    protected CompressionSetting() {
    }

    public static final int AUTO = 1;
    public static final int OBML = 2;
    public static final int TURBO = 3;

    private static final int[] VALUES = {AUTO, OBML, TURBO};

    public static int[] values() {
        return VALUES.clone();
    }
}
