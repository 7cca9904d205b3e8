package unnamed;

/** Which stats upload server a build talks to (the value of {@link AppConstants#flags}). */
public final class ServerEnvironment {
    /** The production server. */
    public static final int PRODUCTION = 0;
    /** The test server. */
    public static final int TEST = 1;
    /** A server on the developer's machine. */
    public static final int LOCAL = 2;

    private ServerEnvironment() {
    }
}
