package unnamed;

/**
 * Consent to sending usage statistics.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class UsageStatistics {
    protected UsageStatistics() {
    }

    public static final int ENABLED = 1;
    public static final int DISABLED = 2;
    public static final int DEFAULT = ENABLED;

    private static final int[] VALUES = {ENABLED, DISABLED};

    public static int[] values() {
        return VALUES.clone();
    }
}
