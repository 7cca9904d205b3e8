package unnamed;

/**
 * What a push provider's token task still has to do; stored as the value less one, and values()
 * lists them in order so a stored index gives the value back.
 */
public final class TokenTaskState {
    public static final int NONE = 1;
    /** Fetch a token and hand it to the provider. */
    public static final int REGISTER = 2;
    /** Delete the token. */
    public static final int UNREGISTER = 3;
    /** Delete the token, then fetch a new one. */
    public static final int REFRESH = 4;

    private static final int[] VALUES = {NONE, REGISTER, UNREGISTER, REFRESH};

    public static int[] values() {
        return VALUES.clone();
    }
}
